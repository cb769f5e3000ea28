/*
 * Collects a phone number and a verification code, lets the user request a code for that number,
 * and hands both to a subclass through onAffirm. The get-code button checks the number, stores it
 * on the shared TelcodeAsyPost and runs the request. That request's success callback starts the
 * countdown that keeps the button disabled. The confirm button reads both fields into mobile and
 * code and checks the number, then calls onAffirm before dismiss, so a subclass can read them
 * through getMobile and getCode. Dismissing cancels any running countdown.
 */
package com.lc.culturalcloud.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseDialog;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.TelcodeAsyPost;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

public abstract class SettingMobileDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Refilled from the phone field on every confirm or get-code click, and null until the first
     * one.
     */
    private String mobile;//手机号
    /**
     * Set only on confirm and not checked for emptiness, so onAffirm gets whatever was typed,
     * trimmed.
     */
    private String code;//验证码
    private CountDownTimer timer;

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    /**
     * One request object serves every code request; its mobile field is overwritten before each
     * run.
     */
    private TelcodeAsyPost telcodeAsyPost = new TelcodeAsyPost(new AsyCallBack<BaseModle>() {

        @Override
        public void onSuccess(String toast, int type, Object object, BaseModle baseModle) throws Exception {
            // A successful code request starts a 60-second countdown that ticks once a second. The
            // get-code button stays disabled until onFinish enables it again. A later success
            // replaces the running timer, and dismissing the dialog stops it.
            if (timer != null) timer.cancel();
            timer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //防止获取验证码重复点击
                    findViewById(R.id.edit_code_click).setEnabled(false);
                    ((TextView) findViewById(R.id.edit_time_tex)).setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // The button is enabled again only here, so cancelling the timer early (by a
                    // new success or by dismiss) skips this step.
                    findViewById(R.id.edit_code_click).setEnabled(true);
                    ((TextView) findViewById(R.id.edit_time_tex)).setText("重新获取验证码");
                }
            }.start();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    public SettingMobileDialog(Context context) {
        super(context);
        setContentView(R.layout.setting_mobile_dialog);
        ((EditText) findViewById(R.id.edit_mobile_tex)).setHorizontallyScrolling(true);
        findViewById(R.id.edit_affirm).setOnClickListener(this);
        findViewById(R.id.edit_cancel).setOnClickListener(this);
        findViewById(R.id.edit_code_click).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_affirm://确定
                mobile = ((EditText) findViewById(R.id.edit_mobile_tex)).getText().toString().trim();
                code = ((EditText) findViewById(R.id.edit_code_tex)).getText().toString().trim();
                if (mobile.equals("") || mobile == null) {
                    UtilToast.show("请输入手机号");
                } else {
                    if (!UtilMatches.checkMobile(mobile)) {
                        UtilToast.show("请输入正确的手机号");
                    } else {
                        // The dialog closes only after the number passes both checks and onAffirm
                        // has run with mobile and code already set; an invalid number leaves it
                        // open with a toast.
                        onAffirm();
                        dismiss();
                    }
                }
                break;
            case R.id.edit_cancel://取消
                dismiss();
                break;
            case R.id.edit_code_click://获取验证码
                mobile = ((EditText) findViewById(R.id.edit_mobile_tex)).getText().toString().trim();
                if (mobile.equals("") || mobile == null) {
                    UtilToast.show("请输入手机号");
                } else {
                    if (!UtilMatches.checkMobile(mobile)) {
                        UtilToast.show("请输入正确的手机号");
                    } else {
                        // The request takes the number from this field, so it must be assigned
                        // before execute.
                        telcodeAsyPost.mobile = mobile;
                        telcodeAsyPost.execute(false);
                    }
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so its ticks no longer update this dialog's views after it closes.
        if (timer != null) timer.cancel();
    }

    /**
     * Called on confirm once the number is valid; read the input through getMobile and getCode
     * here.
     */
    public abstract void onAffirm();
}
