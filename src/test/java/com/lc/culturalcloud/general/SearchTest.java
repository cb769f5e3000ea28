package com.lc.culturalcloud.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.home.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/**
 * J17: search from Home (shows) and from a venue list, with the hot words of its scope and the
 * history kept by prAccess.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchShowsFromHomeKeepsHistoryAndOpensAResult() {
        NavigationActivity navigation = Host.login();
        GeneralSerchActivity search = openSearch(navigation);
        // The hot words of the 演出 scope (infoid 72): the callback runs now it has the 4-argument form.
        Host.waitFor(() -> Host.texts(search.findViewById(R.id.hot_search_layout)).contains("川剧"));
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());

        // A blank keyword is refused and opens nothing.
        Host.type(search, R.id.title_search_et, "  ");
        Host.click(search, R.id.base_right_click);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // A search lists the shows found and a result opens its detail screen.
        SearchOverActivity over = search(search, "音乐会");
        RecyclerView results = over.findViewById(R.id.search_over_xrv);
        Host.waitFor(() -> Host.texts(results).contains("新年音乐会"));
        Host.row(results, "新年音乐会").findViewById(R.id.home_reference_item_click).performClick();
        ShowDetailsActivity details = Host.next(over, ShowDetailsActivity.class);
        assertEquals("104", details.getIntent().getStringExtra("showid"));

        // A repeated search moves to the front without a duplicate; delete takes one entry.
        search(search, "书画");
        search(search, "音乐会");
        assertEquals("音乐会\n删除\n书画\n删除\n", history(search));
        Host.row(search.findViewById(R.id.search_history_rv), "书画").findViewById(R.id.general_delete_item_click).performClick();
        assertEquals("音乐会\n删除\n", history(search));

        // The history outlives the screen; a hot word searches that word.
        search.finish();
        GeneralSerchActivity again = openSearch(navigation);
        assertEquals("音乐会\n删除\n", history(again));
        Host.waitFor(() -> Host.texts(again.findViewById(R.id.hot_search_layout)).contains("川剧"));
        Host.clickText(again.findViewById(R.id.hot_seach_view), "川剧");
        SearchOverActivity hot = Host.next(again, SearchOverActivity.class);
        Host.waitFor(() -> Host.texts(hot.findViewById(R.id.search_over_xrv)).contains("川剧折子戏专场"));

        // Delete all empties the history, also for the next screen.
        Host.click(again, R.id.search_delete_all);
        assertEquals(View.GONE, again.findViewById(R.id.search_history_layout).getVisibility());
        again.finish();
        assertEquals(View.GONE, openSearch(navigation).findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void searchFromThe720ListKeepsItsScope() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        Host.waitFor(() -> home.getAdapter().getItemCount() > 2);
        Host.row(home, 2).findViewById(R.id.category_quanjing_click).performClick();
        StoreListActivity list = Host.next(navigation, StoreListActivity.class);
        Host.click(list, R.id.base_right_click);
        GeneralSerchActivity search = Host.next(list, GeneralSerchActivity.class);
        // The 720° scope: its hot words (infoid 108) and only venues with a panorama (cid -1).
        Host.waitFor(() -> Host.texts(search.findViewById(R.id.hot_search_layout)).contains("全景"));
        SearchOverActivity over = search(search, "馆");
        RecyclerView results = over.findViewById(R.id.search_over_xrv);
        Host.waitFor(() -> Host.texts(results).contains("城市博物馆"));
        String found = Host.texts(results);
        assertTrue(found, found.contains("冰雪艺术馆"));
        assertFalse(found, found.contains("市图书馆"));
        Host.row(results, "冰雪艺术馆").findViewById(R.id.store_list_item_click).performClick();
        assertEquals("5", shadowOf(over).getNextStartedActivity().getStringExtra("id"));

        // Nothing found: the hint instead of the list.
        SearchOverActivity none = search(search, "不存在的场馆");
        Host.waitFor(() -> none.findViewById(R.id.search_tishi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.search_over_xrv).getVisibility());
    }

    private static GeneralSerchActivity openSearch(NavigationActivity navigation) {
        Host.click(navigation, R.id.home_serch_click);
        return Host.next(navigation, GeneralSerchActivity.class);
    }

    /** Types the keyword, taps 搜索 and returns the results screen it opens. */
    private static SearchOverActivity search(Activity search, String keyword) {
        Host.type(search, R.id.title_search_et, keyword);
        Host.click(search, R.id.base_right_click);
        return Host.next(search, SearchOverActivity.class);
    }

    private static String history(Activity search) {
        RecyclerView list = search.findViewById(R.id.search_history_rv);
        Host.row(list, 0);
        return Host.texts(list);
    }
}
