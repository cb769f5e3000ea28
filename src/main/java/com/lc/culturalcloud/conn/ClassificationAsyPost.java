/*
 * Fetches calendar category data from Conn.JK_CALEN for a date and a category id, and parses it
 * into a ClassificationModle. It has the same fields as CalendarShowNumAsyPost but uses another
 * endpoint and model.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.ClassificationModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 classificationid   分类id  最新 ：0
 calendardate    时间
 */

@HttpInlet(Conn.JK_CALEN)
public class ClassificationAsyPost extends BaseAsyPost<ClassificationModle> {
    /**
     * Starts at "0", which the notes above mark as the latest category.
     */
    public String classificationid = "0";
    public String calendardate;
    public ClassificationAsyPost(AsyCallBack<ClassificationModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected ClassificationModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),ClassificationModle.class);
    }
}
