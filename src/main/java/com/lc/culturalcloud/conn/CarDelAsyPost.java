package com.lc.culturalcloud.conn;

import android.util.Base64;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//删除卡包  card_del_api

@HttpInlet(Conn.CARD_DEL_API)
public class CarDelAsyPost extends BaseAsyPost<BaseModle> {
    //用户id
    public String userid = CustomApp.prAccess.readUserId();

    /**
     * Stays null until the caller sets it.
     */
    public String cardid;//: "优惠卡id",

    /**
     * Computed once at construction from the token (the password's hash as sent at login) in
     * Base64.DEFAULT, which adds line breaks and a trailing newline.
     */
    public String password = Base64.encodeToString(CustomApp.prAccess.readTokk().getBytes(), Base64.DEFAULT);



    public CarDelAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Gson fills BaseModle from the data object; unknown keys are ignored.
     */
    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), BaseModle.class);
    }


}
