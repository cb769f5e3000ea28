/*
 * Logs in with a face value through Conn.FACELOG and parses the reply into the same LoginModle
 * that the mobile login uses.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.LoginModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 文化人登录
 */
@HttpInlet(Conn.FACELOG)
public class FaceLoginAsyPost extends BaseAsyPost<LoginModle> {

    /**
     * The only input, and it stays null until the caller sets it.
     */
    public String face;

    public FaceLoginAsyPost(AsyCallBack<LoginModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected LoginModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), LoginModle.class);
    }


}
