/*
 * Uploads a venue or activity review to Conn.USER_COMMENT_VENUE and parses the reply as a
 * BaseModle. The review holds the stored user id, the venue id, the text, three scores, a type and
 * any attached files.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/*
上传场馆评论
* */

@HttpInlet(Conn.USER_COMMENT_VENUE)
public class CommentUpAsyPost extends BaseAsyPost<BaseModle> {
    //用户id
    public String uid = CustomApp.prAccess.readUserId();

    //场馆id
    public String vid;

    //内容
    public String body;

    //场馆评分
    public String evaluate;

    //开放效率(服务态度)评分"
    public String attitude;

    //开放时间评分"
    public String come;

    //type 3 场馆  4活动
    public int type;

    /**
     * Builds each key from the position plus one, so positions 0 and 1 give file_1 and file_2.
     * fieldName plays no part in the key.
     */
    @Override
    protected String fieldKey(String fieldName, int position) {
        return "file_" + (position + 1);
    }

    /**
     * Starts empty rather than null, so callers can add files directly, and a review without files
     * keeps an empty list.
     */
    public ArrayList<File> file = new ArrayList<>();

    public CommentUpAsyPost(AsyCallBack<BaseModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected BaseModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), BaseModle.class);
    }


}
