/*
 * Request bound to Conn.JK_TELCODE carrying only a mobile number, null until set; parserData maps
 * the response JSON onto a plain BaseModle with Gson for the callback.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：验证码
 */
@HttpInlet(Conn.JK_TELCODE)
public class TelcodeAsyPost extends BaseAsyPost<BaseModle> {
    public String mobile;

    public TelcodeAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
