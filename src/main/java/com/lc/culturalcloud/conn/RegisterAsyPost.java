/*
 * Request bound to Conn.JK_REGISTER holding mobile, nickname, password and code, all null until
 * the caller assigns them; parserData maps the response JSON onto a RegModel with Gson, the type
 * the callback expects.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.RegModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：注册会员
 */
@HttpInlet(Conn.JK_REGISTER)
public class RegisterAsyPost extends BaseAsyPost<RegModel> {
    public String mobile;
    public String nickname;
    public String password;
    public String code;

    public RegisterAsyPost(AsyCallBack<RegModel> callBack) {
        super(callBack);
    }

    @Override
    protected RegModel parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), RegModel.class);
    }
}
