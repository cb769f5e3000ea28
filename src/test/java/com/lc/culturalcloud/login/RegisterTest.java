/*
 * Registers a new mobile number from the login screen and then sets up a face for that user. The
 * first test covers the whole path in order: the code countdown, a wrong code that creates no
 * member, and the right code. The right code creates the member with a double-MD5 password, saves
 * the member's id and opens FaceRegActivity. The face step starts FaceDetectActivity itself and
 * hands its result back to FaceRegActivity; after submitting, the member is flagged. The second
 * test shows that the local checks stop both the code request and the registration before any
 * request goes out.
 */
package com.lc.culturalcloud.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.facelogin.FaceDetectActivity;
import com.lc.culturalcloud.facelogin.FaceRegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Host;
import standin.Store;

/**
 * J4: register with an SMS code, then register a face for the new user.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Both tests use this number; the first expects no member under it until its own registration
     * succeeds.
     */
    private static final String MOBILE = "13700000004";

    @Test
    public void registerWithTheSmsCodeThenRegisterAFaceForTheNewUser() throws Exception {
        Activity login = Host.launch();
        Host.click(login, R.id.registered_click);
        RegisterActivity register = Host.next(login, RegisterActivity.class);
        Host.type(register, R.id.register_user_name_et, MOBILE);
        Host.click(register, R.id.register_send_code_click);
        TextView send = register.findViewById(R.id.register_send_code_click);
        // While the countdown runs, the send button is disabled and its text ends with the seconds
        // unit.
        Host.waitFor(() -> !send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Moving the main looper 60 seconds ahead runs the countdown to its end, so the button is
        // enabled again with the retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新获取验证码", send.getText().toString());

        Store store = Host.server().store();
        String code = store.lastCode(MOBILE);
        Host.type(register, R.id.register_user_code_et, code + "9");
        Host.type(register, R.id.register_nicheng_et, "新会员");
        Host.type(register, R.id.register_user_password_et, "abc123");
        Host.click(register, R.id.register_btn_click);
        Host.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not create the member.
        assertNull(store.byMobile(MOBILE));

        Host.type(register, R.id.register_user_code_et, code);
        Host.click(register, R.id.register_btn_click);
        FaceRegActivity face = Host.next(register, FaceRegActivity.class);
        Store.Member member = store.byMobile(MOBILE);
        assertEquals("新会员", member.nickname);
        // The store keeps the password hashed twice, never the typed text.
        assertEquals(Store.md5Twice("abc123"), member.password);
        assertEquals(member.id, CustomApp.prAccess.readUserId());
        // The face screen offers a skip option, so face registration is optional after signing up.
        assertTrue(Host.texts(face.getWindow().getDecorView()).contains("跳过"));

        // The face: FaceDetectActivity takes the camera's photo, then it goes to the new user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted just before this tap, which starts face capture.
        Host.click(face, R.id.setting_face_click);
        // FaceRegActivity starts detection for a result; the test starts that same intent itself
        // and later delivers the result with receiveResult, using the detection screen's own
        // result code.
        Intent detectIntent = shadowOf(face).getNextStartedActivityForResult().intent;
        FaceDetectActivity detect = Host.start(detectIntent);
        // A blank 300x300 bitmap serves as the camera's photo for the detection screen.
        Host.picture(detect, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(face).receiveResult(detectIntent, shadowOf(detect).getResultCode(), null);
        Host.click(face, R.id.facelogin_submit_click);
        Host.waitFor(face::isFinishing);
        assertEquals("1", member.isFace);
    }

    @Test
    public void checksStopTheCodeAndTheRegistration() {
        Activity login = Host.launch();
        Host.click(login, R.id.registered_click);
        RegisterActivity register = Host.next(login, RegisterActivity.class);
        // Ten digits fail the mobile check before any code is requested.
        Host.type(register, R.id.register_user_name_et, "1380000000");
        Host.click(register, R.id.register_send_code_click);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Each row gives code, nickname, password and the expected toast; every row breaks one
        // more field than the checks before it pass, so the order shown is the order of the checks
        // ("abc12" is five characters).
        String[][] cases = {
                {"", "新会员", "abc123", "请输入验证码"},
                {"123456", "", "abc123", "请输入昵称"},
                {"123456", "新会员", "abc12", "密码长度必须大于6位"},
        };
        Host.type(register, R.id.register_user_name_et, MOBILE);
        for (String[] c : cases) {
            Host.type(register, R.id.register_user_code_et, c[0]);
            Host.type(register, R.id.register_nicheng_et, c[1]);
            Host.type(register, R.id.register_user_password_et, c[2]);
            Host.click(register, R.id.register_btn_click);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Requests show a loading dialog at once, so no dialog means none of these attempts
        // reached the server.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(register.isFinishing());
    }
}
