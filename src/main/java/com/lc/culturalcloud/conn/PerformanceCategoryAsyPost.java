/*
 * Request bound to Conn.JK_SHOWCLASS through @HttpInlet, carrying a classificationid that stays
 * null until the caller sets it; parserData rebuilds the response as a PerformanceCategoryModle by
 * turning the JSONObject back into text and handing it to Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.PerformanceCategoryModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：演出分类
 */
@HttpInlet(Conn.JK_SHOWCLASS)
public class PerformanceCategoryAsyPost extends BaseAsyPost<PerformanceCategoryModle> {
    public String classificationid;
    public PerformanceCategoryAsyPost(AsyCallBack<PerformanceCategoryModle> callBack) {
        super(callBack);
    }

    @Override
    protected PerformanceCategoryModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), PerformanceCategoryModle.class);
    }
}
