/*
 * Claims a coupon through the CARD_RECEVIE inlet for the stored user, using the price and ycid set
 * by the caller, and parses the reply as a BaseModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 领取优惠券
 */
@HttpInlet(Conn.CARD_RECEVIE)
public class CardRecevieAsyPost extends BaseAsyPost<BaseModle> {
    /**
     * Read once when the object is built, so an instance made before login or before an account
     * switch keeps the old user id.
     */
    public String userid = CustomApp.prAccess.readUserId();
    public String price ;
    public String ycid;

    public CardRecevieAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), BaseModle.class);
    }
}
