package com.lc.culturalcloud.modle;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class PointsDetail extends AppRecyclerAdapter.Item {
    /**
     * "integral_content":积分内容,
     * "integral_price":-2 正数 加分 负数 扣分
     * "integral_posttime":积分时间
     */

    public String integral_content;
    /**
     * Signed string such as "-2" or "5"; parse to int before summing totals.
     */
    public String integral_price;
    public String integral_posttime;
}
