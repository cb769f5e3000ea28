/*
 * Builds a mixed recycler list from three item kinds: a banner block, a two-tab points panel, and
 * recommendation rows from HomeRecommendModle, each paired with its own holder in the constructor.
 * User actions from every kind end up at the single OnTriggerListenInView given at construction.
 * Recommendation taps go there directly with the tag "tuijian", while taps inside the points
 * panel's grid pass through the inner OnClickInGv, which forwards the child adapter's position,
 * tag and payload unchanged. The points panel swaps WhomeverPointsAdapter and
 * WhomeverEvaluaAdapter in one grid, changing column count, underline and text colour with each
 * tab.
 */
package com.lc.culturalcloud.whomever;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.BannerModle;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.view.CostomGridview;
import com.lc.culturalcloud.view.HomeBannerView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.ArrayList;

public class WhomeverAdapter extends AppRecyclerAdapter {
    /**
     * Shared target for clicks from all holders; the holders are static classes, so they reach it
     * by casting their adapter field back to WhomeverAdapter.
     */
    private OnTriggerListenInView onTriggerListenInView;

    public WhomeverAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(WhomeverBannerItem.class, WhomeverBannerView.class);
        addItemHolder(PointsItem.class, PointsView.class);
        addItemHolder(HomeRecommendModle.class, ReferenceView.class);
    }

    public static class WhomeverBannerItem extends Item {
        /**
         * Starts empty, so a banner item added without filling it hands an empty list to the
         * banner view.
         */
        public ArrayList<BannerModle> bannerList = new ArrayList<>();
    }

    public static class WhomeverBannerView extends ViewHolder<WhomeverBannerItem> {

        @BoundView(R.id.home_banner_view)
        private HomeBannerView home_banner_view;

        public WhomeverBannerView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.home_banner_layout;
        }

        @Override
        public void load(int position, WhomeverBannerItem item) {
            // The banner view gets the item's whole list in one call each time this holder is
            // bound.
            home_banner_view.setItemList(item.bannerList);
        }
    }

    /**
     * Carries no data; it only marks where the points panel goes in the list, since its holder
     * builds its content from the fixed lists inside the two grid adapters.
     */
    public static class PointsItem extends Item {

    }

    public static class PointsView extends ViewHolder<PointsItem> {

        @BoundView(R.id.whomever_points_left_line)
        private LinearLayout whomever_points_left_line;
        @BoundView(R.id.whomever_points_left_click)
        private LinearLayout whomever_points_left_click;
        @BoundView(R.id.whomever_points_left_name)
        private TextView whomever_points_left_name;
        @BoundView(R.id.whomever_points_right_line)
        private LinearLayout whomever_points_right_line;
        @BoundView(R.id.whomever_points_right_click)
        private LinearLayout whomever_points_right_click;
        @BoundView(R.id.whomever_points_right_name)
        private TextView whomever_points_right_name;
        @BoundView(R.id.whomever_points_gv)
        private CostomGridview whomever_points_gv;
        private ArrayList<Integer> imgList = new ArrayList<>();
        private ArrayList<String> nameList = new ArrayList<>();

        public PointsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.whomever_points_layout;
        }

        @Override
        public void load(int position, PointsItem item) {
            // Every bind puts the left tab back (its 3-column grid, underline and colour),
            // whichever tab was showing before.
            whomever_points_gv.setNumColumns(3);
            whomever_points_right_line.setVisibility(View.INVISIBLE);
            whomever_points_left_line.setVisibility(View.VISIBLE);
            whomever_points_left_name.setTextColor(context.getResources().getColor(R.color.com_zise));
            whomever_points_right_name.setTextColor(context.getResources().getColor(R.color.com_black));
            // A fresh grid adapter is built on each bind, so the grid starts with the six left-tab
            // entries of WhomeverPointsAdapter.
            setPointsLeftAdapter();
            // The left tab repeats the bind-time reset, so tapping it while the left tab is
            // already showing only rebuilds the grid adapter.
            whomever_points_left_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    whomever_points_gv.setNumColumns(3);
                    whomever_points_right_line.setVisibility(View.INVISIBLE);
                    whomever_points_left_line.setVisibility(View.VISIBLE);
                    whomever_points_left_name.setTextColor(context.getResources().getColor(R.color.com_zise));
                    whomever_points_right_name.setTextColor(context.getResources().getColor(R.color.com_black));
                    setPointsLeftAdapter();
                }
            });
            whomever_points_right_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two columns lay the four right-tab images out as a 2x2 grid, which matches
                    // the outer and inner margins WhomeverEvaluaAdapter assigns by position.
                    whomever_points_gv.setNumColumns(2);
                    whomever_points_right_line.setVisibility(View.VISIBLE);
                    whomever_points_left_line.setVisibility(View.INVISIBLE);
                    whomever_points_left_name.setTextColor(context.getResources().getColor(R.color.com_black));
                    whomever_points_right_name.setTextColor(context.getResources().getColor(R.color.com_zise));
                    setPointsRightAdapter();
                }
            });

        }

        /**
         * Non-static so it can read this holder's adapter field; a new instance is made each time
         * a grid adapter is built. It passes the grid's own position and tag, not this holder's
         * list position, so the listener sees for example 2, "points" and an entry name.
         */
        public class OnClickInGv implements OnTriggerListenInView {
            @Override
            public void getPositon(int position, String type, Object objectType) {
                ((WhomeverAdapter)adapter).onTriggerListenInView.getPositon(position,type,objectType);
            }
        }
        public void setPointsLeftAdapter() {
            WhomeverPointsAdapter whomeverPointsAdapter = new WhomeverPointsAdapter(context, new OnClickInGv());
            whomever_points_gv.setAdapter(whomeverPointsAdapter);
        }

        public void setPointsRightAdapter() {
            WhomeverEvaluaAdapter whomeverEvaluaAdapter = new WhomeverEvaluaAdapter(context, new OnClickInGv());
            whomever_points_gv.setAdapter(whomeverEvaluaAdapter);
        }
    }

    public static class ReferenceView extends ViewHolder<HomeRecommendModle> {

        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;
        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;
        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;
        @BoundView(R.id.home_reference_item_content)
        private TextView home_reference_item_content;
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;
        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;
        @BoundView(R.id.price_icon)
        private TextView price_icon;
        @BoundView(R.id.home_reference_item_price)
        private TextView home_reference_item_price;

        public ReferenceView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_item_layout;
        }

        @Override
        public void load(final int position, final HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_activityunit);
            home_reference_item_time.setText(item.mmend_time);
            home_reference_item_title.setText(item.mmend_title);
            home_reference_item_content.setText(item.mmend_description);
            GlideLoader.getInstance().get(item.mmend_url,home_reference_item_img);
            // The payload here is the item's id rather than the whole item, unlike the grid taps
            // and PointsListAdapter.
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WhomeverAdapter)adapter).onTriggerListenInView.getPositon(position,"tuijian",item.mmend_id);
                }
            });
            // Both "0" and an empty string count as no charge: a fixed label replaces the price
            // and the currency icon is hidden with GONE, so it takes no space.
            if(item.mmend_price.equals("0")||item.mmend_price.equals("")){
                home_reference_item_price.setText("免费");
                price_icon.setVisibility(View.GONE);
            }else{
                // The icon is shown again because a recycled view may have hidden it for an
                // earlier free item; the price then gets a per-person suffix, so "30" becomes
                // "30/人".
                price_icon.setVisibility(View.VISIBLE);
                home_reference_item_price.setText(item.mmend_price+"/人");
            }

        }
    }
}
