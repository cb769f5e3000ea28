package com.lc.culturalcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HomeShowModle;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselGroup;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Home-screen carousel of shows laid out as four-column grids. Each HomeShowModle becomes a cell
 * with its image loaded from show_url and its name as the label. The CarouselGroup base calls
 * these hooks to build the cells, set up each page grid and style the page indicator. The
 * indicator dots switch between the gray drawable and the main-colour drawable.
 */
public class HomeActiveView extends CarouselGroup<HomeShowModle> {

    public HomeActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getNum() {
        // Returns 4, the same as the column count set in getPager.
        return 4;
    }

    @Override
    protected GridView getPager(GridView pager) {
        pager.setNumColumns(4);
        return pager;
    }

    @Override
    protected View getView(int i, HomeShowModle homeShowModle) {
        // The layout is inflated with no parent, so the root keeps no layout params from XML. The
        // whole inflated tree is then passed to loadViewGroup before its children are looked up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_active_item_layout, null, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ImageView home_active_item_img = (ImageView) view.findViewById(R.id.home_active_item_img);
        TextView home_active_item_name = (TextView) view.findViewById(R.id.home_active_item_name);
        GlideLoader.getInstance().get(homeShowModle.show_url, home_active_item_img);
        home_active_item_name.setText(homeShowModle.show_name);
        return view;
    }

    @Override
    protected boolean isPlay() {
        // Returns false, where HomeBannerView returns true.
        return false;
    }

    @Override
    protected View indicatorLayout(LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(linearLayout, 15, 15, 15, 15);
        return linearLayout;
    }

    @Override
    protected View indicator(View view) {
        // Each dot gets a 10 by 10 size with 5 on its left and right, so neighbouring dots sit 10
        // apart. The row holding the dots is centred and padded by 15 on every side.
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_zero_gray;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_zero_maincolor;
    }
}
