/*
 * Turns a list into pages for the inherited Carousel, one page per item built by getView; a tap on
 * a page passes the item it was built from to onItemClick.
 */
package com.fenrilio.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel with one page per item.
 */
public abstract class CarouselChild<T> extends Carousel<T> {

    public CarouselChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<View> createPages(List<T> list) {
        List<View> pages = new ArrayList<>();
        // Because t is final, each listener keeps its own item; n items give n pages, and an empty
        // list gives none.
        for (final T t : list) {
            View page = getView(t);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(t);
                }
            });
            pages.add(page);
        }
        return pages;
    }

    /**
     * The page of one item.
     */
    protected abstract View getView(T t);
}
