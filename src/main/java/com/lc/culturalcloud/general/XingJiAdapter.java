/*
 * Shows five star images in an AdapterView and tracks a rating in index: positions 0 through index
 * use the selected image and the rest use the normal one. A tap stores the tapped position as the
 * new index and notifies the listener, passing kind as the tag text so one listener can tell
 * several rating rows apart.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class XingJiAdapter extends BaseAdapter{
    private Context context;
    /**
     * Two parallel lists of five drawable ids; offList also sets getCount to five.
     */
    private ArrayList<Integer> offList = new ArrayList<>();
    private ArrayList<Integer> onList = new ArrayList<>();
    private ImageView xingji_click;
    private OnTriggerListenInView onTriggerListenInView;
    private int kind;
    /**
     * Public so the caller can read the rating after taps. With index -1 no star is selected; with
     * index 2, positions 0, 1 and 2 are.
     */
    public int index;
    public XingJiAdapter(Context context, OnTriggerListenInView onTriggerListenInView, int kind, int index){
        this.context = context;
        this.onTriggerListenInView = onTriggerListenInView;
        this.kind = kind;
        this.index = index;
        for (int i = 0; i < 5; i++) {
            offList.add(R.mipmap.pingfen_normal);
            onList.add(R.mipmap.pingfen_select);
        }
    }
    @Override
    public int getCount() {
        return offList.size();
    }

    @Override
    public Integer getItem(int position) {
        return offList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused, so each star gets
        // a fresh click listener. The view is then scaled through ScaleScreenHelperFactory before
        // use.
        convertView = LayoutInflater.from(context).inflate(R.layout.xingji_item_layout, parent, false);
        ScaleScreenHelperFactory
                .getInstance()
                .loadViewGroup((ViewGroup) convertView);
        xingji_click = (ImageView) convertView.findViewById(R.id.xingji_click);
        // A position equal to index counts as selected, so the tapped star itself is drawn lit.
        if(position <= index){
            xingji_click.setImageResource(onList.get(position));
        }else{
            xingji_click.setImageResource(offList.get(position));
        }
        xingji_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only stores the star index and reports position, with kind as text. The
                // images change on the next getView.
                index = position;
                onTriggerListenInView.getPositon(position,kind+"","");
            }
        });
        return convertView;
    }
}
