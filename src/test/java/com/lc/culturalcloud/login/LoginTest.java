package com.lc.culturalcloud.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenrilio.helper.util.UtilMD5;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/**
 * J3: log in with mobile and password from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresTheUserAndTheTokenAndOpensTheTabs() {
        Host.login();
        assertEquals("1", CustomApp.prAccess.readUserId());
        // The token is the password's hash as sent at login, never the password itself.
        assertEquals(UtilMD5.MD5EncodeCount(Host.PASSWORD, "UTF-8", 2), CustomApp.prAccess.readTokk());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void checksStopTheLoginAndTheServerRefusesAWrongPassword() {
        Activity login = Host.launch();
        String[][] cases = {
                {"", Host.PASSWORD, "请输入用户名"},
                {"12800000000", Host.PASSWORD, "请输入正确手机号"},
                {Host.MOBILE, " ", "请输入密码"},
                {Host.MOBILE, "12345", "密码长度必须大于6位"},
        };
        for (String[] c : cases) {
            Host.type(login, R.id.user_name_et, c[0]);
            Host.type(login, R.id.user_password_et, c[1]);
            Host.click(login, R.id.login_btn_click);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A request shows its loading dialog at once: none went out.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The server's refusal reaches LoginActivity's onFail, which toasts the server's message.
        Host.type(login, R.id.user_password_et, "654321");
        Host.click(login, R.id.login_btn_click);
        Host.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", CustomApp.prAccess.readUserId());
    }
}
