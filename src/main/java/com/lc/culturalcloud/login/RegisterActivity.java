/*
 * Registers a new account from a phone number, a verification code, a nickname and a password,
 * then moves on to face registration. At creation the face tracker is configured. Once the layout
 * is ready, a text watcher filters the password to an allowed character set. Clicks check the
 * fields and fill either the code request or the register request. The send-code countdown starts
 * only in the code request's success callback, and a successful registration opens the
 * face-registration screen.
 */
package com.lc.culturalcloud.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.FaceSDKManager;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.RegisterAsyPost;
import com.lc.culturalcloud.conn.TelcodeAsyPost;
import com.lc.culturalcloud.facelogin.FaceRegActivity;
import com.lc.culturalcloud.modle.RegModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMD5;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

public class RegisterActivity extends BaseActivity {
    @BoundView(R.id.register_user_name_et)
    private EditText register_user_name_et;
    @BoundView(R.id.register_send_code_click)
    private TextView register_send_code_click;
    @BoundView(R.id.register_user_code_et)
    private EditText register_user_code_et;
    @BoundView(R.id.register_nicheng_et)
    private EditText register_nicheng_et;
    @BoundView(R.id.register_user_password_et)
    private EditText register_user_password_et;
    @BoundView(R.id.register_see_click)
    private ImageView register_see_click;
    /**
     * Set to a new Intent on each successful registration and used only to carry the "type" extra.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.register_layout);
        // init touches only the face tracker, not any bound view, so it can run before the
        // asynchronous layout is ready.
        init();
    }
    /**
     * Sets up the tracker for the face-registration screen: minimum face size 200, quality
     * checking on, angle thresholds of 45 on all three values, and liveness checking on.
     */
    private void init() {
        FaceSDKManager.getInstance().getFaceTracker(this).set_min_face_size(200);
        FaceSDKManager.getInstance().getFaceTracker(this).set_isCheckQuality(true);
        FaceSDKManager.getInstance().getFaceTracker(this).set_eulur_angle_thr(45, 45,
                45);
        FaceSDKManager.getInstance().getFaceTracker(this).set_isVerifyLive(true);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setLeftImg(R.mipmap.top_return);
        setTitleName("立即注册");
        // The watcher is attached here rather than in onCreate, because the bound views are ready
        // only after the asynchronous layout.
        register_user_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the last character of the trimmed text is checked. If it is not in
                // textType, everything from its first occurrence to the end is deleted. Typing "中"
                // after "abc" gives "abc中"; indexOf finds 3, so "abc" is left. Trailing spaces are
                // trimmed away before the check, so a space at the end is never tested. The delete
                // fires this method again, which then sees an allowed last character and stops.
                if (s.toString().length() != 0) {
                    textAfter = register_user_password_et.getText().toString().trim();//获取输入内容
                    if (textAfter.length() != 0) {
                        textNow = textAfter.substring(textAfter.length() - 1); //最后输入的字符
                        if (!textType.contains(textNow)) {//判断是否包指定的字符串
                            s.delete(s.toString().indexOf(textNow), s.toString().length());
                        }
                    }
                }
            }
        });
    }

    /**
     * The allowed password characters: digits, ASCII letters and the punctuation listed. Any other
     * character typed last is removed by the watcher.
     */
    private String textType = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM|,./;:[]{}`~!@#$%^*()_+-=?";
    private String textAfter = "";
    private String textBefore = "";
    private String textNow = "";
    /**
     * Click handler for the eye icon, the send-code button and the submit button, chosen by view
     * id. Each failed check shows a toast and breaks out without sending anything.
     */
    public void onClickInRegister(View view){
        switch (view.getId()){
            case R.id.register_see_click:
                if (register_user_password_et.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    register_user_password_et.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    register_see_click.setImageResource(R.mipmap.yincang);
                } else if (register_user_password_et.getInputType() == InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    register_user_password_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    register_see_click.setImageResource(R.mipmap.kejian);
                }
                register_user_password_et.requestFocus();
                register_user_password_et.setSelection(register_user_password_et.getText().toString().length());
                break;
            // Unlike the forgot-password screen, no countdown starts here. It waits for the
            // server's success, so a failed send leaves the button enabled.
            case R.id.register_send_code_click:
                if (register_user_name_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入用户名");
                    break;
                }
                if (!UtilMatches.checkMobile(register_user_name_et.getText().toString().trim())){
                    UtilToast.show("请输入正确手机号");
                    break;
                }
                telcodeAsyPost.mobile=register_user_name_et.getText().toString().trim();
                telcodeAsyPost.execute();
                break;
            case R.id.register_btn_click:
                if (register_user_name_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入用户名");
                    break;
                }
                if (!UtilMatches.checkMobile(register_user_name_et.getText().toString().trim())){
                    UtilToast.show("请输入正确手机号");
                    break;
                }
                if (register_user_code_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入验证码");
                    break;
                }

                // The nickname is required, and it is checked after the code and before the
                // password.
                if (register_nicheng_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入昵称");
                    break;
                }
                if (register_user_password_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入密码");
                    break;
                }
                // A trimmed password shorter than 6 characters is rejected.
                if (register_user_password_et.getText().toString().trim().length()<6){
                    UtilToast.show("密码长度必须大于6位");
                    break;
                }
                registerAsyPost.mobile=register_user_name_et.getText().toString().trim();
                registerAsyPost.code=register_user_code_et.getText().toString().trim();
                registerAsyPost.nickname=register_nicheng_et.getText().toString().trim();
                // The password is hashed with the same MD5 call (UTF-8, count 2) used on the login
                // and reset screens.
                registerAsyPost.password= UtilMD5.MD5EncodeCount(register_user_password_et.getText().toString().trim(),"UTF-8",2);
                registerAsyPost.execute();
                break;
        }
    }
    //    注册
    private RegisterAsyPost registerAsyPost=new RegisterAsyPost(new AsyCallBack<RegModel>() {
        @Override
        public void onSuccess(String toast, int type, Object o, RegModel baseModle) throws Exception {
            intent = new Intent();
            CustomApp.prAccess.saveUserId(baseModle.userId);
            intent.putExtra("type","login");
            startVerifyActivity(FaceRegActivity.class,intent);
            finish();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    //    重置验证码
    private TelcodeAsyPost telcodeAsyPost = new TelcodeAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    register_send_code_click.setEnabled(false);
                    register_send_code_click.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    register_send_code_click.setEnabled(true);
                    register_send_code_click.setText("重新获取验证码");
                }
            }.start();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Holds the most recent countdown; it stays null until a code request first succeeds.
     */
    private CountDownTimer timer;

    @Override
    protected void onResume() {
        super.onResume();
        if (timer != null) {
            // Calls onFinish directly, so coming back to the screen enables the send button with
            // the retry label instead of resuming the count.
            timer.onFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is in the background. Together with onResume, an
        // interrupted countdown is never resumed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
