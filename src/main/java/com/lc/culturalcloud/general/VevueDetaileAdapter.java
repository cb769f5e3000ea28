/*
 * Renders a multi-row detail screen: the constructor pairs each item class with the holder that
 * inflates and fills its row, so the types of items in the list decide which layouts appear.
 * Holders read public fields of their item and, on taps, cast their adapter back to
 * VevueDetaileAdapter to reach the one OnTriggerListenInView given to the constructor. Each tap
 * reports the row position, a tag string and a payload. The tab row keeps state in its own item,
 * so its first selection is applied only once, while the review row depends on its picture layout
 * having enough ImageView children.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.ReciewData;
import com.lc.culturalcloud.view.CircleImageView;
import com.lc.culturalcloud.view.MyTextView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class VevueDetaileAdapter extends AppRecyclerAdapter {
    /**
     * Shared by every holder and read through a cast of the holder's adapter, so these holders
     * only work inside a VevueDetaileAdapter.
     */
    private OnTriggerListenInView onTriggerListenInView;

    public VevueDetaileAdapter(Object tag, OnTriggerListenInView onTriggerListenInView) {
        super(tag);
        this.onTriggerListenInView = onTriggerListenInView;
        // Each call pairs an item class with the holder that renders it; recommendation and review
        // rows use the model classes HomeRecommendModle and ReciewData directly instead of nested
        // Item types.
        addItemHolder(VevueDetailetopItem.class, VevueDetailetopView.class);
        addItemHolder(VevueDetaileTypeItem.class, VevueDetaileTypeView.class);
        addItemHolder(HomeRecommendModle.class, VevueDetaileShowView.class);
        addItemHolder(VevueDetaileIntroduceItem.class, VevueDetaileIntroduceView.class);
        addItemHolder(ReciewData.class, VevueDetaileEvaluateView.class);
        addItemHolder(NoDataItem.class, NoDataView.class);
    }

    /**
     * Header row data: img_url must be non-null because load calls equals on it, while linkUrl may
     * be null.
     */
    public static class VevueDetailetopItem extends AppRecyclerAdapter.Item {
        public String img_url;
        public String name;
        public String adress;
        public String tel;
        public String luxian;
        public String linkUrl;
    }

    public static class VevueDetailetopView extends AppRecyclerAdapter.ViewHolder<VevueDetailetopItem> {


        @Override
        public int resourceId() {
            return R.layout.vevue_detaile_up_layout;
        }

        public VevueDetailetopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.vevue_detail_up_img)
        private ImageView vevue_detail_up_img;
        @BoundView(R.id.vevue_detail_up_name)
        private TextView vevue_detail_up_name;
        @BoundView(R.id.vevue_detail_up_adress)
        private TextView vevue_detail_up_adress;
        @BoundView(R.id.vevue_detail_up_dianhua)
        private TextView vevue_detail_up_dianhua;
        @BoundView(R.id.vevue_detail_up_luxian)
        private TextView vevue_detail_up_luxian;
        @BoundView(R.id.vevue_detail_up_quanjing_click)
        private LinearLayout vevue_detail_up_quanjing_click;

        /**
         * With an empty img_url the ImageView is left untouched. Address, phone and route are
         * shown behind fixed Chinese label prefixes.
         */
        @Override
        public void load(final int position, final VevueDetailetopItem item) {
            if (!item.img_url.equals("")) {
                GlideLoader.getInstance().get(item.img_url, vevue_detail_up_img);
            }
            vevue_detail_up_name.setText(item.name);
            vevue_detail_up_adress.setText("地址:" + item.adress);
            vevue_detail_up_dianhua.setText("电话:" + item.tel);
            vevue_detail_up_luxian.setText("路线:" + item.luxian);
            // The panorama button appears only when linkUrl is non-null and non-empty; its tap
            // reports the tag "quanjing" with the whole item as payload.
            if (item.linkUrl != null && !item.linkUrl.equals("")) {
                vevue_detail_up_quanjing_click.setVisibility(View.VISIBLE);
                vevue_detail_up_quanjing_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VevueDetaileAdapter) adapter).onTriggerListenInView.getPositon(position,"quanjing",item);
                    }
                });
            } else {
                // GONE drops the button's space and also resets a recycled row that showed it
                // before.
                vevue_detail_up_quanjing_click.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Placeholder row whose noData text is shown as given.
     */
    public static class NoDataItem extends AppRecyclerAdapter.Item {

        public String noData;

    }

    public static class NoDataView extends AppRecyclerAdapter.ViewHolder<NoDataItem> {

        @BoundView(R.id.nodata_vevue)
        private TextView nodata_nevue;

        public NoDataView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.vevue_nodata_item;
        }

        @Override
        public void load(int position, NoDataItem item) {
            nodata_nevue.setText(item.noData);
        }
    }

    /**
     * first marks that the starting tab selection is still to be applied; type 1 keeps
     * repair_before_click visible and selected first.
     */
    public static class VevueDetaileTypeItem extends AppRecyclerAdapter.Item {
        public boolean first;
        public int type;

    }

    public static class VevueDetaileTypeView extends AppRecyclerAdapter.ViewHolder<VevueDetaileTypeItem> {

        @BoundView(R.id.repair_before_click)
        private LinearLayout repair_before_click;
        @BoundView(R.id.repair_ing_click)
        private LinearLayout repair_ing_click;
        @BoundView(R.id.repair_over_click)
        private LinearLayout repair_over_click;

        public VevueDetaileTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.vevue_detaile_type_layout;
        }

        /**
         * The block under first runs once per item because it clears the flag. For example,
         * {first=true, type=2} selects repair_ing_click, hides repair_before_click and sets first
         * to false. When this item is bound again, tab colours, the visibility of
         * repair_before_click and its listener are not set again, while the other two listeners
         * are set on every bind. With type 1, tapping repair_before_click reports "0".
         */
        @Override
        public void load(final int position, VevueDetaileTypeItem item) {
            if (item.first) {
                if (item.type == 1) {
                    repair_before_click.setVisibility(View.VISIBLE);
                    setTypedata(repair_before_click, repair_ing_click, repair_over_click);
                    repair_before_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTypedata(repair_before_click, repair_ing_click, repair_over_click);
                            ((VevueDetaileAdapter) adapter).onTriggerListenInView.getPositon(position, "0", "");
                        }

                    });
                } else {
                    setTypedata(repair_ing_click, repair_before_click, repair_over_click);
                    repair_before_click.setVisibility(View.GONE);
                }
                // Clearing the flag keeps a later rebind from putting the highlight back on the
                // default tab.
                item.first = false;
            }
            // The middle tab reports "2" and the right tab reports "1", both with an empty
            // payload. Each tap recolours the tabs before notifying, so the highlight moves before
            // the listener runs.
            repair_ing_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTypedata(repair_ing_click, repair_before_click, repair_over_click);
                    ((VevueDetaileAdapter) adapter).onTriggerListenInView.getPositon(position, "2", "");
                }
            });
            repair_over_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTypedata(repair_over_click, repair_before_click, repair_ing_click);
                    ((VevueDetaileAdapter) adapter).onTriggerListenInView.getPositon(position, "1", "");
                }
            });
        }

        /**
         * The first argument becomes the selected tab: its label turns com_zise and its child at
         * index 1 is shown. The other two get black labels and INVISIBLE indicators, which keep
         * their space so the row does not shift. Each tab must hold a TextView at index 0, or the
         * cast throws, and a view at index 1.
         */
        public void setTypedata(LinearLayout linear_left, LinearLayout linear_center, LinearLayout linear_right) {
            ((TextView) linear_left.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.com_zise));
            ((TextView) linear_center.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.com_black));
            ((TextView) linear_right.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.com_black));
            linear_left.getChildAt(1).setVisibility(View.VISIBLE);
            linear_center.getChildAt(1).setVisibility(View.INVISIBLE);
            linear_right.getChildAt(1).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row for one recommendation; the labels receive mmend_endtime, mmend_time, mmend_title and
     * mmend_description in that order.
     */
    public static class VevueDetaileShowView extends AppRecyclerAdapter.ViewHolder<HomeRecommendModle> {
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;
        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;
        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;
        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;
        @BoundView(R.id.home_reference_item_content)
        private TextView home_reference_item_content;
        @BoundView(R.id.price_layout)
        private LinearLayout price_layout;
        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;

        @Override
        public int resourceId() {
            return R.layout.vevue_show_item_layout;
        }

        public VevueDetaileShowView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Unlike the header row, the image is requested without checking mmend_url. A tap on the
         * row reports "yanchu" with mmend_id as payload.
         */
        @Override
        public void load(final int position, final HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_endtime);
            home_reference_item_time.setText(item.mmend_time);
            home_reference_item_title.setText(item.mmend_title);
            home_reference_item_content.setText(item.mmend_description);
            GlideLoader.getInstance().get(item.mmend_url, home_reference_item_img);
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VevueDetaileAdapter) adapter).onTriggerListenInView.getPositon(position, "yanchu", item.mmend_id);
                }
            });
        }
    }

    /**
     * Introduction text; tex must be non-null because load calls replace on it.
     */
    public static class VevueDetaileIntroduceItem extends AppRecyclerAdapter.Item {
        public String tex;
    }

    public static class VevueDetaileIntroduceView extends AppRecyclerAdapter.ViewHolder<VevueDetaileIntroduceItem> {

        @BoundView(R.id.vevue_introduce_tex)
        private MyTextView vevue_introduce_tex;

        public VevueDetaileIntroduceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.vevue_detaile_introduce_layout;
        }

        @Override
        public void load(int position, VevueDetaileIntroduceItem item) {
            vevue_introduce_tex.setLineSpacing(10, 1);
            // Literal "&nbsp;" entities are dropped rather than turned into spaces.
            vevue_introduce_tex.setText(item.tex.replace("&nbsp;", ""));
        }
    }

    public static class VevueDetaileEvaluateView extends AppRecyclerAdapter.ViewHolder<ReciewData> {

        @BoundView(R.id.review_head_img)
        private CircleImageView review_head_img;
        @BoundView(R.id.review_head_name)
        private TextView review_head_name;
        @BoundView(R.id.review_date_tex)
        private TextView review_date_tex;
        @BoundView(R.id.review_content_tex)
        private TextView review_content_tex;
        @BoundView(R.id.review_pic_layout)
        private LinearLayout review_pic_layout;

        public VevueDetaileEvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.vevuedetail_evaluate_layout;
        }

        /**
         * Fills one review. comment_url and comment_pic must be non-null, since equals and size
         * are called on them.
         */
        @Override
        public void load(int position, ReciewData item) {
            review_head_name.setText(item.comment_name);
            review_date_tex.setText(item.comment_time);
            review_content_tex.setText(item.comment_body);
            // When the avatar URL is empty, Glide.clear cancels any load aimed at this view, so a
            // recycled row does not keep another reviewer's avatar.
            if (!item.comment_url.equals("")) {
                GlideLoader.getInstance().get(item.comment_url, review_head_img);
            } else {
                Glide.clear(review_head_img);
            }
            // With no pictures the whole strip is hidden.
            if (item.comment_pic.size() == 0) {
                review_pic_layout.setVisibility(View.GONE);
            } else {
                review_pic_layout.setVisibility(View.VISIBLE);
                // Picture j goes into child j, so the layout needs at least as many ImageView
                // children as comment_pic has entries; the children past them are hidden, since a
                // recycled row may have shown them.
                for (int j = 0; j < review_pic_layout.getChildCount(); j++) {
                    // Example: two pictures in a layout with three children make children 0 and 1
                    // visible and child 2 GONE. Only the first two then receive images.
                    review_pic_layout.getChildAt(j).setVisibility(j < item.comment_pic.size() ? View.VISIBLE : View.GONE);
                }
                for (int j = 0; j < item.comment_pic.size(); j++) {
                    GlideLoader.getInstance().get(item.comment_pic.get(j), (ImageView) review_pic_layout.getChildAt(j));
                }

            }
        }
    }
}
