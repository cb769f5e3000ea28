/*
 * Request bound to Conn.JK_CARD_RECEVIE that declares no fields of its own; the callback passed in
 * receives a BaseModle, which parserData builds with Gson from the text of the response JSON.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：领取卡（积分兑换某个卡）
 */
@HttpInlet(Conn.JK_CARD_RECEVIE)
public class PointsChangeAsyPost extends BaseAsyPost<BaseModle> {

    public PointsChangeAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
