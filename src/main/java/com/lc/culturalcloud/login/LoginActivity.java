/*
 * Sign-in screen offering phone-and-password login, WeChat authorization and face login, plus
 * links to the register and forgot-password screens. Password login and face login each fill a
 * reusable request object and execute it. Both success callbacks save the returned user id, open
 * the navigation screen and close this one; password login also saves the hashed password. Face
 * login runs in two steps: a detection screen is started for a result, then onActivityResult
 * Base64-encodes the image file and posts it.
 */
package com.lc.culturalcloud.login;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.FaceLoginAsyPost;
import com.lc.culturalcloud.conn.LoginAsyPost;
import com.lc.culturalcloud.facelogin.FaceDetectActivity;
import com.lc.culturalcloud.faceutils.ImageSaveUtil;
import com.lc.culturalcloud.modle.LoginModle;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBase64;
import com.fenrilio.helper.util.UtilMD5;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

public class LoginActivity extends BaseActivity {

    @BoundView(R.id.user_name_et)
    private EditText user_name_et;
    @BoundView(R.id.user_password_et)
    private EditText user_password_et;
    @BoundView(R.id.three_landing)
    private LinearLayout three_landing;
    /**
     * Only read in onAsyLayoutInit. It starts as true, so the third-party login row is visible.
     */
    private boolean threeLandType = true;
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.login_layout);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        if (threeLandType) {
            three_landing.setVisibility(View.VISIBLE);
        } else {
            three_landing.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for every button on the screen, chosen by view id. The register and
     * forgot-password buttons only open their screens.
     */
    public void onClickInLogin(View view) {
        switch (view.getId()) {
            case R.id.registered_click:
                startVerifyActivity(RegisterActivity.class);
                break;
            case R.id.forgot_password_click:
                startVerifyActivity(ForgotPasswordActivity.class);
                break;
            case R.id.login_btn_click:
                if (user_name_et.getText().toString().trim().equals("")) {
                    UtilToast.show("请输入用户名");
                    break;
                }
                if (!UtilMatches.checkMobile(user_name_et.getText().toString().trim())) {
                    UtilToast.show("请输入正确手机号");
                    break;
                }
                if (user_password_et.getText().toString().trim().equals("")) {
                    UtilToast.show("请输入密码");
                    break;
                }
                // A trimmed password shorter than 6 characters is rejected.
                if (user_password_et.getText().toString().trim().length() < 6) {
                    UtilToast.show("密码长度必须大于6位");
                    break;
                }
                loginAsyPost.mobile = user_name_et.getText().toString().trim();
                // The password is stored on the request as its MD5 hash (UTF-8, count 2).
                // onSuccess later reads this same field back to save it.
                loginAsyPost.password = UtilMD5.MD5EncodeCount(user_password_et.getText().toString().trim(), "UTF-8", 2);
                loginAsyPost.execute();
                break;
            case R.id.weixin_login_click:
                // The installed-app check runs first. The auth request only asks the WeChat app to
                // authorize with the snsapi_userinfo scope; this method receives no reply.
                if (!api.isWXAppInstalled()) {
                    UtilToast.show("您还未安装微信客户端");
                    break;
                }
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            // Starts face detection with REQUEST_CODE_DETECT_FACE, so onActivityResult sends its
            // result to the face-login request.
            case R.id.face_login_click: {
//                人脸识别登录
                Intent it = new Intent(LoginActivity.this, FaceDetectActivity.class);
                startActivityForResult(it, REQUEST_CODE_DETECT_FACE);
            }
        }
    }

    //    登录
    private LoginModle.LoginData loginData;
    private LoginAsyPost loginAsyPost = new LoginAsyPost(new AsyCallBack<LoginModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LoginModle loginModle) throws Exception {
            loginData = loginModle.results;
            CustomApp.prAccess.saveUserId(loginData.userid);
            // Saves the MD5 hash read from the request object, not the typed text. This relies on
            // the field not changing between execute and this callback.
            CustomApp.prAccess.saveTokk(loginAsyPost.password);
            startVerifyActivity(NavigationActivity.class);
            finish();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    private String facePath;
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private Bitmap mHeadBmp;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "req" + requestCode  + "rec" + resultCode);
        // Only RESULT_OK results continue, so a cancelled detection or image pick does nothing.
        // The detection path gets the path of head_tmp.jpg through ImageSaveUtil and posts that
        // file.
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
//            本地人脸
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
//            服务器人脸识别
            faceLoginAsyPost.face= UtilBase64.encodeBase64File(facePath);
            faceLoginAsyPost.execute();
        }else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // 如果是直接从相册获取
            final  Uri uri = data.getData();
            facePath=getRealPathFromURI(uri);
            // 服务器人脸登录
            faceLoginAsyPost.face= UtilBase64.encodeBase64File(facePath);
            faceLoginAsyPost.execute();
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index =  cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }
     /**
      * Works like the password-login callback except that it saves no password, since none was
      * entered.
      */
     private FaceLoginAsyPost faceLoginAsyPost = new FaceLoginAsyPost(new AsyCallBack<LoginModle>() {
         @Override
        public void onSuccess(String toast, int type, Object o, LoginModle loginModle) throws Exception {
             loginData = loginModle.results;
             Log.e(TAG, "userid: " + loginData.userid);
             CustomApp.prAccess.saveUserId(loginData.userid);
             startVerifyActivity(NavigationActivity.class);
             finish();
             UtilToast.show(toast);
         }

         @Override
         public void onFail(String toast, int type) throws Exception {
             UtilToast.show(toast);
         }
     });

    /**
     * Log tag shared by the result handling and the face-login callback.
     */
    private static final String TAG = "FaceLoginActivity:";
}
