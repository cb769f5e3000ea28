/*
 * Logs in with WeChat by playing both sides of the SDK exchange. A click without WeChat installed
 * only toasts. installWeChat then registers a package carrying the signature the SDK compares,
 * after which the click starts an auth request aimed at WeChat's package. reply builds the Intent
 * WeChat would send back, and each outcome is driven by starting WXEntryActivity with it. A
 * success logs in the member whose openid matches the code. A cancel, a denial or a code the
 * server refuses each toast a message and close the screen.
 */
package com.lc.culturalcloud.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.Host;
import standin.Store;

/**
 * J8: log in with WeChat. WeChat is played here: an installed package with WeChat's signature (the
 * SDK checks it before it sends), and its reply, a SendAuth.Resp sent to WXEntryActivity with the
 * extras the SDK's handleIntent checks.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatReplyLogsInAndOpensTheTabs() throws Exception {
        Activity login = Host.launch();
        Host.click(login, R.id.weixin_login_click);
        // With no WeChat package installed, the click only toasts and starts nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        installWeChat();
        Host.click(login, R.id.weixin_login_click);
        Intent toWeChat = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilding SendAuth.Req from the started intent's extras reads back the scope the app
        // asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        // errCode 0 with code "wx-openid-8" must log in the store's member whose openid equals
        // that code and open the tabs.
        WXEntryActivity entry = Host.start(reply(0, "wx-openid-8", null));
        Host.next(entry, NavigationActivity.class);
        Store.Member member = null;
        for (Store.Member m : Host.server().store().seed.members) {
            if (m.openid.equals("wx-openid-8")) {
                member = m;
            }
        }
        assertEquals(member.id, CustomApp.prAccess.readUserId());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelErrorAndRefusalShowTheirMessageAndCloseTheScreen() {
        // The server is started before any reply; the last case below goes to it.
        Host.server();
        // errCode -2 is a cancel and is answered locally with a fixed message.
        WXEntryActivity cancelled = Host.start(reply(-2, null, null));
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());

        // errCode -4 shows the errStr carried in the reply itself.
        WXEntryActivity denied = Host.start(reply(-4, null, "授权被拒绝"));
        assertEquals("授权被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        // A success code of "" is sent on to the server, which refuses it; the screen closes with
        // the failure toast and no user id is saved.
        WXEntryActivity refused = Host.start(reply(0, "", null));
        Host.waitFor(refused::isFinishing);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", CustomApp.prAccess.readUserId());
    }

    /** WeChat's answer to the login request, as WeChat sends it to the app's WXEntryActivity. */
    private static Intent reply(int errCode, String code, String errStr) {
        // Fills a SendAuth.Resp, writes it into a Bundle and adds the message extras that the
        // class comment says handleIntent checks.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        resp.code = code;
        // The state value is returned exactly as set here.
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** WeChat on the device: its package with the signature the SDK compares (its WX_APP_SIGNATURE). */
    private static void installWeChat() throws Exception {
        // WX_APP_SIGNATURE is private to the SDK, so it is read by reflection; the fake package
        // then carries exactly the value the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
