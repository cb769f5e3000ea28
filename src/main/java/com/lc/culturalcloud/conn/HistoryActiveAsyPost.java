/*
 * Requests the history activity list from Conn.JK_HISTORY_ACTIVE, with no fields of its own to
 * set, and parses the reply into a HistoryActiveModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.HistoryActiveModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.JK_HISTORY_ACTIVE)
public class HistoryActiveAsyPost extends BaseAsyPost<HistoryActiveModle> {


    public HistoryActiveAsyPost(AsyCallBack<HistoryActiveModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Gson skips any JSON key that has no matching HistoryActiveModle field.
     */
    @Override
    protected HistoryActiveModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),HistoryActiveModle.class);
    }
}
