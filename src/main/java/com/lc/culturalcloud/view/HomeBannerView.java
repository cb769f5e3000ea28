package com.lc.culturalcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.BannerModle;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselChild;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Home-screen banner carousel. Each BannerModle becomes a single ImageView loaded from banner_url.
 * Indicator dots use the white drawable when off and the main-colour drawable when on. They are
 * sized and spaced the same way as in HomeActiveView.
 */
public class HomeBannerView extends CarouselChild<BannerModle> {

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isPlay() {
        // Returns true, unlike HomeActiveView, which returns false.
        return true;
    }

    @Override
    protected View getView(BannerModle bannerModle) {
        ImageView bannerImg = new ImageView(getContext());
        // CENTER_CROP scales the image until it covers both dimensions, keeps its aspect ratio and
        // clips the excess. This lets banners of different shapes fill the slot without
        // stretching.
        bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(bannerModle.banner_url, bannerImg);
        return bannerImg;
    }

    @Override
    protected View indicatorLayout(LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(linearLayout, 15, 15, 15, 15);
        return linearLayout;
    }

    @Override
    protected View indicator(View view) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_zero_white;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_zero_maincolor;
    }
}
