/*
 * Tests the list of venues for a theme. The first test reaches it from a theme tile on the
 * Whomever tab and the second starts it directly with a theme id. The first checks the theme
 * header, how hit counts are formatted, and that tapping a venue opens its detail with its id. The
 * second cuts the server page size to 4 and uses offline() to make a load-more and then a pull
 * fail before repeating each one online. The item counts show that a failed page does not move the
 * page number. Each count adds 2 for XRecyclerView's refresh header and load-more footer.
 */
package com.lc.culturalcloud.whomever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.general.VevueDetaileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Store;

/**
 * J34: the venues of a theme, paged, refreshed, and one of them opened.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationVenuesTest {

    @Test
    public void themeVenuesFromTheTileAndOneOpened() {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_whomever_click);
        RecyclerView tab = navigation.findViewById(R.id.whomever_recycle);
        Host.waitFor(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() > 2);
        // The theme tiles are looked up only after this click, and the wait below holds until a
        // tile's clickable item exists.
        Host.click(navigation, R.id.whomever_points_right_click);
        Host.waitFor(() -> tab.findViewById(R.id.whomever_evlaua_item_click) != null);
        ViewGroup tiles = tab.findViewById(R.id.whomever_points_gv);
        // The second tile (index 1) is the theme whose venues are checked below.
        assertTrue(tiles.getChildAt(1).findViewById(R.id.whomever_evlaua_item_click).performClick());
        EvaluationVenuesListActivity screen = Host.next(navigation, EvaluationVenuesListActivity.class);

        RecyclerView list = screen.findViewById(R.id.history_verticle_rv);
        // 2 + 3 means the two wrapper items plus three venues of this theme.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2 + 3);
        String texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts, texts.contains("音乐之都") && texts.contains("音乐主题场馆，聆听城市旋律。"));
        // Position 4 is the last item, and scrolling there lays out the later rows so their texts
        // can be read.
        list.scrollToPosition(4);
        Host.waitFor(() -> Host.texts(list).contains("音乐厅"));
        // Hits of 4 digits show as they are; 万 starts at 5 digits.
        assertTrue(hits(list, "音乐厅"), hits(list, "音乐厅").matches("\\d{4}"));
        assertEquals("1.2万", hits(list, "大剧院"));

        Host.clickText(list, "大剧院");
        VevueDetaileActivity venue = Host.next(screen, VevueDetaileActivity.class);
        assertEquals("4", venue.getIntent().getStringExtra("id"));
    }

    /** A failed page ends its spinner and keeps its page number: the next try loads the same page. */
    @Test
    public void failedPagesEndTheirSpinnerAndKeepThePageNumber() {
        Store.Settings settings = Host.server().store().seed.settings;
        int size = settings.page_size;
        // With 4 per page the first load shows 4 venues and a second page adds the remaining 2,
        // giving 6.
        settings.page_size = 4;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationVenuesListActivity.class)
                    .putExtra("title", "场馆评价").putExtra("id", "j");
            EvaluationVenuesListActivity screen = Host.start(intent);
            XRecyclerView list = screen.findViewById(R.id.history_verticle_rv);
            Host.waitFor(() -> list.getAdapter().getItemCount() == 2 + 4);

            // If the failed load-more had moved the page number, the online retry would ask for
            // the page after the last one and the count would stay at 4, not reach 6.
            offline(() -> loadMore(list));
            loadMore(list);
            Host.waitFor(() -> list.getAdapter().getItemCount() == 2 + 6);

            list.scrollToPosition(0);
            // Waits until the list is back at the top, so the pull gesture can start a refresh.
            Host.waitFor(() -> !list.canScrollVertically(-1));
            offline(() -> Host.pull(list));
            Host.pull(list);
            // After the failed pull and a good one, the refresh replaces the list with only the
            // first page's 4 venues.
            Host.waitFor(() -> list.getAdapter().getItemCount() == 2 + 4);
        } finally {
            // The settings belong to the shared server store, so the page size is put back even
            // when an assertion fails.
            settings.page_size = size;
        }
    }

    /** The hits shown in the row of the venue. */
    private static String hits(RecyclerView list, String venue) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the name followed by a newline stops a venue whose name merely starts
            // another's from matching.
            if (Host.texts(list.getChildAt(i)).startsWith(venue + "\n")) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.yuedu_num)).getText().toString();
            }
        }
        // No laid-out row holds the venue, so the test fails with its name.
        throw new AssertionError(venue);
    }

    /** Scrolls to the last row and stops there, which asks for the next page. */
    private static void loadMore(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> !list.canScrollVertically(1));
        // An idle scroll state with the last item showing is what makes XRecyclerView ask for the
        // next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Runs a step with the server out of reach and waits for its failure toast. */
    private static void offline(Runnable step) {
        int toasts = ShadowToast.shownToastCount();
        // Port 1 on the loopback address refuses connections, so the app's requests fail quickly.
        System.setProperty("culturalcloud.server", "http://127.0.0.1:1/");
        try {
            step.run();
            // The rising toast count keeps an earlier identical failure toast from satisfying the
            // wait.
            Host.waitFor(() -> ShadowToast.shownToastCount() > toasts && "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Host.server() is called in finally so that later steps reach the server again even
            // if the wait fails.
            Host.server();
        }
    }
}
