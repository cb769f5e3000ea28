/*
 * Recycler adapter for the venue list that picks a row layout by the item's class. StoreListData
 * rows show a venue image, name and address, and HomeRecommendModle rows show a recommendation
 * card with time, unit, title, description and price. Each row's tap goes to the
 * OnTriggerListenInView passed in: venues report "item" with the whole StoreListData, while
 * recommendations report "tuijian" with only the mmend_id.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.StoreListData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class StoreListAdapter extends AppRecyclerAdapter {
    private OnTriggerListenInView onTriggerListenInView;

    /**
     * Each addItemHolder pairs a data class with the holder that renders it, so one list may mix
     * venues and recommendations.
     */
    public StoreListAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(StoreListData.class, StoreListView.class);
        addItemHolder(HomeRecommendModle.class, SearchReferenceView.class);
    }

    /**
     * Static holder, so it reaches the listener through its adapter reference cast back to
     * StoreListAdapter; the private field is readable because the holder is nested in that class.
     */
    public static class StoreListView extends ViewHolder<StoreListData> {
        @BoundView(R.id.store_list_item_img)
        private ImageView store_list_item_img;
        @BoundView(R.id.store_list_item_title)
        private TextView store_list_item_title;
        @BoundView(R.id.store_list_item_address)
        private TextView store_list_item_address;
        @BoundView(R.id.store_list_item_click)
        private LinearLayout store_list_item_click;

        public StoreListView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.store_list_item_layout;
        }

        /**
         * A new click listener is set on each bind, so it captures the item and position of the
         * current bind rather than those of an earlier row this view showed.
         */
        @Override
        public void load(int position, final StoreListData item) {
            GlideLoader.getInstance().get(item.venue_url, store_list_item_img);
            store_list_item_title.setText(item.venue_name);
            store_list_item_address.setText(item.venue_address);
            store_list_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((StoreListAdapter) adapter).onTriggerListenInView.getPositon(position, "item", item);
                }
            });
        }
    }


    /**
     * Unlike the venue row, its tap reports only mmend_id, not the item; StoreListActivity's
     * listener has no "tuijian" case, so there such a tap does nothing.
     */
    public static class SearchReferenceView extends ViewHolder<HomeRecommendModle> {
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;
        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;
        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;
        @BoundView(R.id.home_reference_item_content)
        private TextView home_reference_item_content;
        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;
        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;
        @BoundView(R.id.home_reference_item_price)
        private TextView home_reference_item_price;
        @BoundView(R.id.price_icon)
        private TextView price_icon;

        public SearchReferenceView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_item_layout;
        }

        @Override
        public void load(int position, final HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_activityunit);
            home_reference_item_time.setText(item.mmend_time);
            home_reference_item_title.setText(item.mmend_title);
            home_reference_item_content.setText(item.mmend_description);
            GlideLoader.getInstance().get(item.mmend_url, home_reference_item_img);
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((StoreListAdapter) adapter).onTriggerListenInView.getPositon(position, "tuijian", item.mmend_id);
                }
            });
            // Both "0" and the empty string count as free, which shows the fixed free label and
            // hides price_icon. Otherwise the price gets a per-person suffix, so "25" shows as
            // "25/人" with the icon visible. mmend_price must be non-null because equals is called
            // on it.
            if (item.mmend_price.equals("0") || item.mmend_price.equals("")) {
                home_reference_item_price.setText("免费");
                price_icon.setVisibility(View.GONE);
            } else {
                price_icon.setVisibility(View.VISIBLE);
                home_reference_item_price.setText(item.mmend_price + "/人");
            }
        }
    }
}
