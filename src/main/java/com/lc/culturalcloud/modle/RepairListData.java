/*
 * Five string fields typed as AppRecyclerAdapter.Item. It has a single docket_url, unlike the
 * three URL fields of RepairDetaileData. RepairListModle lists these.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RepairListData extends AppRecyclerAdapter.Item {
    /**
     * "docket_id":报修主键
     "docket_time":申请时间
     "docket_number":单号
     "docket_address":地址
     "docket_url":图片（只有一张）
     */

    public String docket_id;
    public String docket_time;
    public String docket_number;
    public String docket_address;
    public String docket_url;
}
