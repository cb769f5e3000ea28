/*
 * Sends a collection request to Conn.COLLECTION for the stored user, with cgid, type and id_type
 * from the caller, and parses the reply as a BaseModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.COLLECTION)
public class CollectionAsyPost extends BaseAsyPost<BaseModle> {
    //uid
    public String uid = CustomApp.prAccess.readUserId();
    //cgid
    public String cgid;
    //type
    public int type;
    //id_type
    public int id_type;

    /**
     * Leaves cgid null and type and id_type at 0 until the caller sets them. Only uid is filled in
     * automatically.
     */
    public CollectionAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(),BaseModle.class);
    }
}
