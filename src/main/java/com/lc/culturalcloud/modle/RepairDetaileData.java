/*
 * Plain holder of nine string fields with no logic. The three images arrive as the separate fields
 * docket_url1 to docket_url3 rather than as a list, so a fourth image would need a new field.
 */
package com.lc.culturalcloud.modle;

public class RepairDetaileData {
    /**
     * "docket_number":工单号
     "docket_processingtime":处理时间
     "docket_description":描述
     "docket_replydescription":处理批复
     "docket_time":申请时间
     "docket_address":申请地址
     "docket_url1":图片（3张）
     "docket_url2":
     "docket_url3":
     */

    public String docket_number;
    public String docket_processingtime;
    public String docket_description;
    public String docket_replydescription;
    public String docket_time;
    public String docket_address;
    public String docket_url1;
    public String docket_url2;
    public String docket_url3;
}
