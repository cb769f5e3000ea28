package com.lc.culturalcloud.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.whomever.PointsExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Host;
import standin.Store;

/**
 * J26 (a show's details, like and collect) and J27 (spending points on a card from the exchange list).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailsTest {

    private final Store store = Host.server().store();

    @Test
    public void likeAndCollectAreStoredAndShownWhenTheShowOpensAgain() {
        NavigationActivity navigation = Host.login();
        // The show's comment (the seed's first) with one picture: no empty slot beside it.
        List<String> pictures = store.seed.comments.get(0).pics;
        pictures.add("img/comment2.png");
        ShowDetailsActivity show;
        try {
            show = open(navigation, "馆藏书画精品展");
            assertEquals(1, pictures(row(show, R.id.show_detail_recycle, "展品很精彩，讲解也很细致。")));
        } finally {
            pictures.clear();
        }
        // Opened from Home, not from the exchange list: no points row.
        assertFalse(Host.texts(show.getWindow().getDecorView()).contains("5积分"));
        boolean liked = store.likes.contains("1|show|101");
        boolean collected = faved("101");

        toggle(show, R.id.show_dianzan_detaile_click, liked ? R.mipmap.dianzan_detaile : R.mipmap.zan_select);
        toggle(show, R.id.show_shoucang_detaile_click, collected ? R.mipmap.shoucang_detaile : R.mipmap.select_shoucan);
        assertEquals(!liked + " " + !collected, store.likes.contains("1|show|101") + " " + faved("101"));

        Host.click(show, R.id.return_before_show);
        show = open(navigation, "馆藏书画精品展");
        assertEquals(liked ? R.mipmap.dianzan_detaile : R.mipmap.zan_select, icon(show, R.id.show_dianzan_detaile_click));
        assertEquals(collected ? R.mipmap.shoucang_detaile : R.mipmap.select_shoucan, icon(show, R.id.show_shoucang_detaile_click));
        // Tapping again sends the other action: both go back.
        toggle(show, R.id.show_dianzan_detaile_click, liked ? R.mipmap.zan_select : R.mipmap.dianzan_detaile);
        toggle(show, R.id.show_shoucang_detaile_click, collected ? R.mipmap.select_shoucan : R.mipmap.shoucang_detaile);
        assertEquals(liked + " " + collected, store.likes.contains("1|show|101") + " " + faved("101"));

        // A show that is gone: like and collect are ignored.
        ShowDetailsActivity gone = Host.start(new Intent(navigation, ShowDetailsActivity.class).putExtra("showid", "999"));
        Host.waitFor(() -> "演出不存在".equals(ShadowToast.getTextOfLatestToast()));
        Host.click(gone, R.id.show_dianzan_detaile_click);
        Host.click(gone, R.id.show_shoucang_detaile_click);
    }

    @Test
    public void pointsAreSpentOnlyForTheConfirmedCard() {
        Store.Member member = store.member("1");
        int balance = member.integral;
        try {
            member.integral = 30;
            ShowDetailsActivity show = exchange();
            spend(show, R.id.five_conpon_bg, 25);
            tile(show, R.id.ten_conpon_bg, false);
            spend(show, R.id.three_conpon_bg, 10);

            // 10 left: the 15 card opens no dialog, the 20 card's confirm sends nothing.
            Dialog last = ShadowDialog.getLatestDialog();
            Host.click(show, R.id.three_conpon_bg);
            assertSame(last, ShadowDialog.getLatestDialog());
            tile(show, R.id.four_conpon_bg, true);
            spend(show, R.id.ten_conpon_bg, 0);
        } finally {
            member.integral = balance;
        }
    }

    @Test
    public void aRefusedExchangeTellsWhyAndTakesNoPoints() {
        Store.Member member = store.member("1");
        int balance = member.integral;
        String password = member.password;
        try {
            member.integral = 30;
            ShowDetailsActivity show = exchange();
            // Spent elsewhere since the screen opened.
            member.integral = 3;
            tile(show, R.id.five_conpon_bg, true);
            Host.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(3, member.integral);
            // The password was changed elsewhere: the proof sent no longer matches.
            member.integral = 30;
            member.password = Store.md5Twice("654321");
            tile(show, R.id.five_conpon_bg, true);
            Host.waitFor(() -> "密码验证失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(30, member.integral);
        } finally {
            member.integral = balance;
            member.password = password;
        }
    }

    /** 惠民 tab, the 我要看演出 tile, an item's 兑换: the show with its points row. */
    private ShowDetailsActivity exchange() {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_whomever_click);
        Host.clickText(row(navigation, R.id.whomever_recycle, "我要看演出"), "我要看演出");
        PointsExchangeActivity points = Host.next(navigation, PointsExchangeActivity.class);
        Host.clickText(row(points, R.id.points_xrecycler, "川剧折子戏专场"), "兑换");
        ShowDetailsActivity show = Host.next(points, ShowDetailsActivity.class);
        row(show, R.id.show_detail_recycle, "20积分");
        return show;
    }

    /** Buys the card of a tile and waits for the reply; the server then holds the balance left. */
    private void spend(Activity show, int id, int left) {
        int toasts = ShadowToast.shownToastCount();
        tile(show, id, true);
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(left, store.member("1").integral);
    }

    /** Taps a card tile and answers its dialog. */
    private static void tile(Activity show, int id, boolean confirm) {
        Dialog last = ShadowDialog.getLatestDialog();
        Host.click(show, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(last, dialog);
        dialog.findViewById(confirm ? R.id.tishi_ok : R.id.tishi_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    private boolean faved(String show) {
        for (Store.Fav f : store.seed.favourites) if (f.uid.equals("1") && f.kind.equals("show") && f.target.equals(show)) return true;
        return false;
    }

    /** Taps a like or collect icon and waits for the reply to turn it into the given one. */
    static void toggle(Activity activity, int id, int icon) {
        Host.click(activity, id);
        Host.waitFor(() -> icon(activity, id) == icon);
    }

    /** The picture slots shown in a comment row. */
    static int pictures(View row) {
        ViewGroup slots = row.findViewById(R.id.review_pic_layout);
        int shown = 0;
        for (int i = 0; i < slots.getChildCount(); i++) if (slots.getChildAt(i).isShown()) shown++;
        return shown;
    }

    static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens a show from the Home feed. */
    static ShowDetailsActivity open(NavigationActivity navigation, String title) {
        Host.clickText(row(navigation, R.id.home_recycle, title), title);
        ShowDetailsActivity show = Host.next(navigation, ShowDetailsActivity.class);
        row(show, R.id.show_detail_recycle, title);
        return show;
    }

    /** Waits for a row of the list that shows the text and returns it. */
    public static View row(Activity activity, int list, String text) {
        RecyclerView view = activity.findViewById(list);
        View[] row = new View[1];
        Host.waitFor(() -> {
            try {
                row[0] = Host.row(view, text);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return row[0];
    }
}
