/*
 * Checks the points exchange screen in two ways. The first test reaches it from the Whomever tab's
 * "我要看演出" tile and the second starts it directly with a tile that has no items. The first test
 * checks that only this tile's items and their prices are listed. It then uses reflection to
 * confirm that a pull leaves XRecyclerView's private refreshing flag false. Tapping an item's
 * exchange button must open the show detail with its id and the "jifen" extra, and the rules page
 * opens from the title bar. The second test passes only a title extra and expects the no-data view
 * in place of the list.
 */
package com.lc.culturalcloud.whomever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.general.ShowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.Host;

/**
 * J35: the exchange list of a points tile, an item opened for exchange, and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

    @Test
    public void itemsOfATileOneItemAndTheRules() throws Exception {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_whomever_click);
        RecyclerView tab = navigation.findViewById(R.id.whomever_recycle);
        Host.waitFor(() -> Host.texts(tab).contains("我要看演出"));
        Host.clickText(tab, "我要看演出");
        PointsExchangeActivity screen = Host.next(navigation, PointsExchangeActivity.class);

        XRecyclerView list = screen.findViewById(R.id.points_xrecycler);
        Host.waitFor(() -> Host.texts(list).contains("新年音乐会"));
        String texts = Host.texts(list);
        assertTrue(texts, texts.contains("川剧折子戏专场") && texts.contains("20积分") && texts.contains("15积分"));
        // A seeded show that is not in this tile, so its absence shows the list holds only this
        // tile's items.
        assertFalse(texts, texts.contains("馆藏书画精品展"));

        // A pull starts no refresh: the list has none, and its spinner would never stop.
        Host.pull(list);
        // refreshing is a private field of XRecyclerView, so it is read by reflection; true would
        // mean a spinner left running.
        Field refreshing = XRecyclerView.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        assertFalse((Boolean) refreshing.get(list));

        // Index 1 because child 0 of the layout manager is the refresh header that XRecyclerView
        // adds.
        View row = list.getLayoutManager().getChildAt(1);
        assertTrue(Host.texts(row), Host.texts(row).contains("新年音乐会"));
        assertTrue(row.findViewById(R.id.points_item_change_click).performClick());
        Intent details = Host.next(screen, ShowDetailsActivity.class).getIntent();
        assertEquals("104", details.getStringExtra("showid"));
        // getBooleanExtra defaults to false here, so this passes only if the screen really set the
        // extra.
        assertTrue(details.getBooleanExtra("jifen", false));

        Host.click(screen, R.id.base_right_click);
        Intent rules = Host.next(screen, WebViewShowActivity.class).getIntent();
        assertEquals("积分兑换说明", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").endsWith("info_h5.php?id=14"));
    }

    @Test
    public void aTileWithNothingShowsTheNoDataHint() {
        // Called before the screen starts so its first request goes to the server, whatever
        // address an earlier test left set.
        Host.server();
        PointsExchangeActivity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), PointsExchangeActivity.class)
                .putExtra("title", "我要去滑雪"));
        View hint = screen.findViewById(R.id.nodata);
        Host.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        // The list is hidden while the hint shows, so the two views never appear together for an
        // empty tile.
        assertEquals(View.GONE, screen.findViewById(R.id.points_xrecycler).getVisibility());
    }
}
