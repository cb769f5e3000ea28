/*
 * Renders each calendar cell from calenList: it inflates and scales a new item view on every call,
 * sets the day text, colors the first column red, and gives any day found in qiandaoRiqi the
 * highlight background with white text.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

/**
 * 签到日历item
 */

public class QianDaoCalendarItemAdapter extends BaseAdapter {
    private Context context;
    private int index;
    private ArrayList<String> calenList;
    private ArrayList<String> qiandaoRiqi;
    private TextView calendar_fragment_date;

    public QianDaoCalendarItemAdapter(Context context,  ArrayList<String> calenList,ArrayList<String> qiandaoRiqi) {
        this.context = context;
        this.calenList = calenList;
        this.qiandaoRiqi = qiandaoRiqi;
    }

    @Override
    public int getCount() {
        return calenList.size();
    }

    @Override
    public String getItem(int position) {
        return calenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every cell gets a freshly inflated view.
        View view= LayoutInflater.from(context).inflate(R.layout.calendar_fragment_item_layout, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)view);
        calendar_fragment_date=(TextView)view.findViewById(R.id.calendar_fragment_date);
        calendar_fragment_date.setText(calenList.get(position));
        // (position + 1) % 7 == 1 holds for positions 0, 7, 14 and so on, which is the first
        // column, Sunday under the fragment's padding; for position 7, 8 % 7 is 1.
        if(position==0||(position+1)%7==1){
            calendar_fragment_date.setTextColor(context.getResources().getColor(R.color.com_red));
        }
        // Matching compares strings, so signed days must be written without leading zeros, as the
        // labels are; the highlight colors are applied after the red and replace it.
        for (int i = 0; i <qiandaoRiqi.size()  ; i++) {
            if(qiandaoRiqi.get(i).equals(calenList.get(position))){
                calendar_fragment_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_date.setTextColor(context.getResources().getColor(R.color.com_white));
            }
        }

        return view;
    }

}
