/*
 * Cuts the list into consecutive runs of getNum() items and makes each run a GridView page for the
 * inherited Carousel. getPager sets up each new GridView before its adapter and click listener are
 * attached. Each page's adapter asks getView for a cell, passing the item's index in the whole
 * list, and a tap on a cell passes that item to onItemClick.
 */
package com.fenrilio.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel whose pages are GridViews of getNum() items each.
 */
public abstract class CarouselGroup<T> extends Carousel<T> {

    public CarouselGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<View> createPages(List<T> list) {
        List<View> pages = new ArrayList<>();
        // num must be positive, because start advances by it.
        int num = getNum();
        for (int start = 0; start < list.size(); start += num) {
            final int first = start;
            // For example, 7 items with num 3 give pages [0,3), [3,6) and [6,7), so the last page
            // holds 1 item; each page works on its own slice only.
            final List<T> items = list.subList(start, Math.min(start + num, list.size()));
            GridView pager = getPager(new GridView(getContext()));
            pager.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }

                @Override
                public T getItem(int position) {
                    return items.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // first + position is the item's index in the whole list: the second cell of
                    // the page starting at 3 gets index 4. convertView is never reused, so every
                    // call builds a new cell.
                    return CarouselGroup.this.getView(first + position, items.get(position));
                }
            });
            pager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts within this page, so it indexes items and not the whole
                    // list.
                    CarouselGroup.this.onItemClick(items.get(position));
                }
            });
            pages.add(pager);
        }
        return pages;
    }

    /**
     * Items on one page.
     */
    protected abstract int getNum();

    /**
     * Sets up a page's GridView (columns and so on) and returns it.
     */
    protected abstract GridView getPager(GridView pager);

    /**
     * The cell of the item at index i of the list.
     */
    protected abstract View getView(int i, T t);
}
