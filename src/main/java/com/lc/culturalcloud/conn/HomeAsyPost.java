/*
 * Fetches the home page data from Conn.JK_INDEX without any request fields and parses it into a
 * HomeModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.HomeModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 首页面的数据接口！
 */
@HttpInlet(Conn.JK_INDEX)
public class HomeAsyPost extends BaseAsyPost<HomeModle> {

    public HomeAsyPost(AsyCallBack<HomeModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Turns the data object back into a string so that Gson can bind it to HomeModle by field
     * name.
     */
    @Override
    protected HomeModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),HomeModle.class);
    }
}
