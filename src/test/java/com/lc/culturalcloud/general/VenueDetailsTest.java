/*
 * Drives the venue detail screen for venue 4 (大剧院) through the app's own navigation and checks
 * each result against the shared server store. A comment with one picture is put into the store
 * seed before login and taken out again in the finally block. Between those two steps the test
 * reads the header, opens a show, switches tabs after scrolling, toggles like and collect twice,
 * opens the 720° page and opens a venue id that has no record. It reuses the static helpers row,
 * toggle and pictures from ShowDetailsTest.
 */
package com.lc.culturalcloud.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Store;

/**
 * J29: a venue's header, its tabs for shows, introduction and comments, like and collect, and its
 * 720° page.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueDetailsTest {

    private final Store store = Host.server().store();

    @Test
    public void headerTabsLikeCollectAndPanorama() {
        // The comment must be in the seed before the venue loads so that the 评论 tab's reply
        // includes it. Its uid "1" and target "4" are the same member and venue used by the like
        // key "1|venue|4" and by collected().
        Store.Comment said = new Store.Comment();
        said.uid = "1";
        said.kind = "venue";
        said.target = "4";
        said.body = "座位舒适，音响一流。";
        said.pics.add("img/comment2.png");
        store.seed.comments.add(said);
        // The seed is shared through Host.server().store(), so the added comment is removed in
        // finally even when an assertion fails.
        try {
            NavigationActivity navigation = Host.login();
            Host.click(navigation, R.id.navigation_venues_click);
            Host.clickText(ShowDetailsTest.row(navigation, R.id.store_xrv, "大剧院"), "大剧院");
            VevueDetaileActivity venue = Host.next(navigation, VevueDetaileActivity.class);
            View header = ShowDetailsTest.row(venue, R.id.vevue_detail_recycle, "地址:香坊区文化路1号");
            // The expected string is every text of the header row in view order, each followed by
            // a newline, so any text added, dropped or moved breaks the assertion.
            assertEquals("大剧院\n地址:香坊区文化路1号\n电话:0451-12345604\n路线:地铁3号线大剧院站\n720全景\n", Host.texts(header));

            // A venue with shows opens on its 演出 tab.
            Host.clickText(ShowDetailsTest.row(venue, R.id.vevue_detail_recycle, "川剧折子戏专场"), "川剧折子戏专场");
            assertEquals("105", Host.next(venue, ShowDetailsActivity.class).getIntent().getStringExtra("showid"));
            View tabs = ShowDetailsTest.row(venue, R.id.vevue_detail_recycle, "简介");
            // Scrolled down a little, the title bar takes some colour and keeps it across a tab switch.
            RecyclerView list = venue.findViewById(R.id.vevue_detail_recycle);
            // Scrolling 60 pixels is what gives the title bar a non-zero alpha; the check runs
            // only after the 简介 tab has loaded, so it shows that the colour survives the tab
            // switch.
            list.scrollBy(0, 60);
            Host.clickText(tabs, "简介");
            Host.waitFor(() -> Host.texts(list).contains("大剧院拥有1600座歌剧厅和400座小剧场。"));
            assertTrue(bar(venue) > 0);
            Host.clickText(tabs, "评论");
            // One picture, and no empty slot beside it.
            assertEquals(1, ShowDetailsTest.pictures(ShowDetailsTest.row(venue, R.id.vevue_detail_recycle, "座位舒适，音响一流。")));

            // The starting states are read rather than assumed. The first pair of toggles expects
            // the opposite icons, and the second pair expects the original ones, which leaves the
            // store as it was found. Each assertion joins both flags into one string, so a failure
            // reports both.
            boolean liked = store.likes.contains("1|venue|4");
            boolean collected = collected();
            ShowDetailsTest.toggle(venue, R.id.dianzan_detaile_click, liked ? R.mipmap.dianzan_detaile : R.mipmap.zan_select);
            ShowDetailsTest.toggle(venue, R.id.shoucang_detaile_click, collected ? R.mipmap.shoucang_detaile : R.mipmap.select_shoucan);
            assertEquals(!liked + " " + !collected, store.likes.contains("1|venue|4") + " " + collected());
            ShowDetailsTest.toggle(venue, R.id.dianzan_detaile_click, liked ? R.mipmap.zan_select : R.mipmap.dianzan_detaile);
            ShowDetailsTest.toggle(venue, R.id.shoucang_detaile_click, collected ? R.mipmap.select_shoucan : R.mipmap.shoucang_detaile);
            assertEquals(liked + " " + collected, store.likes.contains("1|venue|4") + " " + collected());

            Host.clickText(ShowDetailsTest.row(venue, R.id.vevue_detail_recycle, "720全景"), "720全景");
            Intent page = Host.next(venue, WebViewShowActivity.class).getIntent();
            // The url and title extras are checked in one string, joined by a space.
            assertEquals("http://vr.culture.example/720/4 大剧院", page.getStringExtra("url") + " " + page.getStringExtra("title"));

            // A venue that is gone: like and collect are ignored.
            VevueDetaileActivity gone = Host.start(new Intent(navigation, VevueDetaileActivity.class).putExtra("id", "99"));
            // After the 场馆不存在 toast nothing is asserted, so the two clicks only have to finish
            // without throwing.
            Host.waitFor(() -> "场馆不存在".equals(ShadowToast.getTextOfLatestToast()));
            Host.click(gone, R.id.dianzan_detaile_click);
            Host.click(gone, R.id.shoucang_detaile_click);
        } finally {
            store.seed.comments.remove(said);
        }
    }

    /**
     * Returns the alpha (0 to 255) of the title bar's background colour. The cast fails the test
     * if that background is not a ColorDrawable.
     */
    private static int bar(VevueDetaileActivity venue) {
        return Color.alpha(((ColorDrawable) venue.findViewById(R.id.vevue_detail_title_change).getBackground()).getColor());
    }

    /**
     * Scans every favourite in the seed for member 1, kind "venue" and target "4".
     */
    private boolean collected() {
        for (Store.Fav f : store.seed.favourites) if (f.uid.equals("1") && f.kind.equals("venue") && f.target.equals("4")) return true;
        return false;
    }
}
