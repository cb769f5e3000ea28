package com.lc.culturalcloud.facelogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.login.RegisterActivity;
import com.lc.culturalcloud.mine.MineAccountTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.Host;
import standin.Store;

/**
 * J15 and J16: register a face (from the Mine tab, or after sign-up) and log in with it. The
 * camera is the host's; FaceDetectActivity keeps its thumbnail as head_tmp.jpg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest {

    private final Store store = Host.server().store();
    private final Store.Member member = store.member("1");

    /** The seeded member is shared by every test: it has no face again afterwards. */
    @After
    public void restore() {
        member.face = null;
        member.isFace = "0";
    }

    /** J15 from Mine: capture, submit, the face is stored and the Mine entry goes away. */
    @Test
    public void faceFromTheMineTabIsStoredAndItsEntryHides() throws Exception {
        NavigationActivity navigation = Host.login();
        MineAccountTest.showMine(navigation);
        View entry = navigation.findViewById(R.id.face_reg_click);
        assertTrue(entry.isShown());
        Host.click(navigation, R.id.face_reg_click);
        FaceRegActivity reg = Host.next(navigation, FaceRegActivity.class);
        assertFalse(Host.texts(reg.getWindow().getDecorView()).contains("跳过"));

        Host.click(reg, R.id.facelogin_submit_click);
        assertEquals("请先进行人脸采集", ShadowToast.getTextOfLatestToast());
        // Without the camera permission the tap only asks for it.
        Host.click(reg, R.id.setting_face_click);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(reg).getLastRequestedPermission().requestedPermissions);
        capture(reg, R.id.setting_face_click, picture(240, Color.BLUE));
        ImageView face = reg.findViewById(R.id.activity_face_img);
        assertNotNull(face.getDrawable());
        // A retake whose picture can't be read leaves no recycled bitmap in the view to draw.
        Host.click(reg, R.id.setting_face_click);
        Intent retake = shadowOf(reg).getNextStartedActivityForResult().intent;
        Files.write(new File(reg.getFilesDir(), "head_tmp.jpg").toPath(), new byte[]{1});
        shadowOf(reg).receiveResult(retake, Activity.RESULT_OK, null);
        face.draw(new Canvas(picture(240, Color.WHITE)));
        capture(reg, R.id.setting_face_click, picture(240, Color.BLUE));

        Host.click(reg, R.id.facelogin_submit_click);
        Host.waitFor(reg::isFinishing);
        assertEquals("人脸注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", member.isFace);
        assertArrayEquals(Files.readAllBytes(new File(reg.getFilesDir(), "head_tmp.jpg").toPath()), member.face);
        // The next profile fetch (the tab shown again) hides the entry.
        Host.click(navigation, R.id.navigation_home_click);
        Host.click(navigation, R.id.navigation_mine_click);
        Host.waitFor(() -> !entry.isShown());
    }

    /** J15 after sign-up: 跳过 closes the screen and the new member has no face. */
    @Test
    public void afterSignUpSkipClosesWithoutAFace() {
        Activity login = Host.launch();
        Host.click(login, R.id.registered_click);
        RegisterActivity register = Host.next(login, RegisterActivity.class);
        String mobile = "13600000015";
        Host.type(register, R.id.register_user_name_et, mobile);
        Host.click(register, R.id.register_send_code_click);
        Host.waitFor(() -> store.lastCode(mobile) != null);
        Host.type(register, R.id.register_user_code_et, store.lastCode(mobile));
        Host.type(register, R.id.register_nicheng_et, "新会员");
        Host.type(register, R.id.register_user_password_et, "abc123");
        Host.click(register, R.id.register_btn_click);
        FaceRegActivity reg = Host.next(register, FaceRegActivity.class);

        Host.clickText(reg.getWindow().getDecorView(), "跳过");
        assertTrue(reg.isFinishing());
        assertEquals("0", store.byMobile(mobile).isFace);
    }

    /** J16: a face nobody registered is refused; the member's own face opens the tabs. */
    @Test
    public void faceLoginFindsTheMemberWithThatFace() throws Exception {
        Activity login = Host.launch();
        Bitmap face = picture(240, Color.GREEN);
        capture(login, R.id.face_login_click, face);
        Host.waitFor(() -> "人脸识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // The member registers the very picture the app sent.
        member.face = Files.readAllBytes(new File(login.getFilesDir(), "head_tmp.jpg").toPath());
        member.isFace = "1";
        capture(login, R.id.face_login_click, face);
        Host.next(login, NavigationActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", CustomApp.prAccess.readUserId());
    }

    /**
     * Taps the button that opens FaceDetectActivity for a result, lets the host's camera answer it
     * with the picture, and hands FaceDetectActivity's result back to the caller, as the system does.
     */
    private static void capture(Activity caller, int button, Bitmap picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.click(caller, button);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        FaceDetectActivity detect = Host.next(caller, FaceDetectActivity.class);
        Host.picture(detect, picture);
        assertTrue(detect.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap picture(int size, int color) {
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }
}
