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
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.NavModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.ArrayList;

/**
 * Category page rows: the banner row, the sub-category row and one row per play. The banner row
 * is HistoryFeaturesAdatper's (its CategoryBannerItem and CategoryBannerView, registered by the
 * super constructor); that holder reaches the listener through a cast to HistoryFeaturesAdatper,
 * which is why this adapter extends it. Taps report "banner" with the link url, "categoryType"
 * with the sub-category's index in the row and its class_id, and "yanchu" with the play's
 * mmend_id.
 */
public class PerformanceCategoryAdatper extends HistoryFeaturesAdatper {
    private OnTriggerListenInView onTriggerListenInView;
    /**
     * Highlighted sub-category; it starts on the first, whose plays are loaded first.
     */
    private int typeIndex;

    public PerformanceCategoryAdatper(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object, onTriggerListenInView);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(CategoryTypeItem.class, CategoryTypeView.class);
        addItemHolder(HomeRecommendModle.class, PlayView.class);
    }

    //二级分类
    public static class CategoryTypeItem extends AppRecyclerAdapter.Item {
        /**
         * Filled by the activity before the item is added to the adapter.
         */
        public ArrayList<NavModle> list = new ArrayList<>();
    }

    /**
     * Horizontal row of sub-categories drawn by CategoryTyprAdapter. Its adapter is kept while the
     * row shows the same item, so a rebind of the page does not scroll the row back. A tap moves
     * the highlight here, since CategoryTyprAdapter leaves that to its listener.
     */
    public static class CategoryTypeView extends AppRecyclerAdapter.ViewHolder<CategoryTypeItem> {
        @BoundView(R.id.category_type_rv)
        private RecyclerView category_type_rv;
        private CategoryTypeItem boundItem;
        private CategoryTyprAdapter categoryTyprAdapter;

        public CategoryTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.category_type_layout;
        }

        @Override
        public void load(int position, CategoryTypeItem item) {
            if (item == boundItem) {
                return;
            }
            boundItem = item;
            final PerformanceCategoryAdatper outer = (PerformanceCategoryAdatper) adapter;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            category_type_rv.setLayoutManager(layoutManager);
            categoryTyprAdapter = new CategoryTyprAdapter(context, item.list, new OnTriggerListenInView() {
                @Override
                public void getPositon(int position, String name, Object obj) {
                    outer.typeIndex = position;
                    categoryTyprAdapter.index = position;
                    categoryTyprAdapter.notifyDataSetChanged();
                    outer.onTriggerListenInView.getPositon(position, name, obj);
                }
            }, outer.typeIndex);
            category_type_rv.setAdapter(categoryTyprAdapter);
        }
    }

    //演出
    public static class PlayView extends AppRecyclerAdapter.ViewHolder<HomeRecommendModle> {
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;
        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;
        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;
        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;
        @BoundView(R.id.home_reference_item_price)
        private TextView home_reference_item_price;
        @BoundView(R.id.price_icon)
        private TextView price_icon;
        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;

        public PlayView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_item_layout;
        }

        @Override
        public void load(final int position, final HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_activityunit);
            home_reference_item_time.setText(item.mmend_date);
            home_reference_item_title.setText(item.mmend_title);
            GlideLoader.getInstance().get(item.mmend_url, home_reference_item_img);
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PerformanceCategoryAdatper) adapter).onTriggerListenInView.getPositon(position, "yanchu", item.mmend_id);
                }
            });
            // As on the other play rows: "0" or "" is free and hides the price icon.
            if (!item.mmend_price.equals("0") && !item.mmend_price.equals("")) {
                price_icon.setVisibility(View.VISIBLE);
                home_reference_item_price.setText(item.mmend_price + "/人");
            } else {
                home_reference_item_price.setText("免费");
                price_icon.setVisibility(View.GONE);
            }
        }
    }
}
