/*
 * Shows points-exchange entries in a recycler list: the constructor pairs
 * PointsChangeModle.PointsItemData items with the PointsListView holder, and each holder fills its
 * row from one item. A tap on a row's exchange button goes back through the adapter to the
 * OnTriggerListenInView passed in at construction, carrying the row position, the tag "duihuan"
 * and the whole item.
 */
package com.lc.culturalcloud.whomever;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.PointsChangeModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class PointsListAdapter extends AppRecyclerAdapter {
    /**
     * Receives exchange-button taps from every row; the holder is a static class, so it reaches
     * this field by casting its adapter back to PointsListAdapter.
     */
    private OnTriggerListenInView onTriggerListenInView;
    public PointsListAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(PointsChangeModle.PointsItemData.class,PointsListView.class);
    }
    public static class PointsListView extends ViewHolder<PointsChangeModle.PointsItemData> {

        @BoundView(R.id.points_item_date)
        private TextView points_item_date;
        @BoundView(R.id.points_item_time)
        private TextView points_item_time;
        @BoundView(R.id.points_item_imag)
        private ImageView points_item_imag;
        @BoundView(R.id.points_item_title)
        private TextView points_item_title;
        @BoundView(R.id.points_item_points)
        private TextView points_item_points;
        @BoundView(R.id.points_item_change_click)
        private TextView points_item_change_click;
        @BoundView(R.id.points_item_click)
        private LinearLayout points_item_click;

        public PointsListView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.points_item_layout;
        }

        @Override
        public void load(final int position, final PointsChangeModle.PointsItemData item) {
            GlideLoader.getInstance().get(item.mmend_url,points_item_imag);
            points_item_title.setText(item.mmend_name);
            points_item_date.setText(item.mmend_date);
            // Start and end are joined with a hyphen and no spaces, so "09:00" and "11:00" show as
            // "09:00-11:00".
            points_item_time.setText(item.mmend_starttime+"-"+item.mmend_endtime);
            // The price is shown as given, with no suffix and no special case for zero.
            points_item_points.setText(item.mmend_price);
            // The listener is set again on every bind and replaces the one from the item this view
            // showed before, so the captured position and item are those of the current bind.
            points_item_change_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PointsListAdapter)adapter).onTriggerListenInView.getPositon(position,"duihuan",item);
                }
            });
        }
    }
}
