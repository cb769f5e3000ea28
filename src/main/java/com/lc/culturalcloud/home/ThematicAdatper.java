/*
 * Recycler adapter for the topic page that chooses a holder by the item's class. A TouData becomes
 * the header with an image and a name, and a HistorActiveItem becomes a row with an image, title
 * and time. Only rows report taps, passing the literal type "type", the position and the whole
 * item to the listener given at construction; the header has no click handling.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HistorActiveItem;
import com.lc.culturalcloud.modle.TouData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class ThematicAdatper extends AppRecyclerAdapter {
    private OnTriggerListenInView onTriggerListenInView;

    public ThematicAdatper(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(TouData.class, TouView.class);
        addItemHolder(HistorActiveItem.class, HistoryActiveView.class);
    }

    /**
     * Display-only header: no listener is set, so taps on it reach nothing.
     */
    public static class TouView extends ViewHolder<TouData> {
        @BoundView(R.id.thematic_img)
        private ImageView thematic_img;
        @BoundView(R.id.thematic_name)
        private TextView thematic_name;

        public TouView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.thematic_tou_layout;
        }

        @Override
        public void load(int position, TouData item) {
            GlideLoader.getInstance().get(item.class_url, thematic_img);
            thematic_name.setText(item.class_name);
        }
    }


    public static class HistoryActiveView extends ViewHolder<HistorActiveItem> {

        @BoundView(R.id.history_features_item_img)
        private ImageView history_features_item_img;

        @BoundView(R.id.history_features_item_time)
        private TextView history_features_item_time;
        @BoundView(R.id.history_features_item_title)
        private TextView history_features_item_title;
        @BoundView(R.id.history_features_item_click)
        private LinearLayout history_features_item_click;

        public HistoryActiveView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.history_features_item_layout;
        }

        /**
         * The listener is replaced on each bind, so it carries the item and position of this bind.
         * The holder is static and reaches the listener through adapter cast to ThematicAdatper.
         */
        @Override
        public void load(int position, final HistorActiveItem item) {
            history_features_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ThematicAdatper) adapter).onTriggerListenInView.getPositon(position, "type", item);
                }
            });

            GlideLoader.getInstance().get(item.mmend_url, history_features_item_img);
            history_features_item_title.setText(item.mmend_title);
            history_features_item_time.setText(item.mmend_time);

        }
    }
}
