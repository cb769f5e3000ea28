/*
 * Eight coupon string fields with no logic, typed as AppRecyclerAdapter.Item so they can be used
 * wherever that item type is expected. CouponModle keeps them in its results list.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class CouponData extends AppRecyclerAdapter.Item {

    public String coupon_id;
    public String coupon_cardid;
    public String coupon_title;
    public String coupon_moneym;
    public String coupon_kstime;
    public String coupon_jstime;
    public String coupon_ycid;
    public String coupon_type;
}
