/*
 * Submits a feedback title and content for the stored user to Conn.JK_FEEDBACK and parses the
 * reply into a BaseModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.JK_FEEDBACK)
public class FeedBackAsyPost extends BaseAsyPost<BaseModle> {
    /**
     * title and content start as null and must be set by the caller, while uid is read from
     * storage when the object is built.
     */
    public String title;
    public String content;
    //用户id
    public String uid = CustomApp.prAccess.readUserId();
//  uid   用户id
//  title   标题
//  content    内容

    public FeedBackAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),BaseModle.class);
    }
}
