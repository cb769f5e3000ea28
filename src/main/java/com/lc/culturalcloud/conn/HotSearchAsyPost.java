/*
 * Loads hot search terms from Conn.HOT_SEARCH for an infoid and parses them into a HotSearchModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.HotSearchModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.HOT_SEARCH)
public class HotSearchAsyPost extends BaseAsyPost<HotSearchModle>{

    /**
     * Defaults to 0, so callers only need to set it when they want a different infoid.
     */
    public int infoid = 0;

    public HotSearchAsyPost(AsyCallBack<HotSearchModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected HotSearchModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString() , HotSearchModle.class);
    }
}
