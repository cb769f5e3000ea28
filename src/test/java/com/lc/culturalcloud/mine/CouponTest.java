/*
 * Seeds coupons straight into the server's store for a fresh member, then opens my coupons from
 * the Mine tab and reads each row's state. The first test deletes the unused coupon after first
 * cancelling and then confirming the dialog, and opens the rules page. The second test changes the
 * stored password hash so the server refuses the delete proof, then restores it. Deleting the only
 * coupon then shows the empty hint. answer drives one delete dialog and waits for it to close
 * before the test goes on.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.Host;
import standin.Store;

/**
 * J37: my coupons by state, deleting an unused one after confirming it, and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void couponsByStateDeleteOneAfterConfirmingAndRules() {
        // A member of their own keeps these coupons apart from other users' data in the shared
        // store.
        Store.Member member = Host.member("13900003701", "123456");
        coupon(member, "V1", 10, false);
        coupon(member, "V2", 10, true);
        // daysLeft -1 puts the end date at yesterday, so V3 is expired, while V1 and V2 end ten
        // days from now.
        coupon(member, "V3", -1, false);
        CouponActivity coupons = coupons("13900003701");
        RecyclerView list = coupons.findViewById(R.id.coupon_list_xrv);
        Host.waitFor(() -> list.getChildCount() == 3);
        // Newest first; only the unused one can be deleted.
        assertEquals("已经过期", state(list, 0));
        assertEquals("已使用", state(list, 1));
        assertEquals("未使用", state(list, 2));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delet_btn).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.delet_btn).getVisibility());

        // Cancelling the dialog must leave V1 in the store.
        answer(list.getChildAt(2), R.id.affirm_cancel);
        assertTrue(held("V1"));
        answer(list.getChildAt(2), R.id.affirm_affirm);
        Host.waitFor(() -> list.getChildCount() == 2);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Only V1 goes; the other two coupons stay.
        assertTrue(!held("V1") && held("V2") && held("V3"));

        Host.click(coupons, R.id.base_right_click);
        Intent rules = Host.next(coupons, WebViewShowActivity.class).getIntent();
        // The rules page is a web view whose url ends with the rules page id.
        assertTrue(rules.getStringExtra("url").endsWith("info_h5.php?id=28"));
    }

    /** A proof the server does not take (the password changed elsewhere) deletes nothing and says so. */
    @Test
    public void aRefusedProofKeepsTheCouponAndTheLastDeleteShowsTheHint() {
        // Another new member, so this list starts with W1 alone.
        Store.Member member = Host.member("13900003702", "123456");
        coupon(member, "W1", 10, false);
        CouponActivity coupons = coupons("13900003702");
        RecyclerView list = coupons.findViewById(R.id.coupon_list_xrv);
        Host.waitFor(() -> list.getChildCount() == 1);

        String password = member.password;
        // Swapping the stored hash makes the server refuse the proof sent with the delete; the
        // hash is put back before the next attempt.
        member.password = Store.md5Twice("654321");
        answer(list.getChildAt(0), R.id.affirm_affirm);
        Host.waitFor(() -> "密码验证失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(held("W1"));

        member.password = password;
        answer(list.getChildAt(0), R.id.affirm_affirm);
        View hint = coupons.findViewById(R.id.coupon_tishi);
        // Deleting the last coupon shows the empty hint and hides the list.
        Host.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Logs in with the mobile and opens my coupons from the Mine tab. */
    private static CouponActivity coupons(String mobile) {
        // Every member made in these tests uses the password "123456", so only the mobile is
        // needed.
        NavigationActivity navigation = Host.login(mobile, "123456");
        MineAccountTest.showMine(navigation);
        Host.click(navigation, R.id.coupon_click);
        return Host.next(navigation, CouponActivity.class);
    }

    private static void coupon(Store.Member member, String cardid, int daysLeft, boolean used) {
        // id and cardid are set to the same value, so held() can find a coupon by the name given
        // here.
        Store.Coupon c = new Store.Coupon();
        c.id = cardid;
        c.cardid = cardid;
        c.uid = member.id;
        c.show = "104";
        c.title = "新年音乐会 优惠券";
        c.money = "10";
        // LocalDate.toString gives ISO dates such as 2000-01-31; the start is always five days
        // ago, and the end is daysLeft days from today.
        c.kstime = LocalDate.now().minusDays(5).toString();
        c.jstime = LocalDate.now().plusDays(daysLeft).toString();
        c.used = used;
        Host.server().store().seed.coupons.add(c);
    }

    private static boolean held(String cardid) {
        // The check reads the server's store, not the screen, so it shows what the server really
        // deleted.
        return Host.server().store().seed.coupons.stream().anyMatch(c -> c.cardid.equals(cardid));
    }

    private static String state(RecyclerView list, int row) {
        // The state text is trimmed because the row's text may carry spaces around it.
        return Host.texts(list.getChildAt(row).findViewById(R.id.coupon_item_type)).trim();
    }

    /** Taps the row's delete button and answers the confirmation with the button given. */
    private static void answer(View row, int button) {
        // performClick returns true only when the button had a click listener; the dialog is then
        // expected to be the latest one shown, with the delete question as its title.
        assertTrue(row.findViewById(R.id.delet_btn).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("是否删除当前优惠劵", Host.texts(dialog.findViewById(R.id.affirm_title)).trim());
        assertTrue(dialog.findViewById(button).performClick());
        // The dialog must close before the next step, so a second delete never finds the previous
        // dialog.
        Host.waitFor(() -> !dialog.isShowing());
    }
}
