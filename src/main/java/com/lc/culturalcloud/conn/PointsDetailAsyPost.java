/*
 * Request bound to Conn.JK_INTEGRAL carrying a uid that, unlike several sibling requests, is not
 * read from CustomApp.prAccess and stays null until the caller sets it; parserData maps the
 * response onto a PointsDetailModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.PointsDetailModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：积分明细
 */
@HttpInlet(Conn.JK_INTEGRAL)
public class PointsDetailAsyPost extends BaseAsyPost<PointsDetailModle> {
    public String uid;
    public PointsDetailAsyPost(AsyCallBack<PointsDetailModle> callBack) {
        super(callBack);
    }

    @Override
    protected PointsDetailModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), PointsDetailModle.class);
    }
}
