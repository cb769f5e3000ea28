/*
 * Request bound to Conn.JK_SEARCH carrying a keyword and a cid, both null until the caller sets
 * them; parserData converts the response JSONObject to text and lets Gson fill a SearchModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.SearchModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：搜索接口
 */
@HttpInlet(Conn.JK_SEARCH)
public class SearchAsyPost extends BaseAsyPost<SearchModle> {
    public String cid;
    public String keyword;
    public SearchAsyPost(AsyCallBack<SearchModle> callBack) {
        super(callBack);
    }

    @Override
    protected SearchModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), SearchModle.class);
    }
}
