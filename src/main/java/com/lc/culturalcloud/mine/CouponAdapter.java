/*
 * Recycler adapter that shows each CouponData as one row with title, amount, validity, number and
 * status. The coupon_type of a row decides its status text and whether a delete button is shown. A
 * tap on that button goes to the activity's listener with the tag "coupon" and the coupon number,
 * which the activity uses as the id to delete.
 */
package com.lc.culturalcloud.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.CouponData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class CouponAdapter extends AppRecyclerAdapter {
    /**
     * Listener supplied by the activity; the holders reach it by casting their adapter reference.
     */
    private OnTriggerListenInView onTriggerListenInView;
    public CouponAdapter(Object source, OnTriggerListenInView onTriggerListenInView) {
        super(source);
        this.onTriggerListenInView=onTriggerListenInView;
        addItemHolder(CouponData.class, CouponItemView.class);
    }
    public static class CouponItemView extends AppRecyclerAdapter.ViewHolder<CouponData>{


        @BoundView(R.id.coupon_item_title)
        private TextView coupon_item_title;//标题
        @BoundView(R.id.coupon_item_price)
        private TextView coupon_item_price;//抵用价格金额
        @BoundView(R.id.coupon_use_riqi)
        private TextView coupon_use_riqi;//使用日期
        @BoundView(R.id.coupon_item_type)
        private TextView coupon_item_type;//使用状态
        @BoundView(R.id.coupon_item_serial)
        private TextView coupon_item_serial;//优惠劵编号
        @BoundView(R.id.coupon_item_click)
        private LinearLayout coupon_item_click;//条目点击事件
        @BoundView(R.id.delet_btn)
        private ImageView delet_btn;//删除按钮
        @Override
        public int resourceId() {
            return R.layout.coupon_item_layout;
        }
        public CouponItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
        @Override
        public void load(final int position, final CouponData item) {
            coupon_item_title.setText(item.coupon_title);
            coupon_item_price.setText(item.coupon_moneym);
            coupon_use_riqi.setText("使用期限: "+item.coupon_jstime);
            coupon_item_serial.setText("优惠劵编号:"+item.coupon_cardid);
           // "1" means unused, so the delete button is shown and wired. "2" (used) and "3"
           // (expired) hide it, and any other value changes neither the status text nor the
           // button.
           if (item.coupon_type.equals("1")){
               coupon_item_type.setText("未使用");
               delet_btn.setVisibility(View.VISIBLE);
               // The listener is attached only in the unused branch, and a hidden (GONE) button
               // receives no taps.
               delet_btn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                      CouponAdapter couponAdapter=(CouponAdapter)adapter;
                      // coupon_cardid doubles as the id the activity sends in its delete request.
                      couponAdapter.onTriggerListenInView.getPositon(position,"coupon",item.coupon_cardid);
                   }
               });
           }else if (item.coupon_type.equals("2")){
               coupon_item_type.setText("已使用");
               delet_btn.setVisibility(View.GONE);
           }else if (item.coupon_type.equals("3")){
               coupon_item_type.setText("已经过期");
               delet_btn.setVisibility(View.GONE);
           }
        }
    }
}
