/*
 * Logs in with a mobile number and password through Conn.JK_LOGIN and parses the reply into a
 * LoginModle, the same model that face login returns.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.LoginModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 登录数据接口
 */
@HttpInlet(Conn.JK_LOGIN)
public class LoginAsyPost extends BaseAsyPost<LoginModle> {

    public String mobile; //电话号码
    public String password; //密码
    public LoginAsyPost(AsyCallBack<LoginModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Gson copies the matching keys of the data object into LoginModle and ignores keys that have
     * no matching field.
     */
    @Override
    protected LoginModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),LoginModle.class);
    }
}
