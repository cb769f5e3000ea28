/*
 * Registers a face value against a login id through Conn.FACEREG and parses the reply as a
 * BaseModle. Unlike most requests here, the user id comes from the caller rather than from
 * storage.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
文化人注册
* */

@HttpInlet(Conn.FACEREG)
public class FaceRegAsyPost extends BaseAsyPost<BaseModle> {

    //face 文化圈id
    public String face;

    //userId  登录id
    public String userId;

    public FaceRegAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), BaseModle.class);
    }
}
