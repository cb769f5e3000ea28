/*
 * Covers three Mine tab actions for a signed-in member: log out, clear the cache and the about
 * page. Each test starts from mineTab(), which logs in through Host and calls showMine. showMine
 * is public because the feedback, points and review tests also use it. The log-out and cache tests
 * tap the confirm dialog's cancel button first and check that nothing changed. They then confirm
 * through answer(), which checks the dialog's question before tapping.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Host;

/**
 * J7 log out, J10 clear the cache and J11 about us, from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Test
    public void logOutAfterConfirmingOpensTheLoginScreen() {
        NavigationActivity tabs = mineTab();
        Host.click(tabs, R.id.exit_enter_click);
        // Cancel keeps the stored user id and starts no activity, so nothing has happened yet.
        answer("是否退出当前账号", R.id.affirm_cancel);
        assertEquals("1", CustomApp.prAccess.readUserId());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        Host.click(tabs, R.id.exit_enter_click);
        answer("是否退出当前账号", R.id.affirm_affirm);
        Host.next(tabs, LoginActivity.class);
        // Confirming empties the stored user id and finishes the tab screen once the login screen
        // is started.
        assertEquals("", CustomApp.prAccess.readUserId());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void clearTheCacheAfterConfirming() throws Exception {
        NavigationActivity tabs = mineTab();
        File cached = new File(tabs.getCacheDir(), "pages/page.html");
        // Both calls must return true, so neither the pages directory nor the file existed
        // beforehand and the test starts from a known state.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        Host.click(tabs, R.id.clear_cache_click);
        answer("是否清除缓存", R.id.affirm_cancel);
        assertTrue(cached.exists());

        Host.click(tabs, R.id.clear_cache_click);
        answer("是否清除缓存", R.id.affirm_affirm);
        assertFalse(cached.exists());
        // The parent directory is gone too, so clearing removes nested directories and not just
        // files.
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void aboutUsShowsItsTitleAndLoadsItsPage() {
        NavigationActivity tabs = mineTab();
        Host.click(tabs, R.id.about_us_click);
        WebViewShowActivity page = Host.next(tabs, WebViewShowActivity.class);
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview_show);
        assertEquals("http://culture.example/jk/xin/info_h5.php?id=2", shadowOf(web).getLastLoadedUrl());
    }

    private static NavigationActivity mineTab() {
        NavigationActivity tabs = Host.login();
        showMine(tabs);
        return tabs;
    }

    /** Shows the Mine tab and waits for its profile requests (on resume and on show), so that no reply comes in later. */
    public static void showMine(NavigationActivity tabs) {
        Host.click(tabs, R.id.navigation_mine_click);
        TextView name = tabs.findViewById(R.id.mine_name);
        // The name stays empty until a profile reply fills it, so its length shows that the data
        // has arrived.
        Host.waitFor(() -> name.length() > 0);
        Host.replied();
    }

    /** Checks the confirm dialog's question and taps one of its buttons. */
    private static void answer(String question, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.affirm_title)).getText().toString());
        // performClick returns true only if the button has a click listener, and either button
        // must dismiss the dialog.
        assertTrue(dialog.findViewById(button).performClick());
        assertFalse(dialog.isShowing());
    }
}
