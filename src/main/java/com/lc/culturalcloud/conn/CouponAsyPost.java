/*
 * Loads the stored user's coupon list from Conn.JK_CARD_MEMBER and parses it into a CouponModle.
 * Its only field, uid, needs no input from the caller.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.CouponModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//优惠券列表
@HttpInlet(Conn.JK_CARD_MEMBER)
public class CouponAsyPost extends BaseAsyPost<CouponModle> {
    //用户id
    public String uid = CustomApp.prAccess.readUserId();

    /**
     * uid is read when the object is built, so create a new instance after the user changes.
     */
    public CouponAsyPost(AsyCallBack<CouponModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected CouponModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), CouponModle.class);
    }
}
