/*
 * Request bound to Conn.JK_REGION that declares no fields; its constructor only passes the
 * callback up, and parserData turns the text of the response JSON into a StoreAddressModle with
 * Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.StoreAddressModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：地区
 */
@HttpInlet(Conn.JK_REGION)
public class StoreAddressAsyPost extends BaseAsyPost<StoreAddressModle> {
    public StoreAddressAsyPost(AsyCallBack<StoreAddressModle> callBack) {
        super(callBack);
    }

    @Override
    protected StoreAddressModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), StoreAddressModle.class);
    }
}
