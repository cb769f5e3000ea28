package com.lc.culturalcloud.canlendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page per view of the list. The list is kept by reference; a caller that changes it sets a
 * new adapter.
 */
public class MyViewpagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public MyViewpagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    /**
     * The page view is removed from the pager, so it can be added again under a new adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
