/*
 * Shows repair records in a RecyclerView, one row per RepairListData with a photo, an address, a
 * case number and a report time. The constructor maps RepairListData to the RepairListView holder.
 * Tapping a row passes its position, the tag "repair" and the record's docket_id to the listener
 * supplied by the host.
 */
package com.lc.culturalcloud.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.RepairListData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class RepairListAdapter extends AppRecyclerAdapter {

    /**
     * Set once in the constructor; the static holder reaches it through its adapter reference when
     * a row is tapped.
     */
    private OnTriggerListenInView onTriggerListenInView;

    public RepairListAdapter(Object context,OnTriggerListenInView onTriggerListenInView) {
        super(context);
        this.onTriggerListenInView = onTriggerListenInView;
        // Registers the holder for the data class, so every RepairListData item added to this
        // adapter is bound by RepairListView.
        addItemHolder(RepairListData.class, RepairListView.class);
    }

    public static class RepairListView extends AppRecyclerAdapter.ViewHolder<RepairListData> {

        @BoundView(R.id.repair_list_item_img)
        private ImageView repair_list_item_img;
        @BoundView(R.id.repair_list_item_address)
        private TextView repair_list_item_address;
        @BoundView(R.id.repair_list_item_num)
        private TextView repair_list_item_num;
        @BoundView(R.id.repair_list_item_time)
        private TextView repair_list_item_time;
        @BoundView(R.id.repair_list_item_click)
        private LinearLayout repair_list_item_click;

        public RepairListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.repair_list_item_layout;
        }

        @Override
        public void load(final int position, final RepairListData data) {
            // An empty docket_url skips the Glide load, and the image view keeps whatever it
            // already shows.
            if (!data.docket_url.equals("")){
                GlideLoader.getInstance().get(data.docket_url, repair_list_item_img);
            }
            repair_list_item_address.setText("地址:" + data.docket_address);
            repair_list_item_num.setText("案卷编号:" + data.docket_number);
            repair_list_item_time.setText("上报时间" + data.docket_time);
            // A new listener is set on every bind, so it carries this row's position and
            // docket_id. The cast assumes the owning adapter is a RepairListAdapter.
            repair_list_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RepairListAdapter)adapter).onTriggerListenInView.getPositon(position,"repair",data.docket_id);
                }
            });
        }
    }

}
