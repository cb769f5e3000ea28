/*
 * Asks the exhibition calendar endpoint, Conn.CALENDAR, for one date and category, and parses the
 * reply into a CalendarShowNumModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.CalendarShowNumModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *展览日历
 *calendardate    时间
 classificationid   分类id  最新 ：0
 */

@HttpInlet(Conn.CALENDAR)
public class CalendarShowNumAsyPost extends BaseAsyPost<CalendarShowNumModle> {
    /**
     * Defaults to "0", which the notes above mark as the latest category, so callers only need to
     * set it when they want a filter.
     */
    public String classificationid = "0";
    /**
     * Stays null until the caller sets it.
     */
    public String calendardate;
    public CalendarShowNumAsyPost(AsyCallBack<CalendarShowNumModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected CalendarShowNumModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),CalendarShowNumModle.class);
    }
}
