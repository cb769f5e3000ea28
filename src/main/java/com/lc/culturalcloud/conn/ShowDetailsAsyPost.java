/*
 * Request bound to Conn.SHOW_DETAILS carrying a showid and a flag set by the caller, plus the user
 * id read from CustomApp.prAccess when the object is built; parserData maps the response JSON onto
 * a ShowDetailsModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.ShowDetailsModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：演出详情
 */
@HttpInlet(Conn.SHOW_DETAILS)
public class ShowDetailsAsyPost extends BaseAsyPost<ShowDetailsModle> {
    public String showid;
    public String userid = CustomApp.prAccess.readUserId();
    public String flag;

    public ShowDetailsAsyPost(AsyCallBack<ShowDetailsModle> callBack) {
        super(callBack);
    }

    @Override
    protected ShowDetailsModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), ShowDetailsModle.class);
    }
}
