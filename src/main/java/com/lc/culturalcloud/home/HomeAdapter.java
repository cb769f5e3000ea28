/*
 * Builds the home page list as one RecyclerView adapter whose rows are a banner, an active
 * carousel, a grid of category shortcuts, a horizontal strip of whomever entries, a static text
 * header and any number of recommendation rows. The constructor pairs each row data class with the
 * holder that inflates and binds it, so the caller fills the list by adding instances of those
 * data classes. Every tap in every row goes to the one OnTriggerListenInView given at
 * construction, as a position, a type string and a payload. The host decides what to open from the
 * type string.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.BannerModle;
import com.lc.culturalcloud.modle.HomeHuiMinModle;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.HomeShowModle;
import com.lc.culturalcloud.view.HomeActiveView;
import com.lc.culturalcloud.view.HomeBannerView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.Carousel;

import java.util.ArrayList;

public class HomeAdapter extends AppRecyclerAdapter{
    /**
     * Shared by all holders, which reach it by casting their adapter back to HomeAdapter; this
     * works because nested classes may read the enclosing class's private fields.
     */
    private OnTriggerListenInView onTriggerListenInView;
    /**
     * Each addItemHolder call ties one data class to one holder class, so a data object whose
     * class is not registered here has no holder to show it.
     */
    public HomeAdapter(Object context, OnTriggerListenInView onTriggerListenInView) {
        super(context);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(BannerItem.class,BannerView.class);
        addItemHolder(ActiveItem.class,ActiveView.class);
        addItemHolder(CategoryItem.class,CategoryView.class);
        addItemHolder(WhomeverItem.class,WhomeverView.class);
        addItemHolder(ReferenceTexItem.class,ReferenceTexView.class);
        // Recommendation rows use the HomeRecommendModle model itself as the item, with no wrapper
        // class.
        addItemHolder(HomeRecommendModle.class,ReferenceView.class);
    }

    /**banner轮播图*/
    public static class BannerItem extends Item{
        /**
         * Starts empty rather than null, so a banner item created without data binds an empty
         * list.
         */
        public ArrayList<BannerModle> bannerList = new ArrayList<>();
    }
    /**
     * Hands the item's banner list to HomeBannerView on each load.
     */
    public static class BannerView extends ViewHolder<BannerItem>{
        @BoundView(R.id.home_banner_view)
        private HomeBannerView home_banner_view;
        public BannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_banner_layout;
        }

        @Override
        public void load(int position, BannerItem item) {
            home_banner_view.setItemList(item.bannerList);
        }
    }

    public static class ActiveItem extends Item{
        public ArrayList<HomeShowModle> activeList = new ArrayList<>();
    }
    public static class ActiveView extends ViewHolder<ActiveItem>{
        @BoundView(R.id.home_active_view)
        private HomeActiveView home_active_view;
        public ActiveView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_active_layout;
        }

        /**
         * The only holder in this adapter that overrides reuse(), and it returns false.
         */
        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public void load(int position, ActiveItem item) {
            home_active_view.setItemList(item.activeList);
            // Carousel taps report this row's position, the type "homeshow" and the tapped
            // HomeShowModle itself as payload; the listener is set again on every load.
            home_active_view.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeShowModle>() {
                @Override
                public void onCarouselItemClick(HomeShowModle homeShowModle) throws Exception {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"homeshow",homeShowModle);
                }
            });
        }
    }

    public static class CategoryItem extends Item{
        /**
         * Defaults to an empty string, which load treats as having no image to tap.
         */
        public String img_url = "";
        public String active_id;
    }
    public static class CategoryView extends ViewHolder<CategoryItem>{
        @BoundView(R.id.category_active_click)
        private ImageView category_active_click;
        @BoundView(R.id.category_antiquities_report_click)
        private LinearLayout category_antiquities_report_click;
        @BoundView(R.id.category_cultural_calendar_click)
        private LinearLayout category_cultural_calendar_click;
        @BoundView(R.id.category_bowuguan_click)
        private ImageView category_bowuguan_click;
        @BoundView(R.id.category_juchang_click)
        private ImageView category_juchang_click;
        @BoundView(R.id.category_quanjing_click)
        private ImageView category_quanjing_click;
        @BoundView(R.id.category_tushuguan_click)
        private ImageView category_tushuguan_click;
        public CategoryView(AppRecyclerAdapter adapter,  Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_category_layout;
        }

        /**
         * Loads the image into the active slot, then gives each tappable view a listener that
         * reports this row's position, a fixed type string and an empty payload.
         */
        @Override
        public void load(int position, CategoryItem item) {
            GlideLoader.getInstance().get(item.img_url,category_active_click);
            // The active slot becomes tappable only when img_url is non-null and non-empty; the
            // other five shortcuts are wired on every load.
            if(item.img_url!=null&&!item.img_url.equals("")){
                category_active_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"active","");
                    }
                });
            }
            category_antiquities_report_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"report","");
                }
            });
            category_cultural_calendar_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"calendar","");
                }
            });
            category_bowuguan_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"bowuguan","");
                }
            });
            // The juchang image reports the type "shudian", not "juchang", so a host switching on
            // type must match that string.
            category_juchang_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"shudian","");
                }
            });
            category_quanjing_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"quanjing","");
                }
            });
            category_tushuguan_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"tushuguan","");
                }
            });
        }
    }

    public static class WhomeverItem extends Item{
        /**
         * Passed by reference to the nested adapter in WhomeverView.load.
         */
        public ArrayList<HomeHuiMinModle> list = new ArrayList<>();
    }
    public static class WhomeverView extends ViewHolder<WhomeverItem>{
        @BoundView(R.id.home_whomever_more_click)
        private LinearLayout home_whomever_more_click;
        @BoundView(R.id.home_whomever_rv)
        private RecyclerView home_whomever_rv;
        public WhomeverView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_whomever_layout;
        }

        /**
         * Wires the more button to report "whomever_more", then fills the inner horizontal list.
         */
        @Override
        public void load(int position, WhomeverItem item) {
            home_whomever_more_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position,"whomever_more","");
                }
            });
            // A new horizontal layout manager and a new inner adapter are made on every load, so
            // the inner list always shows the list of the item being bound.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_whomever_rv.setLayoutManager(layoutManager);
            // The inner adapter gets this adapter's listener, so taps inside the strip reach the
            // same host under their own type string.
            HomeWhomeverAdapter homeWhomeverAdapter = new HomeWhomeverAdapter(context,item.list,((HomeAdapter)adapter).onTriggerListenInView);
            home_whomever_rv.setAdapter(homeWhomeverAdapter);
        }
    }

    public static class ReferenceTexItem extends Item{
    }
    /**
     * A header row whose content comes wholly from its layout, so load has nothing to bind.
     */
    public static class ReferenceTexView extends ViewHolder<ReferenceTexItem>{
        public ReferenceTexView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_tex_layout;
        }

        @Override
        public void load(int position, ReferenceTexItem item) {

        }
    }
    /**
     * Binds one recommendation: address, time, title, description and image from the model's mmend
     * fields, a tap reporting "tuijian" with mmend_id, and a price label.
     */
    public static class ReferenceView extends ViewHolder<HomeRecommendModle>{
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;
        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;
        @BoundView(R.id.home_reference_item_content)
        private TextView home_reference_item_content;
        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;
        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;
        @BoundView(R.id.price_icon)
        private TextView price_icon;
        @BoundView(R.id.home_reference_item_price)
        private TextView home_reference_item_price;
        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;
        public ReferenceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_item_layout;
        }

        @Override
        public void load(int position, HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_activityunit);
            home_reference_item_time.setText(item.mmend_time);
            home_reference_item_title.setText(item.mmend_title);
            home_reference_item_content.setText(item.mmend_description);
            GlideLoader.getInstance().get(item.mmend_url,home_reference_item_img);
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter)adapter).onTriggerListenInView.getPositon(position ,"tuijian",item.mmend_id);
                }
            });
            // A price of "0" or "" shows the free label and hides the price icon; any other value
            // shows the icon and appends "/人", so "25" becomes "25/人". Both branches set the
            // icon's visibility because a recycled holder may carry the other state.
            if(item.mmend_price.equals("0")||item.mmend_price.equals("")) {
                home_reference_item_price.setText("免费");
                price_icon.setVisibility(View.GONE);
            } else{
                price_icon.setVisibility(View.VISIBLE);
                home_reference_item_price.setText(item.mmend_price+"/人");
            }
        }
    }
}
