package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import standin.Host;
import standin.Store;

/**
 * J12 to J14: the Mine tab's profile, the avatar from the camera (cropped) or the album, and the
 * profile screen's fields, against the stand-in server. The camera, album and crop are the host's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private final Store store = Host.server().store();
    private final Store.Member member = store.member("1");
    private final String[] before = {member.nickname, member.cnname, member.sex, member.mobile, member.headimgurl};

    /** The seeded member is shared by every test: put back what these tests change. */
    @After
    public void restore() {
        member.nickname = before[0];
        member.cnname = before[1];
        member.sex = before[2];
        member.mobile = before[3];
        member.headimgurl = before[4];
    }

    /** J12: the Mine tab shows the member's name, points and favourites. */
    @Test
    public void mineTabShowsTheProfile() {
        NavigationActivity navigation = mine();
        long favourites = store.seed.favourites.stream().filter(f -> f.uid.equals("1")).count();
        assertEquals("积分 " + member.integral, text(navigation, R.id.points_show_text));
        assertEquals("收藏 " + favourites, text(navigation, R.id.points_show_collet));
        assertTrue(navigation.findViewById(R.id.face_reg_click).isShown());
        // A reply that comes after the tab has left its screen (here turned) is not a failure.
        Host.click(navigation, R.id.navigation_home_click);
        NavigationActivity turned;
        synchronized (store) { // the server answers once the screen is turned, in turn
            Host.click(navigation, R.id.navigation_mine_click);
            turned = Host.turn(navigation);
        }
        Host.waitFor(() -> text(turned, R.id.mine_name).equals(member.nickname));
        assertFalse(ShadowToast.showedToast("数据处理失败"));
    }

    /**
     * J13: camera, the tab's crop, then the upload; the avatar comes from the url the server returns.
     * A camera-sized picture goes up within the 300 KB it is compressed to.
     */
    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        NavigationActivity navigation = mine();
        Host.click(navigation, R.id.head_change_click);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.clickText(pop.getContentView(), "相机");
        assertFalse(pop.isShowing());
        Host.picture(navigation, noise(3000, 2000));
        Host.crop(navigation);

        Host.waitFor(() -> !member.headimgurl.isEmpty());
        assertTrue(upload().length <= 300 * 1024);
        Bitmap uploaded = uploaded();
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        ImageView head = navigation.findViewById(R.id.mine_head_img);
        Host.waitFor(() -> head.getDrawable() != null);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** J14: nickname, real name (2 characters at least), gender and mobile (with its SMS code). */
    @Test
    public void profileScreenChangesEachField() {
        SettingInfoActivity info = info();

        Host.click(info, R.id.modifyinfo_nickname_click);
        edit("", "请输入昵称");
        edit("新昵称", null);
        Host.waitFor(() -> text(info, R.id.modifyinfo_nickname_tex).equals("新昵称"));
        assertEquals("新昵称", member.nickname);

        Host.click(info, R.id.modifyinfo_name_click);
        edit("王", "姓名不能低于2个字");
        edit("王芳", null);
        Host.waitFor(() -> text(info, R.id.modifyinfo_name_tex).equals("王芳"));
        assertEquals("王芳", member.cnname);

        // Gender goes out as 男/女 and comes back as a code: the screen shows what was chosen.
        gender(info, R.id.woman_rb, "女");
        assertEquals("1", member.sex);
        gender(info, R.id.man_rb, "男");
        assertEquals("0", member.sex);

        String mobile = "13900000009";
        Host.click(info, R.id.modifyinfo_mobile_click);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_mobile_tex)).setText(mobile);
        dialog.findViewById(R.id.edit_code_click).performClick();
        Host.waitFor(() -> store.lastCode(mobile) != null);
        ((TextView) dialog.findViewById(R.id.edit_code_tex)).setText(store.lastCode(mobile) + "0");
        dialog.findViewById(R.id.edit_affirm).performClick();
        Host.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Host.MOBILE, text(info, R.id.modifyinfo_mobile_tex));

        Host.click(info, R.id.modifyinfo_mobile_click);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_mobile_tex)).setText(mobile);
        ((TextView) dialog.findViewById(R.id.edit_code_tex)).setText(store.lastCode(mobile));
        dialog.findViewById(R.id.edit_affirm).performClick();
        Host.waitFor(() -> text(info, R.id.modifyinfo_mobile_tex).equals(mobile));
        assertEquals(mobile, member.mobile);
    }

    /** J14: the avatar from the album goes up as it is (this screen does not crop). */
    @Test
    public void profileScreenTakesTheAvatarFromTheAlbum() throws Exception {
        SettingInfoActivity info = info();
        Host.click(info, R.id.modifyinfo_head_click);
        Host.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册");
        Host.picture(info, picture(320, 240));

        Host.waitFor(() -> !member.headimgurl.isEmpty());
        assertEquals(320, uploaded().getWidth());
        ImageView head = info.findViewById(R.id.modifyinfo_head_img);
        Host.waitFor(() -> head.getDrawable() != null);
    }

    /** Logs in and opens the Mine tab, once its profile is shown. */
    private NavigationActivity mine() {
        NavigationActivity navigation = Host.login();
        MineAccountTest.showMine(navigation);
        assertEquals(member.nickname, text(navigation, R.id.mine_name));
        return navigation;
    }

    /** The profile screen from the Mine tab, once its profile is shown. */
    private SettingInfoActivity info() {
        NavigationActivity navigation = mine();
        Host.click(navigation, R.id.setting_info_click);
        SettingInfoActivity info = Host.next(navigation, SettingInfoActivity.class);
        Host.waitFor(() -> text(info, R.id.modifyinfo_mobile_tex).equals(member.mobile));
        assertEquals(member.nickname, text(info, R.id.modifyinfo_nickname_tex));
        assertEquals(member.cnname, text(info, R.id.modifyinfo_name_tex));
        assertEquals("男", text(info, R.id.modifyinfo_gender_tex));
        return info;
    }

    /** Confirms the open EditDialog with the text; a refusal keeps it open with the toast. */
    private static void edit(String text, String refusal) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_name_tex)).setText(text);
        dialog.findViewById(R.id.edit_affirm).performClick();
        assertEquals(refusal != null, dialog.isShowing());
        if (refusal != null) {
            assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Picks a gender in the RadioDialog, which opens on the one shown, and waits for the label. */
    private static void gender(SettingInfoActivity info, int button, String label) {
        String shown = text(info, R.id.modifyinfo_gender_tex);
        Host.click(info, R.id.modifyinfo_gender_click);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(shown.equals("男") ? R.id.man_rb : R.id.woman_rb)).isChecked());
        dialog.findViewById(button).performClick();
        dialog.findViewById(R.id.radio_affirm).performClick();
        Host.waitFor(() -> text(info, R.id.modifyinfo_gender_tex).equals(label));
    }

    private byte[] upload() {
        String url = member.headimgurl;
        return store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    private Bitmap uploaded() {
        byte[] bytes = upload();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        return picture;
    }

    /** A picture of random pixels, which JPEG cannot make small. */
    private static Bitmap noise(int width, int height) {
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
