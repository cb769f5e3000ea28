package com.lc.culturalcloud.conn;

import android.util.Base64;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.util.UtilMD5;

import org.json.JSONObject;

/**
 * 名字：会员卡接口
 */
@HttpInlet("jk/xin/memeber_card_api.php")
public class MemeberCardApiAsyPost extends BaseAsyPost<BaseModle> {
    public String userid = CustomApp.prAccess.readUserId();
    public String showid;
    public String price = "";
    /**
     * Built once at construction: the stored token is trimmed, hashed and Base64-encoded.
     * Base64.DEFAULT ends the result with a newline. A null token throws here.
     */
    public String password = Base64.encodeToString(UtilMD5.MD5EncodeCount(CustomApp.prAccess.readTokk().toString().trim(), "UTF-8", 2).getBytes(), Base64.DEFAULT);

    public MemeberCardApiAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
