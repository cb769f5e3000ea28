/*
 * Request bound to Conn.JK_BENEFIT_CARD with a benefit_title that starts as an empty string, not
 * null; parserData turns the response JSON into a PointsChangeModle with Gson, the type the
 * constructor's callback is declared to receive.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.PointsChangeModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：积分兑换卡列表
 */
@HttpInlet(Conn.JK_BENEFIT_CARD)
public class PointsListAsyPost extends BaseAsyPost<PointsChangeModle> {
    public String benefit_title = "";

    public PointsListAsyPost(AsyCallBack<PointsChangeModle> callBack) {
        super(callBack);
    }

    @Override
    protected PointsChangeModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), PointsChangeModle.class);
    }
}
