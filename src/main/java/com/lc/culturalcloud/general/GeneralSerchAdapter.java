/*
 * Shows the search history strings one per row and forwards row taps to an OnTriggerListenInView:
 * the delete area reports "delete" and the row area "search", each with the position and the
 * string at that position. The list belongs to the caller, which edits it and then calls
 * notifyDataSetChanged.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

/**
 * 搜索历史记录rec
 */

public class GeneralSerchAdapter extends RecyclerView.Adapter<GeneralSerchAdapter.SearchViewHolder> {
    private Context context;
    private ArrayList<String> list;
    private OnTriggerListenInView onTriggerListenInView;

    /**
     * Keeps the reference passed in, so changes the caller makes to the list appear after a
     * refresh.
     */
    public GeneralSerchAdapter(Context context, ArrayList<String> list, OnTriggerListenInView onTriggerListenInView) {
        this.context = context;
        this.list=list;
        this.onTriggerListenInView=onTriggerListenInView;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflated row goes through the screen-scaling helper before being wrapped in the
        // holder.
        return new SearchViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)LayoutInflater.from(context).
                inflate(R.layout.general_serch_item_layout,parent,false)));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        // Listeners are set again on every bind with this call's position; the string is read from
        // the list at the moment of the tap.
        holder.general_delete_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTriggerListenInView.getPositon(position,"delete",list.get(position));
            }
        });
        holder.general_name_item.setText(list.get(position));
        holder.search_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTriggerListenInView.getPositon(position,"search",list.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView general_name_item;
        public LinearLayout general_delete_item_click;
        public LinearLayout search_item_click;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            general_delete_item_click=(LinearLayout)itemView.findViewById(R.id.general_delete_item_click);
            general_name_item=(TextView)itemView.findViewById(R.id.general_name_item);
            search_item_click=(LinearLayout)itemView.findViewById(R.id.search_item_click);
        }
    }
}
