/*
 * Request bound to Conn.JK_ARTIVITY that declares no fields; its constructor only hands the
 * callback to BaseAsyPost, and parserData turns the text of the response JSON into a WhomeverModle
 * with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.WhomeverModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：活动列表
 */
@HttpInlet(Conn.JK_ARTIVITY)
public class WhomeverListAsyPost extends BaseAsyPost<WhomeverModle> {
    public WhomeverListAsyPost(AsyCallBack<WhomeverModle> callBack) {
        super(callBack);
    }

    @Override
    protected WhomeverModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), WhomeverModle.class);
    }
}
