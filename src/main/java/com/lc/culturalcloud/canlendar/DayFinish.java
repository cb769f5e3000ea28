/*
 * Holds one calendar day with a count named all, and formats its date as a yyyyMMdd string.
 */
package com.lc.culturalcloud.canlendar;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class DayFinish extends AppRecyclerAdapter.Item {
    public int day;
    public int all;
    public int year;
    public int month;
    public DayFinish(int day ,int all){
        this.day = day;
        this.all = all;
    }
    public DayFinish(int day ,int all, int year, int month){
        this.year = year;
        this.month = month;
        this.day = day;
        this.all = all;
    }
    /**
     * Pads month and day to two digits, so 2016, 4, 7 gives "20160407". The two-argument
     * constructor leaves year and month at 0.
     */
    public String getDate(){
        return year +""+ (month < 10 ? "0"+ month : "" + month )
                + (day< 10 ? "0"+day : "" + day );
    }
}
