/*
 * Posts a forgotten-password request to Conn.JK_BACKPWD with the mobile, code and password that
 * the caller sets, and parses the reply as a BaseModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记密码！
 */
@HttpInlet(Conn.JK_BACKPWD)
public class BackpwdAsyPost extends BaseAsyPost<BaseModle> {
    public String mobile;
    public String code;
    public String password;
    public BackpwdAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Gson binds the data object to BaseModle by field name, and any missing keys keep their
     * defaults.
     */
    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),BaseModle.class);
    }
}
