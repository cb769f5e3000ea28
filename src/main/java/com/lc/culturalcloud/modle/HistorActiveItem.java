/*
 * Five string fields typed as AppRecyclerAdapter.Item. Both HistoryActiveModle and ThematicModle
 * list these, so changes reach both.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HistorActiveItem extends AppRecyclerAdapter.Item {

    public String mmend_id;
    public String mmend_link;
    public String mmend_time;
    public String mmend_title;
    public String mmend_url;
}
