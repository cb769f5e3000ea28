/*
 * Changes the stored user's password through Conn.JK_PWDUPDATE, taking the old password, the new
 * one and its repeat from the caller, and parses the reply into a BaseModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.JK_PWDUPDATE)
public class ChangePasswordAsyPost extends BaseAsyPost<BaseModle> {
    //  oldpassword  原密码
    //  password  新密码
    //  uid   用户ID
    //  repassword   重复新密码
    public String oldpassword;
    public String password;
    /**
     * Filled from storage at construction, so build a fresh instance after login rather than
     * reusing an older one.
     */
    public String uid = CustomApp.prAccess.readUserId();
    /**
     * Nothing here compares repassword with password.
     */
    public String repassword;

    public ChangePasswordAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), BaseModle.class);
    }
}
