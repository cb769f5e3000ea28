/*
 * Plain holder with no logic. Every field, including the counts, is a String, so any numeric use
 * needs parsing first.
 */
package com.lc.culturalcloud.modle;

import java.util.ArrayList;

public class QianDaoDetailsData {
    /**
     * "frequency":本月签到次数
     "years":签到年份
     "details":[签到日期]
     "integral":当前积分
     */

    public String frequency;
    public String years;
    public ArrayList<String> details;
    public String integral;
}
