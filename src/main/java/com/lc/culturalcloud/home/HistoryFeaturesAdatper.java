/*
 * A multi-type AppRecyclerAdapter that pairs each item class with the view holder class that draws
 * it. A CategoryBannerItem is shown as a HomeBannerView carousel of BannerModle entries, and each
 * HistorActiveItem is shown as a row with an image, a title and a time. Carousel taps are passed
 * to the OnTriggerListenInView given to the constructor, with the tag "banner" and the tapped
 * banner's banner_linkurl.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.BannerModle;
import com.lc.culturalcloud.modle.HistorActiveItem;
import com.lc.culturalcloud.view.HomeBannerView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.Carousel;

import java.util.ArrayList;

public class HistoryFeaturesAdatper extends AppRecyclerAdapter {
    private OnTriggerListenInView onTriggerListenInView;

    public HistoryFeaturesAdatper(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        // Both registrations are needed so that a banner item and HistorActiveItem entries can
        // share one list and each gets its own holder.
        addItemHolder(CategoryBannerItem.class, CategoryBannerView.class);
        addItemHolder(HistorActiveItem.class, HistoryActiveView.class);
    }

    //轮播图
    public static class CategoryBannerItem extends AppRecyclerAdapter.Item {
        /**
         * Starts out empty so that callers can addAll into it without a null check.
         */
        public ArrayList<BannerModle> bannerList = new ArrayList<>();
    }

    public static class CategoryBannerView extends AppRecyclerAdapter.ViewHolder<CategoryBannerItem> {
        @BoundView(R.id.category_banner_view)
        private HomeBannerView category_banner_view;

        public CategoryBannerView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.category_banner_layout;
        }

        @Override
        public void load(final int position, final CategoryBannerItem item) {
            // Every bind replaces the carousel's items with this item's list.
            category_banner_view.setItemList(item.bannerList);
            category_banner_view.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerModle>() {
                // The holder is static, so it reaches the outer adapter's private listener by
                // casting its adapter field, and it reports the position from bind time.
                @Override
                public void onCarouselItemClick(BannerModle bannerModle) throws Exception {
                    ((HistoryFeaturesAdatper) adapter).onTriggerListenInView.getPositon(position, "banner", bannerModle.banner_linkurl);

                }
            });
        }
    }

    public static class HistoryActiveView extends AppRecyclerAdapter.ViewHolder<HistorActiveItem> {

        @BoundView(R.id.history_features_item_title)
        private TextView history_features_item_title;
        @BoundView(R.id.history_features_item_time)
        private TextView history_features_item_time;
        @BoundView(R.id.history_features_item_img)
        private ImageView history_features_item_img;
        @BoundView(R.id.history_features_item_click)
        private LinearLayout history_features_item_click;

        public HistoryActiveView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.history_features_item_layout;
        }

        @Override
        public void load(int position, HistorActiveItem historActiveItem) {
            history_features_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The image is loaded from the mmend_url address by GlideLoader, while the title and
            // time are plain text from the item.
            GlideLoader.getInstance().get(historActiveItem.mmend_url, history_features_item_img);
            history_features_item_title.setText(historActiveItem.mmend_title);
            history_features_item_time.setText(historActiveItem.mmend_time);
        }
    }

}
