/*
 * Request bound to Conn.JK_VENUE_TYPE carrying ycid and type strings, both null until the caller
 * assigns them; parserData converts the response JSON to text and lets Gson fill a VenueTypeModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.VenueTypeModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：场馆类型
 */
@HttpInlet(Conn.JK_VENUE_TYPE)
public class VenueTypeAsyPost extends BaseAsyPost<VenueTypeModle> {
    public String ycid;
    public String type;

    public VenueTypeAsyPost(AsyCallBack<VenueTypeModle> callBack) {
        super(callBack);
    }

    @Override
    protected VenueTypeModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), VenueTypeModle.class);
    }
}
