/*
 * Request bound to Conn.VENUES_ZAN carrying venuesid, two int selectors and the user id read at
 * construction; parserData maps the response onto a BaseModle with Gson.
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
 * 名字：点赞，取消点赞
 */
@HttpInlet(Conn.VENUES_ZAN)
public class VenuesZanAsyPost extends BaseAsyPost<BaseModle> {
    public String venuesid;
    /**
     * Both ints default to 0, so a selector the caller leaves unset still holds 0 rather than
     * null.
     */
    public int type;
    public int id_type;
    public String userid = CustomApp.prAccess.readUserId();

    public VenuesZanAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
