/*
 * Request bound to Conn.JK_USER_COMMENT carrying the current user's id as uid, read from
 * CustomApp.prAccess at construction, and a type left null until set; parserData maps the response
 * onto a ReciewModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.ReciewModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：获取我的评论列表
 */
@HttpInlet(Conn.JK_USER_COMMENT)
public class ReviewAsyPost extends BaseAsyPost<ReciewModle> {
    public String uid = CustomApp.prAccess.readUserId();
    public String type;

    public ReviewAsyPost(AsyCallBack<ReciewModle> callBack) {
        super(callBack);
    }

    @Override
    protected ReciewModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), ReciewModle.class);
    }
}
