/*
 * Eight string fields typed as AppRecyclerAdapter.Item. StoreListModle, EvaluationVenuesListData
 * and ColletModle all use it, so field changes reach all three.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class StoreListData extends AppRecyclerAdapter.Item {

    public String venue_id;
    public String venue_name;
    public String venue_address;
    public String venue_link;
    public String venue_url;
    public String venue_zan;
    public String venue_hits;
    public String venue_jiaotong;

}
