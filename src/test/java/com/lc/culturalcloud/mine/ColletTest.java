/*
 * Opens my favourites from the Mine tab and checks both tabs. ColletActivity is built with an
 * ActivityController from the started intent, so the test can pause it while the show's screen is
 * open and resume it after. Uncollecting show 104 must remove it from the store and, on resume,
 * from the list. The venue row must open VevueDetaileActivity with the venue's id. The finally
 * block puts the favourite back, so user "1" has show 104 again however the test ends.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.general.ShowDetailsTest;
import com.lc.culturalcloud.general.VevueDetaileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.Store;

/**
 * J30: my favourite shows and venues, each opening its screen; an uncollected show leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ColletTest {

    /**
     * The store is shared through Host.server(), so changes made here persist for the other tests
     * that read it.
     */
    private final Store store = Host.server().store();

    @Test
    public void favouritesOpenTheirScreenAndAnUncollectedShowLeaves() {
        NavigationActivity navigation = Host.login();
        MineAccountTest.showMine(navigation);
        Host.click(navigation, R.id.collet_click);
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        assertEquals(ColletActivity.class.getName(), intent.getComponent().getClassName());
        // Built here rather than by Host.next, to bring it back when the show closes.
        ActivityController<ColletActivity> controller = Robolectric.buildActivity(ColletActivity.class, intent).setup();
        ColletActivity collet = controller.get();
        View list = collet.findViewById(R.id.collet_list_xrv);
        try {
            Host.clickText(ShowDetailsTest.row(collet, R.id.collet_list_xrv, "新年音乐会"), "新年音乐会");
            ShowDetailsActivity show = Host.next(collet, ShowDetailsActivity.class);
            // Pausing while the show is open and resuming after returning replays the lifecycle
            // the real back step would run; the list is checked only after resume.
            controller.pause();
            ShowDetailsTest.row(show, R.id.show_detail_recycle, "新年音乐会");
            Host.click(show, R.id.show_shoucang_detaile_click);
            // The uncollect reaches the store, which no longer holds user "1"'s favourite for show
            // 104.
            Host.waitFor(() -> !faved("show", "104"));
            Host.click(show, R.id.return_before_show);
            controller.resume();
            Host.waitFor(() -> !Host.texts(list).contains("新年音乐会"));

            Host.click(collet, R.id.venues_tab_click);
            Host.clickText(ShowDetailsTest.row(collet, R.id.collet_list_xrv, "市图书馆"), "市图书馆");
            // The venue row must pass the venue's id "2" as the "id" extra.
            assertEquals("2", Host.next(collet, VevueDetaileActivity.class).getIntent().getStringExtra("id"));
        } finally {
            // The favourite is restored only when missing, so the store never holds two copies.
            if (!faved("show", "104")) {
                Store.Fav f = new Store.Fav();
                f.uid = "1";
                f.kind = "show";
                f.target = "104";
                store.seed.favourites.add(f);
            }
        }
    }

    /**
     * Only user "1"'s favourites count, the user Host.login() logs in as in this test.
     */
    private boolean faved(String kind, String target) {
        for (Store.Fav f : store.seed.favourites) if (f.uid.equals("1") && f.kind.equals(kind) && f.target.equals(target)) return true;
        return false;
    }
}
