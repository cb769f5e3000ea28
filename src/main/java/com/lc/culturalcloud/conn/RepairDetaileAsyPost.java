/*
 * Request bound to Conn.DOCKET_SHOW that names one record through docket_id, null until set;
 * parserData turns the response JSONObject back into text and lets Gson fill a RepairDetaileModle
 * for the callback.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.RepairDetaileModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：报修单明细
 */
@HttpInlet(Conn.DOCKET_SHOW)
public class RepairDetaileAsyPost extends BaseAsyPost<RepairDetaileModle> {
    public String docket_id;

    public RepairDetaileAsyPost(AsyCallBack<RepairDetaileModle> callBack) {
        super(callBack);
    }

    @Override
    protected RepairDetaileModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), RepairDetaileModle.class);
    }
}
