/*
 * Supplies the four fixed images of the points panel's right tab to a grid. Each getView call
 * inflates a new row, scales it with ScaleScreenHelperFactory, sizes the image to scaled 330 by
 * 150 and sets its margins by position. Taps report the position with the tag "evalua" and an
 * empty payload to the listener given at construction.
 */
package com.lc.culturalcloud.whomever;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class WhomeverEvaluaAdapter extends BaseAdapter {
    /**
     * Drawable ids in display order; its size is the item count, and getItem returns the id at a
     * position.
     */
    private ArrayList<Integer> imgList = new ArrayList<>();
    private Context context;
    private OnTriggerListenInView onTriggerListenInView;

    public WhomeverEvaluaAdapter(Context context, OnTriggerListenInView onTriggerListenInView) {
        this.context = context;
        this.onTriggerListenInView = onTriggerListenInView;
        imgList.add(R.mipmap.bingxuezhicheng);
        imgList.add(R.mipmap.yinyuezhidu);
        imgList.add(R.mipmap.ouluzhifeng);
        imgList.add(R.mipmap.songjiangzhilv);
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
     * These hold only the row built by the latest getView call; click handlers capture the
     * position, not these fields, so earlier rows still report their own position.
     */
    private LinearLayout whomever_evlaua_item_click;
    private ImageView whomever_evlaua_item_img;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The view argument is overwritten, so a new row is inflated on every call instead of
        // reusing a recycled one.
        view = LayoutInflater.from(context).inflate(R.layout.whomever_evalua_item_layout, viewGroup,false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        whomever_evlaua_item_click = (LinearLayout) view.findViewById(R.id.whomever_evlaua_item_click);
        whomever_evlaua_item_img = (ImageView) view.findViewById(R.id.whomever_evlaua_item_img);
        whomever_evlaua_item_img.setImageResource(imgList.get(position));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(330), ScaleScreenHelperFactory.getInstance().getWidthHeight(150));
        // With two columns, margins are 20 on the grid's outer edges and 3 on inner ones: position
        // 0, top left, gets left 20, top 20, right 3, bottom 3, and position 3, bottom right, gets
        // its 20 on the right and bottom. A position past 3 would keep zero margins.
        switch (position) {
            case 0:
                layoutParams.setMargins(20, 20, 3, 3);
                break;
            case 1:
                layoutParams.setMargins(3, 20, 20, 3);
                break;
            case 2:
                layoutParams.setMargins(20, 3, 3, 20);
                break;
            case 3:
                layoutParams.setMargins(3, 3, 20, 20);
                break;

        }
        whomever_evlaua_item_img.setLayoutParams(layoutParams);
        whomever_evlaua_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTriggerListenInView.getPositon(position,"evalua","");
            }
        });
        return view;
    }
}
