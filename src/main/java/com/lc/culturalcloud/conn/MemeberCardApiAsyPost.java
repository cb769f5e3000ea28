package com.lc.culturalcloud.conn;

import android.util.Base64;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：会员卡接口
 */
@HttpInlet(Conn.MEMEBER_CARD_API)
public class MemeberCardApiAsyPost extends BaseAsyPost<BaseModle> {
    public String userid = CustomApp.prAccess.readUserId();
    public String showid;
    public String price = "";
    /**
     * Built once at construction: the stored token (the password's hash as sent at login),
     * Base64-encoded. Base64.DEFAULT ends the result with a newline.
     */
    public String password = Base64.encodeToString(CustomApp.prAccess.readTokk().getBytes(), Base64.DEFAULT);

    public MemeberCardApiAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
