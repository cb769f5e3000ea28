/*
 * Recycler adapter for the favourites list, which draws two kinds of rows from one list. The
 * constructor registers a holder class for each item class: StoreListData with ColletVenueView and
 * HomeRecommendModle with ColletPerformView. Which rows appear therefore depends only on which
 * list the activity adds. Each holder fills its views in load and passes the row tap to the
 * adapter's listener with a tag string and the item's id, leaving navigation to that listener.
 */
package com.lc.culturalcloud.mine;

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

public class ColletAdapter extends AppRecyclerAdapter {
    /**
     * Set once in the constructor; the holders read it through their adapter reference.
     */
    private OnTriggerListenInView onTriggerListenInView;
    public ColletAdapter(Object source, OnTriggerListenInView onTriggerListenInView) {
        super(source);
        this.onTriggerListenInView=onTriggerListenInView;
        addItemHolder(StoreListData.class, ColletVenueView.class);
        addItemHolder(HomeRecommendModle.class, ColletPerformView.class);
    }
    /**
     * Row for a favourited performance, with image, title, date and weekday/time.
     */
    public static class ColletPerformView extends AppRecyclerAdapter.ViewHolder<HomeRecommendModle>{
        @BoundView(R.id.collet_perform_item_img)//演出图片
        private ImageView collet_perform_item_img;
        @BoundView(R.id.collet_perform_item_title)//演出标题
        private TextView collet_perform_item_title;
        @BoundView(R.id.collet_perform_item_riqi)//演出日期
        private TextView collet_perform_item_riqi;
        @BoundView(R.id.collet_perform_item_time)//演出星期及时间
        private TextView collet_perform_item_time;
        @BoundView(R.id.collet_perform_item_click)//条目点击事件
        private LinearLayout collet_perform_item_click;
        @Override
        public int resourceId() {
            return R.layout.collet_perform_item_layout;
        }
        public ColletPerformView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        @Override
        public void load(final int position, final HomeRecommendModle item) {
            collet_perform_item_title.setText(item.mmend_title);
            collet_perform_item_riqi.setText(item.mmend_time);
            collet_perform_item_time.setText(item.mmend_shijian);

            // An empty mmend_url skips the image load entirely.
            if (!item.mmend_url.equals("")){
                GlideLoader.getInstance().get(item.mmend_url,collet_perform_item_img);
            }
            // The listener is set again on every bind, so it carries this binding's position and
            // item. The adapter reference is cast back to ColletAdapter to reach its private
            // listener, which a static nested class may read.
            collet_perform_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ColletAdapter colletAdapter=(ColletAdapter)adapter;
                    // ColletActivity's listener matches the tag "yanchu" with mmend_id to open the
                    // show detail screen.
                    colletAdapter.onTriggerListenInView.getPositon(position,"yanchu",item.mmend_id);
                }
            });
        }
    }

    /**
     * Row for a favourited venue, with image, name and address.
     */
    public static class ColletVenueView extends AppRecyclerAdapter.ViewHolder<StoreListData>{
        @BoundView(R.id.collet_item_img)//场馆图片
        private ImageView collet_item_img;
        @BoundView(R.id.collet_item_title)//场馆标题
        private TextView collet_item_title;
        @BoundView(R.id.collet_item_adress)//场馆地址
        private TextView collet_item_adress;
        @BoundView(R.id.collet_item_click)//条目点击事件
        private LinearLayout collet_item_click;
        @Override
        public int resourceId() {
            return R.layout.collet_veuve_item_layout;
        }
        public ColletVenueView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        @Override
        public void load(final int position, final StoreListData item) {
            collet_item_title.setText(item.venue_name);
            // The address follows a fixed label, so an empty venue_address still shows the label.
            collet_item_adress.setText("地址:"+item.venue_address);

            // Same rule as the performance row: an empty venue_url skips loading.
            if (!item.venue_url.equals("")){
                GlideLoader.getInstance().get(item.venue_url,collet_item_img);
            }
            collet_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ColletAdapter colletAdapter=(ColletAdapter)adapter;
                    // The tag "changguan" with venue_id routes to the venue detail screen in
                    // ColletActivity.
                    colletAdapter.onTriggerListenInView.getPositon(position,"changguan",item.venue_id);
                }
            });
        }
    }
}
