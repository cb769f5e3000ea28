/*
 * Screen for changing the account password. onCreate only requests the layout through
 * setContentViewAsy, and the title, back icon and submit listener are set up later in
 * onAsyLayoutInit. A tap reads and trims the three inputs and runs them through an ordered chain
 * of checks that stops at the first failure with a toast. Only when every check passes does it
 * fill the reused changeAsyPost and execute it. Success closes the screen; failure keeps the
 * inputs for another try.
 */
package com.lc.culturalcloud.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.ChangePasswordAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMD5;
import com.fenrilio.helper.util.UtilToast;

public class ChangePasswordActivity extends BaseActivity {
    @BoundView(R.id.change_btn_click)
    private LinearLayout change_btn_click;//提交按钮
    @BoundView(R.id.yuanmima_password_et)
    private EditText yuanmima_password_et;//原密码
    @BoundView(R.id.xinmima_password_et)
    private EditText xinmima_password_et;//新密码
    @BoundView(R.id.querenmima_password_et)
    private EditText querenmima_password_et;//确认密码

    /**
     * One request object lives as long as the activity and is reused on every submit; its three
     * fields are overwritten just before each execute.
     */
    private ChangePasswordAsyPost changeAsyPost = new ChangePasswordAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, BaseModle baseModle) throws Exception {
            // On success the activity finishes and the server's message is toasted; on failure
            // only the message is shown and the screen stays open.
            finish();
            UtilToast.show(toast);
        }
        @Override
        public void onFail(String toast, int type) throws Exception {
           UtilToast.show(toast);
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.change_password_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
         setTitleName("修改密码");
         setLeftImg(R.mipmap.top_return);

         change_btn_click.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // Trimming means input of only spaces counts as empty, and leading or trailing
                 // spaces never reach the request.
                 String yuanmima=yuanmima_password_et.getText().toString().trim();
                 String xinmima=xinmima_password_et.getText().toString().trim();
                 String querenmima=querenmima_password_et.getText().toString().trim();

                 // Only the first failing check is reported, e.g. an old password of 5 characters
                 // stops here even if the new passwords also differ; a length of exactly 6 passes,
                 // since only lengths below 6 are rejected.
                 if (yuanmima.equals("")){
                     UtilToast.show("原密码不能为空");
                 }else if (yuanmima.length()<6){
                     UtilToast.show("原密码长度必须大于6");
                 }else if (xinmima.equals("")){
                     UtilToast.show("新密码不能为空");
                 }else if (xinmima.length()<6){
                     UtilToast.show("新密码长度必须大于6");
                 }else if (querenmima.equals("")){
                     UtilToast.show("请确认新密码");
                 }else if (querenmima.length()<6){
                     UtilToast.show("确认新密码长度必须大于6");
                 }else if (!xinmima.equals(querenmima)){
                     UtilToast.show("两次新密码不同,请重新输入");
                 }else {
                     // Each value goes through UtilMD5.MD5EncodeCount with UTF-8 and a count of 2
                     // before it is stored, so the request carries the converted strings and not
                     // the typed text.
                     changeAsyPost.oldpassword=UtilMD5.MD5EncodeCount(yuanmima, "UTF-8", 2);
                     changeAsyPost.password=UtilMD5.MD5EncodeCount(xinmima, "UTF-8", 2);
                     changeAsyPost.repassword=UtilMD5.MD5EncodeCount(querenmima, "UTF-8", 2);

                     changeAsyPost.execute();
                 }
             }
         });
    }
}
