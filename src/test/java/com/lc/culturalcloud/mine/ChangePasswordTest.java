/*
 * Changes a member's password from the Mine tab, then logs in with the new one. The table of cases
 * runs through every local check in order without sending a request. A wrong old password then
 * passes those checks and is refused by the server, leaving the screen open. The right one closes
 * the screen. fill types all three fields and taps the button for each attempt.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Store;

/**
 * J6: change the password from the Mine tab; the new one works at the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void changeFromMineThenLogInWithTheNewPassword() {
        Store.Member member = Host.member("13700000006", "oldpass1");
        NavigationActivity tabs = Host.login(member.mobile, "oldpass1");
        MineAccountTest.showMine(tabs);
        Host.click(tabs, R.id.change_password_click);
        ChangePasswordActivity change = Host.next(tabs, ChangePasswordActivity.class);

        // Each row fixes the field the previous row broke, so the rows follow the order of the
        // checks; "12345" has five characters and fails every length rule.
        String[][] cases = {
                {"", "", "", "原密码不能为空"},
                {"12345", "", "", "原密码长度必须大于6"},
                {"oldpass1", "", "", "新密码不能为空"},
                {"oldpass1", "12345", "", "新密码长度必须大于6"},
                {"oldpass1", "newpass1", "", "请确认新密码"},
                {"oldpass1", "newpass1", "12345", "确认新密码长度必须大于6"},
                {"oldpass1", "newpass1", "newpass2", "两次新密码不同,请重新输入"},
        };
        // The login may already have shown dialogs, so the count is taken here and only new
        // dialogs count as requests.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (String[] c : cases) {
            fill(change, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A request shows its loading dialog at once: none went out.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // "wrongpw1" passes every local check, so this is the server's refusal.
        fill(change, "wrongpw1", "newpass1", "newpass1");
        Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        fill(change, "oldpass1", "newpass1", "newpass1");
        Host.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Clearing the saved id means the final check reads the id written by the new login, not
        // the one left from the first.
        CustomApp.prAccess.saveUserId("");
        Host.login(member.mobile, "newpass1");
        assertEquals(member.id, CustomApp.prAccess.readUserId());
    }

    private static void fill(ChangePasswordActivity change, String old, String password, String again) {
        Host.type(change, R.id.yuanmima_password_et, old);
        Host.type(change, R.id.xinmima_password_et, password);
        Host.type(change, R.id.querenmima_password_et, again);
        Host.click(change, R.id.change_btn_click);
    }
}
