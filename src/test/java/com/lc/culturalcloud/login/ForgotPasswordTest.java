/*
 * Resets a member's password through ForgotPasswordActivity with an SMS code, then logs in with
 * the new one. The code is read from the server's store after the send toast, which shows it
 * exists. A wrong code must leave the screen open, so the same fields can be corrected and
 * resubmitted.
 */
package com.lc.culturalcloud.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Store;

/**
 * J5: reset a forgotten password with an SMS code; the new one works at the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        Store.Member member = Host.member("13700000005", "oldpass1");
        Activity login = Host.launch();
        Host.click(login, R.id.forgot_password_click);
        ForgotPasswordActivity forgot = Host.next(login, ForgotPasswordActivity.class);
        Host.type(forgot, R.id.forgot_user_name_et, member.mobile);
        Host.click(forgot, R.id.send_code_click);
        Host.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = Host.server().store().lastCode(member.mobile);

        // Appending one digit to the real code guarantees a mismatch while the new password stays
        // valid.
        Host.type(forgot, R.id.forget_user_code_et, code + "9");
        Host.type(forgot, R.id.foget_user_password_et, "newpass1");
        Host.click(forgot, R.id.forgot_btn_click);
        Host.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        // Only the code is retyped; the new password typed for the failed attempt is still in its
        // field.
        Host.type(forgot, R.id.forget_user_code_et, code);
        Host.click(forgot, R.id.forgot_btn_click);
        Host.waitFor(forgot::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        Host.login(member.mobile, "newpass1");
        // The saved user id becomes the member's own id, so the login with the new password
        // succeeded.
        assertEquals(member.id, CustomApp.prAccess.readUserId());
    }
}
