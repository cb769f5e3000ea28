/*
 * Request bound to Conn.JK_VENUE_DETAILS carrying a caller-set venue id and a uid read from
 * CustomApp.prAccess when the object is constructed; parserData turns the response JSONObject back
 * into text and lets Gson fill a VenueDetailDataModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.VenueDetailDataModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：场馆详情
 */
@HttpInlet(Conn.JK_VENUE_DETAILS)
public class VenueDetailsAsyPost extends BaseAsyPost<VenueDetailDataModle> {
    public String id;
    public String uid = CustomApp.prAccess.readUserId();

    public VenueDetailsAsyPost(AsyCallBack<VenueDetailDataModle> callBack) {
        super(callBack);
    }

    @Override
    protected VenueDetailDataModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), VenueDetailDataModle.class);
    }
}
