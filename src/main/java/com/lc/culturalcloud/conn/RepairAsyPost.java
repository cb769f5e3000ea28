/*
 * Request bound to Conn.JK_REPAIR that carries the user id, a description, an address and
 * coordinates as strings, plus a list of image files; parserData maps the response onto a
 * BaseModle with Gson.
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
import java.util.List;

import org.json.JSONObject;

/**
 * 名字：报修单
 */
@HttpInlet(Conn.JK_REPAIR)
public class RepairAsyPost extends BaseAsyPost<BaseModle> {
    public String userid = CustomApp.prAccess.readUserId();
    public String description = "sadasd";
    public String reportaddress;
    public String latitude;
    public String longitude;
    /**
     * Starts as an empty ArrayList, so callers can add files to it directly; fieldKey gives each
     * file its own key by its position in this list.
     */
    public List<File> reportimages = new ArrayList<>();

    public RepairAsyPost(AsyCallBack<BaseModle> callBack) {
        super(callBack);
    }

    // each image is sent under its own key: reportimages0, reportimages1, ...
    @Override
    protected String fieldKey(String field, int index) {
        return "reportimages" + index;
    }

    @Override
    protected BaseModle parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), BaseModle.class);
    }
}
