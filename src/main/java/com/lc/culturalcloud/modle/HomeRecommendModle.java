/*
 * Eleven string fields with no logic, typed as AppRecyclerAdapter.Item. HomeModle,
 * ClassificationModle, ColletModle, PlayListModle, VenueTypeModle and WhomeverModle all list
 * these, so renaming or retyping a field affects every one of them.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HomeRecommendModle extends AppRecyclerAdapter.Item {

    public String mmend_id;
    public String mmend_time;
    public String mmend_date;
    public String mmend_title;
    public String mmend_url;
    public String mmend_description;
    public String mmend_activityunit;
    public String mmend_price;
    public String mmend_riqi;
    public String mmend_shijian;
    public String mmend_endtime;

}
