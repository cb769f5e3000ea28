/*
 * Lists point records, one row per PointsDetail, showing its description, its time and a signed,
 * coloured amount. integral_price is parsed as an int to pick the style. Values above zero get red
 * and a leading "+"; zero or below gets green, with the text as given.
 */
package com.lc.culturalcloud.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.PointsDetail;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class PointsAdapter extends AppRecyclerAdapter {

    public PointsAdapter(Object host) {
        super(host);
        addItemHolder(PointsDetail.class, PointsDetailView.class);
    }

    public static class PointsDetailView extends AppRecyclerAdapter.ViewHolder<PointsDetail> {

        @BoundView(R.id.points_item_title)
        private TextView points_item_title;
        @BoundView(R.id.points_item_time)
        private TextView points_item_time;
        @BoundView(R.id.points_item_num)
        private TextView points_item_num;

        public PointsDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.points_detail_item_layout;
        }

        @Override
        public void load(int position, PointsDetail pointsDetail) {
            points_item_title.setText(pointsDetail.integral_content);
            points_item_time.setText(pointsDetail.integral_posttime);

            // An empty price leaves the amount view untouched. Any other value must parse as an
            // int, or parseInt throws NumberFormatException. For example, "5" shows "+5积分" in red,
            // "-3" shows "-3积分" in green, and "0" shows "0积分" in green.
            if (!pointsDetail.integral_price.equals("")){
                if (Integer.parseInt(pointsDetail.integral_price) > 0){
                    points_item_num.setTextColor(context.getResources().getColor(R.color.com_red));
                        points_item_num.setText("+" + pointsDetail.integral_price + "积分");
                }else {
                    points_item_num.setTextColor(context.getResources().getColor(R.color.com_green));
                    points_item_num.setText(pointsDetail.integral_price + "积分");
                }
            }
        }
    }
}
