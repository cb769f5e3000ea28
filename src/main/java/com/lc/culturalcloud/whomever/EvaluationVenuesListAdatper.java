/*
 * A multi-type RecyclerView adapter for the venue list screen, in which each item class is
 * registered with the holder class that draws it. The kind of row therefore follows from the class
 * of each object added. CategoryBannersItem draws a banner carousel with optional intro text,
 * ReferenceTexItems draws a fixed layout with no data, and StoreListData draws one venue row.
 * Banner and venue clicks go back through the OnTriggerListenInView given to the constructor,
 * tagged "banner" or "changguan" and carrying the link url or venue id.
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
import com.lc.culturalcloud.modle.StoreListData;
import com.lc.culturalcloud.view.HomeBannerView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.Carousel;

import java.util.ArrayList;

public class EvaluationVenuesListAdatper extends AppRecyclerAdapter {
    /**
     * Holders reach this listener through their adapter field, cast back to this class.
     */
    private OnTriggerListenInView onTriggerListenInView;

    public EvaluationVenuesListAdatper(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        // Items passed to addItem or addList are matched to holders by their class through these
        // three pairs.
        this.addItemHolder(CategoryBannersItem.class, CategoryBannersView.class);
        this.addItemHolder(ReferenceTexItems.class, ReferenceTexViews.class);
        this.addItemHolder(StoreListData.class, VenuesListsView.class);

    }
    public static class VenuesListsView extends AppRecyclerAdapter.ViewHolder<StoreListData>{
        @BoundView(R.id.venues_list_item_click)
        private LinearLayout venues_list_item_click;
        @BoundView(R.id.venues_list_imag)
        private ImageView venues_list_imag;
        @BoundView(R.id.venues_list_title)
        private TextView venues_list_title;
        @BoundView(R.id.venues_list_athso)
        private TextView venues_list_athso;
        @BoundView(R.id.yuedu_num)
        private TextView yuedu_num;
        @BoundView(R.id.dianzan_num)
        private TextView dianzan_num;
        public VenuesListsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.venues_lists_item_layout;
        }

        @Override
        public void load(int position, StoreListData data) {
            // The listener is set again on every bind, so a recycled view reports the position and
            // venue id of the row it now shows.
            venues_list_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EvaluationVenuesListAdatper) adapter).onTriggerListenInView.getPositon(position, "changguan", data.venue_id);
                }
            });
            venues_list_title.setText(data.venue_name);
            GlideLoader.getInstance().get(data.venue_url, venues_list_imag);
            venues_list_athso.setText("地址:"+data.venue_address);
            // Expects venue_hits to be a digit string. Counts longer than 4 characters are shown
            // in 万 with one decimal, cut off rather than rounded. For example, "123456" gives "12"
            // + "." + "3", which is "12.3万".
            if (data.venue_hits.length()>4){
                yuedu_num.setText(data.venue_hits.substring(0,data.venue_hits.length()-4)+"."+data.venue_hits.substring(data.venue_hits.length()-4,data.venue_hits.length()-3)+"万");

            }else {
                yuedu_num.setText(data.venue_hits);
            }
            // Likes are shown as they arrive, without the 万 formatting applied to hits.
            dianzan_num.setText(data.venue_zan);
        }
    }

    public static class ReferenceTexItems extends AppRecyclerAdapter.Item {
        public ReferenceTexItems() {
        }

    }

    public static class ReferenceTexViews extends AppRecyclerAdapter.ViewHolder<ReferenceTexItems> {

        public ReferenceTexViews(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_tex_layout;
        }

        /**
         * Nothing to bind; the layout is static.
         */
        @Override
        public void load(final int position, final ReferenceTexItems data) {

        }
    }

    public static class CategoryBannersItem extends AppRecyclerAdapter.Item {
        public ArrayList<BannerModle> bannerList = new ArrayList<>();
        public String jianjie = "";

        public CategoryBannersItem() {
        }

    }

    public static class CategoryBannersView extends AppRecyclerAdapter.ViewHolder<CategoryBannersItem> {
        @BoundView(R.id.category_banner_view)
        private HomeBannerView category_banner_view;
        @BoundView(R.id.jianjie)
        private TextView jianjie;
        @BoundView(R.id.jianjie_layout)
        private LinearLayout jianjie_layout;

        public CategoryBannersView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.category_banner_layout;
        }

        @Override
        public void load(final int position, final CategoryBannersItem data) {
            // An empty or null intro hides its layout with GONE, so it takes no space above the
            // list.
            if (data.jianjie != null && !data.jianjie.equals("")) {
                jianjie_layout.setVisibility(View.VISIBLE);
                jianjie.setText(data.jianjie);
            } else {
                jianjie_layout.setVisibility(View.GONE);
            }

            // The items and the click listener are set on every bind; a banner click reports that
            // banner's link url rather than its index.
            category_banner_view.setItemList(data.bannerList);
            category_banner_view.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerModle>() {
                @Override
                public void onCarouselItemClick(BannerModle item) throws Exception {
                    ((EvaluationVenuesListAdatper) adapter).onTriggerListenInView.getPositon(position, "banner", item.banner_linkurl);

                }
            });
        }
    }
}
