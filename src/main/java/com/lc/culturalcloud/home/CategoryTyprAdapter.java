/*
 * A RecyclerView adapter that shows a list of NavModle entries as category labels with class_name
 * as the text. The row whose position equals index gets the com_zise color and every other row
 * gets com_black. A tap on a row's click area sends the OnTriggerListenInView the row position,
 * the tag "categoryType" and that entry's class_id. The adapter never changes index itself, so a
 * caller that moves the selection must set index and then notify the adapter so the rows are bound
 * again.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.NavModle;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class CategoryTyprAdapter extends RecyclerView.Adapter<CategoryTyprAdapter.CategoryTyprViewHolder> {

    private Context context;
    private ArrayList<NavModle> list;
    /**
     * Position of the highlighted row. It is public so the owner can move the selection, and it
     * only takes effect on rows that are bound after the change.
     */
    public int index;
    private OnTriggerListenInView onTriggerListenInView;

    public CategoryTyprAdapter(Context context, ArrayList<NavModle> list, OnTriggerListenInView onTriggerListenInView, int index) {
        this.context = context;
        this.list = list;
        this.onTriggerListenInView = onTriggerListenInView;
        this.index = index;
    }

    @Override
    public CategoryTyprViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, because RecyclerView attaches the row
        // itself. The row goes through the scale helper before the holder looks up its child
        // views.
        return new CategoryTyprViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.category_type_item_layout, parent, false)));

    }

    @Override
    public void onBindViewHolder(CategoryTyprViewHolder holder, final int position) {
        // Both branches set a color because holders are recycled, so a reused row that was once
        // highlighted would otherwise keep com_zise.
        if (index == position) {
            holder.category_type_item_name.setTextColor(ContextCompat.getColor(context, R.color.com_zise));
        } else {
            holder.category_type_item_name.setTextColor(context.getResources().getColor(R.color.com_black));
        }
        holder.category_type_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is captured as final when the row is bound, so a tap reports that
                // position and reads class_id from the list at that index.
                onTriggerListenInView.getPositon(position, "categoryType", list.get(position).class_id);
            }
        });

        holder.category_type_item_name.setText(list.get(position).class_name);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; an empty list shows no rows.
        return list.size();
    }

    public class CategoryTyprViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout category_type_item_click;
        public TextView category_type_item_name;
        public LinearLayout category_type_item_bar;

        public CategoryTyprViewHolder(final View itemView) {
            super(itemView);
            category_type_item_click = (RelativeLayout) itemView.findViewById(R.id.category_type_item_click);
            category_type_item_name = (TextView) itemView.findViewById(R.id.category_type_item_name);
            category_type_item_bar = (LinearLayout) itemView.findViewById(R.id.category_type_item_bar);

        }
    }
}
