/*
 * Logs in, opens the 惠民 tab and checks that each kind of row in its list opens the right screen
 * with the right extras. One RecyclerView holds everything: the banner and tile grid come first,
 * and the test scrolls to position 2 to bring in the 惠民 activities. It therefore waits for more
 * than two rows before reading any.
 */
package com.lc.culturalcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.whomever.EvaluationVenuesListActivity;
import com.lc.culturalcloud.whomever.PointsExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/**
 * J33: the 惠民 tab, its banners, points tiles, theme tiles and 惠民 activities, each opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhomeverTest {

    @Test
    public void tilesAndRowsOpenTheirScreens() {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_whomever_click);
        RecyclerView list = navigation.findViewById(R.id.whomever_recycle);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        ViewGroup banner = list.findViewById(R.id.home_banner_view);
        // The banner's first child is its ViewPager, and two pages are expected.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        Host.clickText(list, "我要看演出");
        Intent intent = Host.next(navigation, PointsExchangeActivity.class).getIntent();
        assertEquals("我要看演出", intent.getStringExtra("title"));

        Host.clickText(list, "我要去场馆");
        intent = Host.next(navigation, EvaluationVenuesListActivity.class).getIntent();
        assertEquals("场馆评价", intent.getStringExtra("title"));
        // The 我要去场馆 tile passes id j together with the 场馆评价 title, not its own label.
        assertEquals("j", intent.getStringExtra("id"));

        // The 场馆评价 tab swaps the grid for the four theme tiles.
        Host.click(navigation, R.id.whomever_points_right_click);
        GridView tiles = list.findViewById(R.id.whomever_points_gv);
        assertEquals(4, tiles.getAdapter().getCount());
        // The adapter already counts four tiles, but a click needs laid-out children, so this
        // waits until all four are drawn.
        Host.waitFor(() -> tiles.getChildCount() == 4);
        // Index 1 is the second theme tile, which is expected to open 音乐之都 with id b.
        assertTrue(tiles.getChildAt(1).findViewById(R.id.whomever_evlaua_item_click).performClick());
        intent = Host.next(navigation, EvaluationVenuesListActivity.class).getIntent();
        assertEquals("音乐之都", intent.getStringExtra("title"));
        assertEquals("b", intent.getStringExtra("id"));

        // The 惠民 activities follow, soonest first.
        list.scrollToPosition(2);
        // Rows bind only after the scroll, so 传统灯会 is waited for before it is clicked.
        Host.waitFor(() -> Host.texts(list).contains("传统灯会"));
        Host.clickText(list, "传统灯会");
        intent = Host.next(navigation, ShowDetailsActivity.class).getIntent();
        assertEquals("111", intent.getStringExtra("showid"));
    }
}
