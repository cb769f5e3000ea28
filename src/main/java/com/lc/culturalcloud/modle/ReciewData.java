/*
 * One comment entry typed as AppRecyclerAdapter.Item. ReciewModle, ShowDetailsModle and
 * VenueTypeModle all use it, so field changes reach all three.
 */
package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class ReciewData extends AppRecyclerAdapter.Item {
    /**
     * "comment_id":评论信息表主键
         "comment_merge_id":信息表主键
         "comment_url":用户头像
         "comment_time":评论时间
         "comment_name":评论人名称
         "comment_title":评价标题
         "comment_body":评价详情
         "comment_address":地址
         "comment_pic":图片
     */

    public String comment_id;
    public String comment_merge_id;
    public String comment_url;
    public String comment_time;
    public String comment_name;
    public String comment_title;
    public String comment_body;
    public String comment_address;
    /**
     * Not covered by the field notes above; it is the only field here without the comment_ prefix.
     */
    public String mmend_money;
    /**
     * A list rather than a single string, so one entry can carry several picture values; it is
     * null until assigned.
     */
    public ArrayList<String> comment_pic;
}
