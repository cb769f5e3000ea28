/*
 * Request bound to Conn.JK_SHOWCLASS_LIST that carries two category ids, classificationid and
 * classificationid2, both null until set; parserData converts the response JSONObject to a string
 * and lets Gson fill a PlayListModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.PlayListModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：演出列表
 */
@HttpInlet(Conn.JK_SHOWCLASS_LIST)
public class PlayListAsyPost extends BaseAsyPost<PlayListModle> {
    public String classificationid;
    public String classificationid2;
    public PlayListAsyPost(AsyCallBack<PlayListModle> callBack) {
        super(callBack);
    }

    @Override
    protected PlayListModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), PlayListModle.class);
    }
}
