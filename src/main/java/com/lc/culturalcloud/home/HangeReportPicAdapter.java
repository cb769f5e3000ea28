/*
 * A BaseAdapter that shows a grid or list of picture slots from a list of strings. An empty string
 * marks the "add" slot, which shows the biangeng_pic_add icon and has no delete button. Any other
 * string is treated as an image file path that is decoded into the slot and shown with a delete
 * button. Taps are reported to the OnTriggerListenInView as the position, the tag "add" or
 * "delete", and the slot's ImageView. notifidataAllInPic swaps in a new list and redraws every
 * slot.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class HangeReportPicAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<String> list;
    private OnTriggerListenInView onClickListenInRecyclerView;


    public HangeReportPicAdapter(Context context, ArrayList<String> list, OnTriggerListenInView onClickListenInRecyclerView) {
        this.context = context;
        this.list = list;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call builds a new holder and inflates a new row, ignoring the recycled view, so no
        // state from an earlier slot can carry over.
        final HangeViewHodler hangeViewHodler = new HangeViewHodler();
        view = LayoutInflater.from(context).inflate(R.layout.hange_report_pic_item, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        hangeViewHodler.picImg = (ImageView) view.findViewById(R.id.pic_click);
        hangeViewHodler.deleteClick = (ImageView) view.findViewById(R.id.delete_pic_click);
        // The empty string is the sentinel for the add slot. Entries must not be null, because
        // equals is called on them.
        if (list.get(position).equals("")) {
            hangeViewHodler.deleteClick.setVisibility(View.GONE);
            hangeViewHodler.picImg.setImageResource(R.mipmap.biangeng_pic_add);
            hangeViewHodler.picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenInRecyclerView.getPositon(position, "add",hangeViewHodler.picImg);
                }
            });
        } else {
            hangeViewHodler.deleteClick.setVisibility(View.VISIBLE);
            // Decodes the full file at the path; if the file cannot be decoded, BitmapFactory
            // returns null and the slot is left without an image.
            hangeViewHodler.picImg.setImageBitmap(BitmapFactory.decodeFile(list.get(position)));
            // In this branch only the delete icon has a click listener, and tapping the picture
            // itself reports nothing.
            hangeViewHodler.deleteClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenInRecyclerView.getPositon(position, "delete",hangeViewHodler.picImg);
                }
            });
        }

        return view;
    }

    public class HangeViewHodler {
        private ImageView picImg;
        private ImageView deleteClick;
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the view
     * call getView again for every slot.
     */
    public void notifidataAllInPic(ArrayList<String> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
