/*
 * Binds the region rows of a recycler list and sends each row's taps back to the one listener the
 * adapter holds. The row holder is static and keeps no listener of its own, so at tap time it
 * casts its adapter to StoreAddressAdapter to reach that listener. This works only for holders
 * this adapter creates.
 */
package com.lc.culturalcloud.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.StoreAddressModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

/**
 * Region drop-down: one row per StoreAddressData showing its region_name. A tap reports the row's
 * list position, the tag "address" and the tapped StoreAddressData.
 */
public class StoreAddressAdapter extends AppRecyclerAdapter {

    /**
     * Shared by every row. It is set once in the constructor and read by a holder only when a row
     * is tapped.
     */
    private OnTriggerListenInView onTriggerListenInView;

    public StoreAddressAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        // Only StoreAddressData has a holder in this adapter.
        addItemHolder(StoreAddressModle.StoreAddressData.class, StoreAddressView.class);
    }

    public static class StoreAddressView extends AppRecyclerAdapter.ViewHolder<StoreAddressModle.StoreAddressData> {

        @BoundView(R.id.store_address_item_name)
        private TextView store_address_item_name;

        public StoreAddressView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.store_address_item_layout;
        }

        @Override
        public void load(final int position, final StoreAddressModle.StoreAddressData item) {
            store_address_item_name.setText(item.region_name);
            // Each bind replaces the earlier click listener, so a recycled row reports the item it
            // shows now, not the one it showed before.
            store_address_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((StoreAddressAdapter) adapter).onTriggerListenInView.getPositon(position, "address", item);
                }
            });
        }
    }
}
