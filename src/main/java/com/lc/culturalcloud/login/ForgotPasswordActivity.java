/*
 * Lets a user reset a forgotten password by phone number. A single tap handler checks the inputs,
 * then fills and runs one of two reusable request objects. One request asks the server to send a
 * verification code to the mobile number; the other submits the mobile, the code and the hashed
 * new password. Sending a code also starts a 60-second countdown on the send button, kept in the
 * timer field so the lifecycle callbacks can stop it or reset it.
 */
package com.lc.culturalcloud.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.BackpwdAsyPost;
import com.lc.culturalcloud.conn.TelcodeAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMD5;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

public class ForgotPasswordActivity extends BaseActivity {


    @BoundView(R.id.forgot_user_name_et)
    private EditText forgot_user_name_et;
    @BoundView(R.id.foget_user_password_et)
    private EditText foget_user_password_et;
    @BoundView(R.id.forget_user_code_et)
    private EditText forget_user_code_et;
    @BoundView(R.id.send_code_click)
    private TextView send_code_click;
    @BoundView(R.id.see_click)
    private ImageView see_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.forgot_password_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setLeftImg(R.mipmap.top_return);
        setTitleName("忘记密码");

    }

    /**
     * One click handler serves the eye icon, the send-code button and the submit button, chosen by
     * view id. Each failed check shows a toast and breaks out of the switch, so no request is
     * sent.
     */
    public void onClickInForgot(View view){
        switch (view.getId()){
            case R.id.see_click:
                // Switches between the visible-password type and class-text plus
                // password-variation. An input type that matches neither value leaves both the
                // field and the icon unchanged.
                if (foget_user_password_et.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    foget_user_password_et.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    see_click.setImageResource(R.mipmap.yincang);
                } else if (foget_user_password_et.getInputType() == InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    foget_user_password_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    see_click.setImageResource(R.mipmap.kejian);
                }
                // Changing the input type can move the cursor, so the field takes focus and the
                // cursor goes after the last character, e.g. index 8 for an 8-character password.
                foget_user_password_et.requestFocus();
                foget_user_password_et.setSelection(foget_user_password_et.getText().toString().length());
                break;
            case R.id.send_code_click:
                if (forgot_user_name_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入用户名");
                    break;
                }
                if (!UtilMatches.checkMobile(forgot_user_name_et.getText().toString().trim())){
                    UtilToast.show("请输入正确手机号");
                    break;
                }
                // The trimmed number is stored on the shared request object before execute, so the
                // request sends whatever value was set last.
                telcodeAsyPost.mobile=forgot_user_name_et.getText().toString().trim();
                telcodeAsyPost.execute();
                // The countdown starts right after execute, without waiting for the server's
                // reply. It ticks each second for 60 seconds and shows the whole seconds left on
                // the disabled button (42500 ms left shows "42秒"). When it finishes, the button is
                // enabled again with a retry label.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        send_code_click.setEnabled(false);
                        send_code_click.setText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        send_code_click.setEnabled(true);
                        send_code_click.setText("重新获取验证码");
                    }
                }.start();
                break;
            case R.id.forgot_btn_click:
                // Uses the same phone checks as send-code, then checks the code and the password
                // in that order. Only the first failing check is reported.
                if (forgot_user_name_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入用户名");
                    break;
                }
                if (!UtilMatches.checkMobile(forgot_user_name_et.getText().toString().trim())){
                    UtilToast.show("请输入正确手机号");
                    break;
                }
                if (forget_user_code_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入验证码");
                    break;
                }
                if (foget_user_password_et.getText().toString().trim().equals("")){
                    UtilToast.show("请输入密码");
                    break;
                }
                // A trimmed password shorter than 6 characters is rejected, so 6 is the shortest
                // length accepted.
                if (foget_user_password_et.getText().toString().trim().length()<6){
                    UtilToast.show("密码长度必须大于6位");
                    break;
                }
                backpwdAsyPost.mobile=forgot_user_name_et.getText().toString().trim();
                backpwdAsyPost.code=forget_user_code_et.getText().toString().trim();
                // The password is not sent as typed. The trimmed text is MD5-encoded with UTF-8
                // and a count of 2, the same call the login and register screens use.
                backpwdAsyPost.password= UtilMD5.MD5EncodeCount(foget_user_password_et.getText().toString().trim(),"UTF-8",2);
                backpwdAsyPost.execute();
                break;
        }
    }
    /**
     * Reset request. The screen closes only when the response status is "Y". The server's toast is
     * shown either way, so a rejected reset leaves the form open with the message.
     */
    private BackpwdAsyPost backpwdAsyPost =new BackpwdAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            if (baseModle.getStatus().equals("Y")){
                finish();
            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    //    重置
    private TelcodeAsyPost telcodeAsyPost = new TelcodeAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            UtilToast.show(toast) ;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Holds the countdown started most recently; it stays null until the first send-code tap that
     * passes the checks.
     */
    private CountDownTimer timer;

    @Override
    protected void onResume() {
        super.onResume();
        // Calls onFinish directly instead of restarting the count, so coming back to the screen
        // enables the button with the retry label. The ticking itself was already cancelled in
        // onPause.
        if (timer != null) {
            timer.onFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is in the background. Together with onResume, a
        // countdown cut short by leaving the screen does not continue.
        if (timer != null) {
            timer.cancel();
        }
    }
}
