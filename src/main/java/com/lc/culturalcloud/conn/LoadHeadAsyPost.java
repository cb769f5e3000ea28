/*
 * Uploads a new profile picture file for the stored user to Conn.JK_HEADIMGURL_UPDATE and parses
 * the reply into a LoadHeadModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.home.LoadHeadModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/**
 * 修改头像提交的
 */
@HttpInlet(Conn.JK_HEADIMGURL_UPDATE)
public class LoadHeadAsyPost extends BaseAsyPost<LoadHeadModle> {
     /**
      * Read at construction, so the upload goes to whoever was logged in when this object was
      * made.
      */
     public String uid = CustomApp.prAccess.readUserId();

    /**
     * Holds a single file, which stays null until the caller sets it.
     */
    public File file;
    public LoadHeadAsyPost(AsyCallBack<LoadHeadModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected LoadHeadModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),LoadHeadModle.class);
    }
}
