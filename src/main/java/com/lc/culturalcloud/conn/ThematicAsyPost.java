/*
 * Request bound to Conn.JK_ACTIVE_SPECIAL carrying a pid set by the caller; parserData maps the
 * response onto a ThematicModle with Gson.
 */
package com.lc.culturalcloud.conn;

import android.util.Log;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.ThematicModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：专题活动
 */
@HttpInlet(Conn.JK_ACTIVE_SPECIAL)
public class ThematicAsyPost extends BaseAsyPost<ThematicModle> {
    public String pid;

    public ThematicAsyPost(AsyCallBack<ThematicModle> callBack) {
        super(callBack);
    }

    @Override
    protected ThematicModle parserData(JSONObject data) {
        // Writes the raw response to Logcat at error level under the tag "e" on every call, before
        // parsing.
        Log.e("e", data.toString());
        return new Gson().fromJson(data.toString(), ThematicModle.class);
    }
}
