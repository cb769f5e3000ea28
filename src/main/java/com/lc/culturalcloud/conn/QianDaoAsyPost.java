/*
 * Request bound to Conn.JK_SIGN whose only field is the user id; parserData maps the response onto
 * a BaseModle with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：签到
 */
@HttpInlet(Conn.JK_SIGN)
public class QianDaoAsyPost extends BaseAsyPost<BaseModle> {
    /**
     * Read from CustomApp.prAccess once, when the request object is built, so an id stored after
     * that is not seen by this instance.
     */
    public String userid = CustomApp.prAccess.readUserId();

    public QianDaoAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
