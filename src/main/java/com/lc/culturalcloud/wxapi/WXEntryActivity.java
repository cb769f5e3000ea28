/*
 * Receives WeChat callback intents and turns a successful login response into the app's own login
 * request. onCreate builds the WeChat API and registers the app ID, then handleIntent routes the
 * intent to onReq or onResp, and onNewIntent and onActivityResult route later intents the same
 * way. For a login response with ERR_OK, onResp puts the auth code into the shared request object
 * and executes it. The request callback either saves the returned user id and opens
 * NavigationActivity or shows the error text, and both paths finish this activity.
 */
package com.lc.culturalcloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.conn.WeiXinLoginAsyGet;
import com.lc.culturalcloud.modle.LoginModle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

/**
 * Receives WeChat callbacks and completes the WeChat login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    /**
     * Matched against the response type in onResp, where only the login type is handled.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    /**
     * One request object per activity instance, and onResp must set its code field before calling
     * execute.
     */
    private WeiXinLoginAsyGet weiXinLoginAsyGet=new WeiXinLoginAsyGet(new AsyCallBack<LoginModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LoginModle baseModle) throws Exception {
            CustomApp.prAccess.saveUserId(baseModle.results.userid);
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), NavigationActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            finish();
        }
    });



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts with api null, so creation and registration run here before any
        // intent is dispatched.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // register the app id with WeChat
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        try {
            boolean resutl = api.handleIntent(getIntent(), this);
            // False means the intent was not handled, so the activity closes without further work.
            if (!resutl) {
                Log.i("result", "onCreate: "+resutl);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this callback.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("onReq" , "onReq: "+req.toString());    }


    /**
     * Handles the WeChat response; a successful login response carries the auth code.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
            // Codes other than success and a cancel show the error text.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String wx_code = ((SendAuth.Resp) resp).code;
                // The code must be assigned before execute, and the callback declared above then
                // runs when the request completes.
                weiXinLoginAsyGet.code=wx_code;
                weiXinLoginAsyGet.execute();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                UtilToast.show("用户取消");
                finish();
            }else {
                UtilToast.show(resp.errStr);
                finish();
            }
        }
    }
}
