/*
 * Request bound to Conn.JK_DOCKETLIST that pairs a caller-set filestatus with the user id read
 * from CustomApp.prAccess when the object is constructed; parserData maps the response onto a
 * RepairListModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.RepairListModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：维修工单列表
 */
@HttpInlet(Conn.JK_DOCKETLIST)
public class RepairListAsyPost extends BaseAsyPost<RepairListModle> {
    public String filestatus;
    public String userid = CustomApp.prAccess.readUserId();

    public RepairListAsyPost(AsyCallBack<RepairListModle> callBack) {
        super(callBack);
    }

    @Override
    protected RepairListModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), RepairListModle.class);
    }
}
