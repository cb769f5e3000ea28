/*
 * Lists venues in a RecyclerView. Each StoreListData row shows the venue image and name. A tap on
 * the row is reported as getPositon(position, "item", venue_id) to the listener given at
 * construction. The adapter keeps that listener, and the static holder class reaches it through
 * its adapter reference.
 */
package com.lc.culturalcloud.venues;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.StoreListData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class VenuesAdapter extends AppRecyclerAdapter {

    private OnTriggerListenInView onTriggerListenInView;

    public VenuesAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;

        // Pairs StoreListData items with VenuesListView, so those items are bound with that holder
        // and its venues_item_layout.
        addItemHolder(StoreListData.class, VenuesListView.class);
    }

    public static class VenuesListView extends AppRecyclerAdapter.ViewHolder<StoreListData> {

        @BoundView(R.id.venues_item_click)
        private RelativeLayout venues_item_click;

        @BoundView(R.id.venues_item_img)
        private ImageView venues_item_img;

        @BoundView(R.id.venues_item_title)
        private TextView venues_item_title;

        public VenuesListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.venues_item_layout;
        }

        @Override
        public void load(final int position, final StoreListData storeData) {
            GlideLoader.getInstance().get(storeData.venue_url, venues_item_img);
            venues_item_title.setText(storeData.venue_name);

            // The click listener is set again on every bind, so a recycled row reports the
            // position and venue_id of the item it shows now. The cast only holds while this
            // holder belongs to a VenuesAdapter.
            venues_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VenuesAdapter)adapter).onTriggerListenInView.getPositon(position, "item", storeData.venue_id);
                }
            });
        }
    }
}
