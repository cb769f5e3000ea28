/*
 * Shows a detail screen as a list of mixed rows: a header with image, title, address, date, time
 * range, phone, price and an optional extra line; a heading row; a body text row; comment rows
 * with an avatar and a picture strip; and a row of four coupon images whose look depends on a
 * points count. The constructor pairs each row data class with the holder that renders it. Each
 * holder's resourceId names its layout, and its load fills the bound views from one data object.
 * Coupon taps go to the OnTriggerListenInView passed to the constructor, which the coupon holder
 * reaches by casting its adapter back to ShowDetailsAdapter.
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
import com.lc.culturalcloud.modle.ReciewData;
import com.lc.culturalcloud.view.CircleImageView;
import com.lc.culturalcloud.view.MyTextView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.text.NumberFormat;

public class ShowDetailsAdapter extends AppRecyclerAdapter{
    /**
     * Set once in the constructor and read only by the four click handlers that ConponListView
     * installs in load.
     */
    private OnTriggerListenInView onTriggerListenInView;
    public ShowDetailsAdapter(Object context, OnTriggerListenInView onTriggerListenInView){
        super(context);
        this.onTriggerListenInView=onTriggerListenInView;
        // Each call pairs a data class with its holder class, so rows of one data type all render
        // with the same layout.
        addItemHolder(ShowDetailsTopItem.class,ShowDetailsTopView.class);
        addItemHolder(ShowDetailasTypeItem.class,ShowDetailasTypeView.class);
        addItemHolder(ShowDetailsTexItem.class,ShowDetailsTexView.class);
        addItemHolder(ReciewData.class,ShowDetaileEvaluateView.class);
        addItemHolder(ConponListItem.class, ConponListView.class);
    }

    /**
     * 积分显示
     */
    public static class ConponListItem extends Item {
        /**
         * Points count kept as decimal text; load runs Integer.parseInt on it, so it must be
         * non-null and numeric or load throws NumberFormatException.
         */
        String jifen;
    }
    /**
     * Renders the coupon row: it shows which of four coupons the points count has reached and
     * reports taps on any of them.
     */
    public static class ConponListView extends ViewHolder<ConponListItem>{

        public ConponListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            NumberFormat.getCurrencyInstance();

        }

        /**
         * In load, five_conpon_bg, ten_conpon_bg, three_conpon_bg and four_conpon_bg are reached
         * at 5, 10, 15 and 20 points, and when tapped they report the values 5, 10, 15 and 20.
         */
        @BoundView(R.id.five_conpon_bg)
        private ImageView five_conpon_bg;
        @BoundView(R.id.ten_conpon_bg)
        private ImageView ten_conpon_bg;
        @BoundView(R.id.three_conpon_bg)
        private ImageView three_conpon_bg;
        @BoundView(R.id.four_conpon_bg)
        private ImageView four_conpon_bg;
        @Override
        public int resourceId() {
            return R.layout.conpon_list_show;
        }

        @Override
        public void load(final int position, ConponListItem data) {
            // Thresholds are checked from the highest down and are cumulative, so every coupon at
            // or below the count gets quanhui_own and the rest get quanhui. For example "12" fails
            // 20 and 15, passes 10, and marks five and ten as owned, three and four not. Each
            // branch sets all four images, so a reused holder keeps no image from an earlier row.
            if ((Integer.parseInt(data.jifen)) >= 20) {
                five_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                ten_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                three_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                four_conpon_bg.setImageResource(R.mipmap.quanhui_own);
            } else if ((Integer.parseInt(data.jifen)) >= 15) {
                five_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                ten_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                three_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                four_conpon_bg.setImageResource(R.mipmap.quanhui);
            } else if ((Integer.parseInt(data.jifen)) >= 10) {
                five_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                ten_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                three_conpon_bg.setImageResource(R.mipmap.quanhui);
                four_conpon_bg.setImageResource(R.mipmap.quanhui);
            } else if ((Integer.parseInt(data.jifen)) >= 5) {
                five_conpon_bg.setImageResource(R.mipmap.quanhui_own);
                ten_conpon_bg.setImageResource(R.mipmap.quanhui);
                three_conpon_bg.setImageResource(R.mipmap.quanhui);
                four_conpon_bg.setImageResource(R.mipmap.quanhui);
            } else {
                five_conpon_bg.setImageResource(R.mipmap.quanhui);
                ten_conpon_bg.setImageResource(R.mipmap.quanhui);
                three_conpon_bg.setImageResource(R.mipmap.quanhui);
                four_conpon_bg.setImageResource(R.mipmap.quanhui);
            }
            // Listeners are replaced on every load and capture this bind's position, along with a
            // fixed tag and value for the tapped coupon, here "one" and 5.
            five_conpon_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailsAdapter) adapter).onTriggerListenInView.getPositon(position, "one", 5);
                }
            });
            ten_conpon_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailsAdapter) adapter).onTriggerListenInView.getPositon(position, "two", 10);
                }
            });
            three_conpon_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailsAdapter) adapter).onTriggerListenInView.getPositon(position, "three", 15);
                }
            });
            four_conpon_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailsAdapter) adapter).onTriggerListenInView.getPositon(position, "four", 20);
                }
            });
        }
    }


    /**
     * Header data; load calls equals on mmend_url, so it must be non-null, and an empty string
     * means no image.
     */
    public static class ShowDetailsTopItem extends AppRecyclerAdapter.Item{
        public String mmend_url;
        public String  mmend_title;
        public String mmend_content;
        public String mmend_price;
        public String mmend_address;
        public String mmend_date;
        public String mmend_contactnumber;

        public String mmend_money;

        public String mmend_starttime;
        public String mmend_endtime;

    }


    /**
     * Renders the header row from a ShowDetailsTopItem.
     */
    public static class ShowDetailsTopView extends AppRecyclerAdapter.ViewHolder<ShowDetailsTopItem>{
        @BoundView(R.id.show_detail_imag)
        private ImageView show_detail_imag;
        @BoundView(R.id.show_detail_title)
        private TextView show_detail_title;
        @BoundView(R.id.show_detail_dizhi)
        private TextView show_detail_dizhi;
        @BoundView(R.id.show_detail_riqi)
        private TextView show_detail_riqi;
        @BoundView(R.id.show_detail_dianhua)
        private TextView show_detail_dianhua;
        @BoundView(R.id.show_detail_qian)
        private TextView show_detail_qian;
        @BoundView(R.id.show_detail_induce)
        private TextView show_detail_induce;
        @BoundView(R.id.show_detail_shijian)
        private TextView show_detail_shijian;
        public ShowDetailsTopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }

        @Override
        public int resourceId() {
            return R.layout.show_details_top_layout;
        }

        @Override
        public void load(int position, ShowDetailsTopItem data) {
            // An empty URL skips the image request, so the ImageView is left as it was.
            if(!data.mmend_url.equals("")) {
                GlideLoader.getInstance().get(data.mmend_url, show_detail_imag);
            }
            show_detail_title.setText(data.mmend_title);
            show_detail_dizhi.setText(data.mmend_address);
            show_detail_riqi.setText(data.mmend_date);
            // Start and end are joined with a hyphen, so "19:00" and "21:30" show as
            // "19:00-21:30".
            show_detail_shijian.setText(data.mmend_starttime+"-" +data.mmend_endtime);

            show_detail_dianhua.setText(data.mmend_contactnumber);
            show_detail_qian.setText(data.mmend_price);
            // A null or empty amount hides the extra line entirely; both branches set the
            // visibility because a reused holder may have hidden or shown it for another row.
            if(data.mmend_money==null||data.mmend_money.equals("")){
                show_detail_induce.setVisibility(View.GONE);
            }else {
                show_detail_induce.setVisibility(View.VISIBLE);
                show_detail_induce.setText(data.mmend_money);
            }
        }
    }



    /**
     * Single text value shown as a heading row.
     */
    public static class ShowDetailasTypeItem extends AppRecyclerAdapter.Item{
        public String tex;
    }


    /**
     * Renders a heading row by putting tex into show_details_name.
     */
    public static class ShowDetailasTypeView extends AppRecyclerAdapter.ViewHolder<ShowDetailasTypeItem>{
        @BoundView(R.id.show_details_name)
        private TextView show_details_name;
        public ShowDetailasTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.home_reference_tex_layout;
        }

        @Override
        public void load(int position, ShowDetailasTypeItem data) {
            show_details_name.setText(data.tex);
        }
    }


    /**
     * Body text shown in a MyTextView row.
     */
    public static class ShowDetailsTexItem extends AppRecyclerAdapter.Item{
        public  String matter;
    }

    /**
     * Renders a body text row by putting matter into details_text_content.
     */
    public static class ShowDetailsTexView extends AppRecyclerAdapter.ViewHolder<ShowDetailsTexItem>{
        @BoundView(R.id.details_text_content)
        private MyTextView details_text_content;

        public ShowDetailsTexView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.details_text_layout;
        }

        @Override
        public void load(int position, ShowDetailsTexItem data) {
            details_text_content.setText(data.matter);
        }
    }




    //评论
    public static class ShowDetaileEvaluateView extends AppRecyclerAdapter.ViewHolder<ReciewData> {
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



        /**
         * Comment rows are bound to ReciewData directly, with no separate Item wrapper in this
         * file.
         */
        public ShowDetaileEvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.vevuedetail_evaluate_layout;
        }

        @Override
        public void load(int position, ReciewData data) {
              review_head_name.setText(data.comment_name);
              review_date_tex.setText(data.comment_time);
              review_content_tex.setText(data.comment_body);
            // An empty comment_url skips the load and clears what a reused holder showed.
            if(!data.comment_url.equals("")) {
                GlideLoader.getInstance().get(data.comment_url, review_head_img);
            } else {
                Glide.clear(review_head_img);
            }
            // With no pictures the whole strip is hidden, and its children keep whatever
            // visibility they had until a row with pictures arrives.
            if(data.comment_pic.size()==0){
               review_pic_layout.setVisibility(View.GONE);
            }else {
               review_pic_layout.setVisibility(View.VISIBLE);
                // Picture j goes into child j of the layout. The layout needs at least as many
                // ImageView children as comment_pic has entries; the children past them are
                // hidden, since a reused holder may have shown them.
                for (int j = 0; j < review_pic_layout.getChildCount(); j++) {
                    review_pic_layout.getChildAt(j).setVisibility(j < data.comment_pic.size() ? View.VISIBLE : View.GONE);
                }
                // The first loop has already set which children show; this one only starts loads.
                // With three children and two URLs, children 0 and 1 are shown and loaded, and
                // child 2 stays hidden.
                for (int j = 0; j < data.comment_pic.size(); j++) {
                    GlideLoader.getInstance().get(data.comment_pic.get(j), (ImageView) review_pic_layout.getChildAt(j));
                }

            }
        }
    }

}
