/*
 * Four string fields typed as AppRecyclerAdapter.Item. HomeModle.HomeData keeps a list of these.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HomeHuiMinModle extends AppRecyclerAdapter.Item {

    public String huimin_id;
    public String huimin_cgname;
    public String huimin_picurl;
    public String huimin_title;
}
