/*
 * Request for the Conn.JK_INFORMATION endpoint, bound through @HttpInlet; uid starts as an empty
 * string rather than null, and parserData maps the response JSON onto a MineModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.MineModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：我的信息明细
 */
@HttpInlet(Conn.JK_INFORMATION)
public class MineAsyPost extends BaseAsyPost<MineModle> {
    public String uid = "";
    public MineAsyPost(AsyCallBack<MineModle> callBack) {
        super(callBack);
    }

    @Override
    protected MineModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), MineModle.class);
    }
}
