/*
 * Request bound to Conn.SETTINGINFO carrying the user id plus option, value and code strings;
 * parserData maps the response onto a SettingInfoModel with Gson.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.SettingInfoModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 名字：修改个人信息
 */
@HttpInlet(Conn.SETTINGINFO)
public class SettingInfoAsyPost extends BaseAsyPost<SettingInfoModel> {
    /**
     * Parsed with Integer.valueOf at construction, so a stored id that is null or not a decimal
     * integer throws NumberFormatException and no request object is created.
     */
    public int userId = Integer.valueOf(CustomApp.prAccess.readUserId());
    public String option;
    public String value;
    public String code;

    public SettingInfoAsyPost(AsyCallBack<SettingInfoModel> callBack) {
        super(callBack);
    }

    @Override
    protected SettingInfoModel parserData(JSONObject data) {
        return new Gson().fromJson(data.toString(), SettingInfoModel.class);
    }
}
