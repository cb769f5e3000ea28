/*
 * Request bound to Conn.JK_STORE_LIST carrying two caller-set filters, szdq and cgid, both null by
 * default; parserData converts the response JSONObject to a string and lets Gson fill a
 * StoreListModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.StoreListModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：书店列表
 */
@HttpInlet(Conn.JK_STORE_LIST)
public class StoreListAsyPost extends BaseAsyPost<StoreListModle> {
    public String szdq;
    public String cgid;
    public StoreListAsyPost(AsyCallBack<StoreListModle> callBack) {
        super(callBack);
    }

    @Override
    protected StoreListModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), StoreListModle.class);
    }
}
