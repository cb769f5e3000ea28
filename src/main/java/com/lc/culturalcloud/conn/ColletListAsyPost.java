/*
 * Loads the stored user's favourites list from Conn.JK_USERFAVORITE, filtered by the type string
 * the caller sets, and parses it into a ColletModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.ColletModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//收藏（藏品）列表

@HttpInlet(Conn.JK_USERFAVORITE)
public class ColletListAsyPost extends BaseAsyPost<ColletModle> {
    //用户id
    public String uid = CustomApp.prAccess.readUserId();

    //Type   0: 所有活动 1:展览 , 2:资讯  ，4：za活动  ，5  课程
    public String type;


    public ColletListAsyPost(AsyCallBack<ColletModle> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Gson matches JSON keys to ColletModle fields by name. It ignores extra keys, and absent keys
     * leave their fields at the defaults.
     */
    @Override
    protected ColletModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), ColletModle.class);
    }


}
