/*
 * Request bound to Conn.JK_SIGN_DETAILS carrying the user id and a year_month that the caller must
 * set. Unlike its siblings it overrides parser rather than parserData, and turns the JSON it is
 * given into a QianDaoDetailsModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.QianDaoDetailsModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：签到详情
 */
@HttpInlet(Conn.JK_SIGN_DETAILS)
public class QianDaoDetailsAsyPost extends BaseAsyPost<QianDaoDetailsModle> {
    public String userid = CustomApp.prAccess.readUserId();
    public String year_month;


    public QianDaoDetailsAsyPost(AsyCallBack<QianDaoDetailsModle> callBack) {
        super(callBack);
    }


    @Override
    protected QianDaoDetailsModle parser(JSONObject json) throws Exception {
        return new Gson().fromJson(json.toString(), QianDaoDetailsModle.class);
    }
}
