package com.fenrilio.helper.scale;

import android.view.View;
import android.view.ViewGroup;

import com.fenrilio.helper.app.AppApplication;

/**
 * Converts design units to pixels. The design is 750 units wide, which is the screen width.
 */
public class ScaleScreenHelper {

    /**
     * Units across the whole screen width.
     */
    public static final int DESIGN_WIDTH = 750;

    /**
     * Design units to pixels, by the screen width.
     */
    public int getWidthHeight(int size) {
        int width = AppApplication.INSTANCE.getResources().getDisplayMetrics().widthPixels;
        return Math.round(size * width / (float) DESIGN_WIDTH);
    }

    /**
     * Returns the tree as it is: the layouts give their sizes in dp, which Android already turned
     * into pixels when inflating, so scaling them again would distort them.
     */
    public ViewGroup loadViewGroup(ViewGroup viewGroup) {
        return viewGroup;
    }

    public void loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
    }

    /**
     * Sets the size in design units, giving the view MarginLayoutParams if it has none yet.
     */
    public void loadViewWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        params.width = getWidthHeight(width);
        params.height = getWidthHeight(height);
        view.setLayoutParams(params);
    }

    /**
     * Sets the margins (left, top, right, bottom) in design units; needs MarginLayoutParams.
     */
    public void loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        view.setLayoutParams(params);
    }
}
