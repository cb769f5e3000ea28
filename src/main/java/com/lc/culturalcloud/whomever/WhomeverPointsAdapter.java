/*
 * Supplies the six fixed entries of the points panel's left tab to a grid. imgList and nameList
 * are parallel lists filled in the constructor, and getView inflates and scales a new row for a
 * position, sets its icon and name, and wires a tap that reports the position, the tag "points"
 * and that entry's name to the listener given at construction.
 */
package com.lc.culturalcloud.whomever;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class WhomeverPointsAdapter extends BaseAdapter {
    private ArrayList<Integer> imgList = new ArrayList<>();
    /**
     * Must stay in step with imgList: getCount uses imgList's size, so an icon without a matching
     * name would make nameList.get throw IndexOutOfBoundsException in getView.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private Context context;
    private OnTriggerListenInView onTriggerListenInView;

    public WhomeverPointsAdapter(Context context, OnTriggerListenInView onTriggerListenInView) {
        this.context = context;
        this.onTriggerListenInView = onTriggerListenInView;
        imgList.add(R.mipmap.yanchu_icon);
        imgList.add(R.mipmap.xiuxian);
        imgList.add(R.mipmap.dianyin);
        imgList.add(R.mipmap.lvyou);
        imgList.add(R.mipmap.kanshu);
        imgList.add(R.mipmap.changguan);
        nameList.add("我要看演出");
        nameList.add("我要去休闲");
        nameList.add("我要看电影");
        nameList.add("我要去旅行");
        nameList.add("我要去看书");
        nameList.add("我要去场馆");
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Integer getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * These point at the most recently built row only; the click handler reads nameList by
     * captured position, so earlier rows still report their own entry.
     */
    private TextView whomever_points_item_name;
    private LinearLayout whomever_points_item_click;
    private ImageView whomever_points_item_img;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The view argument is overwritten, so each call inflates a fresh row rather than reusing
        // a recycled one.
        view = LayoutInflater.from(context).inflate(R.layout.whomever_points_item_layout, viewGroup,false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        whomever_points_item_click = (LinearLayout) view.findViewById(R.id.whomever_points_item_click);
        whomever_points_item_img = (ImageView) view.findViewById(R.id.whomever_points_item_img);
        whomever_points_item_name = (TextView) view.findViewById(R.id.whomever_points_item_name);
        whomever_points_item_img.setImageResource(imgList.get(position));
        whomever_points_item_name.setText(nameList.get(position));
        whomever_points_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping position 2, for example, sends 2, "points" and the third name;
                // WhomeverAdapter's OnClickInGv passes these on unchanged.
                onTriggerListenInView.getPositon(position,"points",nameList.get(position));
            }
        });
        return view;
    }
}
