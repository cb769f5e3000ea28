/*
 * Shows the whomever entries with a plain RecyclerView adapter over a list it keeps by reference.
 * Each row shows an image, a place name and a title, and sends taps to the listener passed in.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HomeHuiMinModle;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class HomeWhomeverAdapter extends RecyclerView.Adapter<HomeWhomeverAdapter.HomeWhomeverViewHolder>{
    private Context context;
    private ArrayList<HomeHuiMinModle> list;
    private OnTriggerListenInView onTriggerListenInView;
    public HomeWhomeverAdapter(Context context, ArrayList<HomeHuiMinModle> list, OnTriggerListenInView onTriggerListenInView) {
        this.context = context;
        // The caller's list is stored by reference, so getItemCount reflects later changes to it.
        this.list = list;
        this.onTriggerListenInView = onTriggerListenInView;
    }
    @Override
    public HomeWhomeverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout against parent without attaching it, then passes the ViewGroup
        // through ScaleScreenHelperFactory.loadViewGroup before wrapping it in a holder.
        return new HomeWhomeverViewHolder(ScaleScreenHelperFactory.getInstance()
                .loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.home_whomever_item_layout,parent,false)));
    }

    @Override
    public void onBindViewHolder(HomeWhomeverViewHolder holder, final int position) {
        // The click reports the type "whomeverItem" with the huimin_id of the entry at the
        // position captured when this row was bound.
        holder.home_whomever_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTriggerListenInView.getPositon(position,"whomeverItem",list.get(position).huimin_id);
            }
        });
        // The same entry's huimin_picurl, huimin_cgname and huimin_title fill the row's image and
        // its two text views.
        GlideLoader.getInstance().get(list.get(position).huimin_picurl,holder.home_whomever_item_img);
        holder.home_whomever_item_address.setText(list.get(position).huimin_cgname);
        holder.home_whomever_item_name.setText(list.get(position).huimin_title);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HomeWhomeverViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout home_whomever_item_click;
        public TextView home_whomever_item_name;
        public TextView home_whomever_item_address;
        public ImageView home_whomever_item_img;
        /**
         * Looks up the four child views once per holder, so each later bind reuses them without
         * searching again.
         */
        public HomeWhomeverViewHolder(View itemView) {
            super(itemView);
            home_whomever_item_click = itemView.findViewById(R.id.home_whomever_item_click);
            home_whomever_item_name = itemView.findViewById(R.id.home_whomever_item_name);
            home_whomever_item_address = itemView.findViewById(R.id.home_whomever_item_address);
            home_whomever_item_img = itemView.findViewById(R.id.home_whomever_item_img);
        }
    }
}
