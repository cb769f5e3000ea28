/*
 * Request bound to Conn.JK_WEIXIN_LOGIN carrying a single code, null until set; parserData maps
 * the response JSON onto a LoginModle with Gson, the type its callback expects.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.LoginModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：微信登录/注册
 */
@HttpInlet(Conn.JK_WEIXIN_LOGIN)
public class WeiXinLoginAsyGet extends BaseAsyPost<LoginModle> {

    public String code;

    public WeiXinLoginAsyGet(AsyCallBack<LoginModle> callBack) {
        super(callBack);
    }

    @Override
    protected LoginModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), LoginModle.class);
    }
}
