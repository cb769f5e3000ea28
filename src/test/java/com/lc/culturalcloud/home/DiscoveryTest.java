/*
 * Starts each test from a logged-in Home feed and follows one kind of Home entry to the screen it
 * opens. It then checks that screen's rows, its intent extras or the page a web view loaded. Row
 * positions in the feed are fixed by the constants, and home() waits until all four rows exist
 * before any row is touched. One test edits the featured activity in the shared store seed, forces
 * a reload by pulling the list, and resets the field in finally. Helpers find carousel items
 * through a recursive search for GridView pages, pick a region from the venue list's drop-down,
 * check a web page's title and URL, and look up Navigation's fragments by type.
 */
package com.lc.culturalcloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.fragment.HomeFragment;
import com.lc.culturalcloud.fragment.WhomeverFragment;
import com.lc.culturalcloud.general.GeneralSerchActivity;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.modle.HomeShowModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.Store;

/**
 * J18 to J22: what Home opens — the featured activity, a show category, past activities, the
 * venues of a type, and the 惠民 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** Home rows: 0 banner, 1 category carousel, 2 activity and entries, 3 惠民 strip. */
    private static final int CAROUSEL = 1, ENTRIES = 2, HUIMIN = 3;

    /**
     * The featured activity without a link opens a topic screen, whose rows lead to web pages.
     * Once the seed gives it a link, it opens that link directly.
     */
    @Test
    public void featuredActivityOpensItsTopicOrItsLink() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = home(navigation);
        // The loaded feed is on white, not on the no-data picture.
        assertEquals(R.color.com_white, shadowOf(navigation.findViewById(R.id.parent_layout).getBackground()).getCreatedFromResId());
        Host.row(home, ENTRIES).findViewById(R.id.category_active_click).performClick();
        ThematicActivity topic = Host.next(navigation, ThematicActivity.class);
        RecyclerView rows = topic.findViewById(R.id.history_verticle_rv);
        // Four rows are expected. The first holds the topic title 新春文化季, and the row for 新年音乐会
        // opens its show page.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertTrue(Host.texts(Host.row(rows, 0)).contains("新春文化季"));
        Host.row(rows, "新年音乐会").findViewById(R.id.history_features_item_click).performClick();
        assertPage(Host.next(topic, WebViewShowActivity.class), "新年音乐会", "http://culture.example/show/104");

        // With a link the featured activity opens that page instead (after a pull to refresh).
        Store.HomeActivity activity = Host.server().store().seed.home.activity;
        // The seed change only reaches replies sent after it, so the feed has to be reloaded
        // before the entry is tapped again.
        activity.linkurl = "http://culture.example/coupon";
        try {
            Host.row(home, 0);
            // The current adapter is kept because the old feed already has more than ENTRIES rows;
            // without the identity check the wait would pass at once, and the tap would reach the
            // feed built before the link was set.
            RecyclerView.Adapter before = home.getAdapter();
            Host.pull(home);
            // Each reply builds a new adapter.
            Host.waitFor(() -> home.getAdapter() != before && home.getAdapter().getItemCount() > ENTRIES);
            Host.row(home, ENTRIES).findViewById(R.id.category_active_click).performClick();
            assertPage(Host.next(navigation, WebViewShowActivity.class), "领优惠劵", "http://culture.example/coupon");
        } finally {
            activity.linkurl = "";
        }
    }

    @Test
    public void showCategoryListsThePlaysOfTheChosenSubCategory() {
        NavigationActivity navigation = Host.login();
        // Tapping 展览 in the carousel opens the category screen with its first sub-category, 全部,
        // selected.
        tapCarousel(home(navigation), "展览");
        PerformanceCategoryActivity category = Host.next(navigation, PerformanceCategoryActivity.class);
        RecyclerView rows = category.findViewById(R.id.category_verticle_rv);
        // The banner row, the sub-category row, then the plays of the first sub-category (全部).
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Six rows minus the banner and sub-category rows leaves four plays, and three of them are
        // named here.
        String all = all(rows);
        assertTrue(all, all.contains("馆藏书画精品展") && all.contains("城市记忆摄影展") && all.contains("古代陶瓷展"));

        // Picking 摄影 reloads the list down to four rows, which is two plays: the photo exhibition
        // and 冰雪艺术节, and no longer the calligraphy exhibition.
        Host.clickText(Host.row(rows, 1), "摄影");
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        String photo = all(rows);
        assertTrue(photo, photo.contains("城市记忆摄影展") && photo.contains("冰雪艺术节"));
        assertFalse(photo, photo.contains("馆藏书画精品展"));
        Host.row(rows, "冰雪艺术节").findViewById(R.id.home_reference_item_click).performClick();
        assertEquals("110", Host.next(category, ShowDetailsActivity.class).getIntent().getStringExtra("showid"));
    }

    @Test
    public void anotherShowTypeOpensThePastActivities() {
        NavigationActivity navigation = Host.login();
        // 历史文化 opens the past-activities screen instead, and its title is the carousel item's
        // name.
        tapCarousel(home(navigation), "历史文化");
        HistoryFeaturesActivity history = Host.next(navigation, HistoryFeaturesActivity.class);
        RecyclerView rows = history.findViewById(R.id.history_verticle_rv);
        // A banner row and the ended shows, the latest first.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("历史文化", ((TextView) history.findViewById(R.id.history_title_name)).getText().toString());
        // The rows are checked by position, so rows 1 to 3 must hold the ended shows latest first.
        assertTrue(Host.texts(Host.row(rows, 1)).contains("民俗年画展"));
        assertTrue(Host.texts(Host.row(rows, 2)).contains("城市历史讲座"));
        assertTrue(Host.texts(Host.row(rows, 3)).contains("古代陶瓷展"));
    }

    @Test
    public void venuesOfATypeByRegion() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = home(navigation);
        // 720°: a venue opens its panorama.
        Host.row(home, ENTRIES).findViewById(R.id.category_quanjing_click).performClick();
        StoreListActivity panoramas = Host.next(navigation, StoreListActivity.class);
        RecyclerView panoramaRows = panoramas.findViewById(R.id.store_xrv);
        Host.waitFor(() -> Host.texts(panoramaRows).contains("大剧院"));
        Host.row(panoramaRows, "大剧院").findViewById(R.id.store_list_item_click).performClick();
        // A panorama venue opens a web page titled with the venue's name rather than the venue
        // detail screen.
        assertPage(Host.next(panoramas, WebViewShowActivity.class), "大剧院", "http://vr.culture.example/720/4");

        // Museums: the region drop-down filters them; a venue opens its detail; search keeps the type.
        Host.row(home, ENTRIES).findViewById(R.id.category_bowuguan_click).performClick();
        StoreListActivity museums = Host.next(navigation, StoreListActivity.class);
        RecyclerView rows = museums.findViewById(R.id.store_xrv);
        Host.waitFor(() -> Host.texts(rows).contains("冰雪艺术馆"));
        assertTrue(Host.texts(rows).contains("城市博物馆"));
        // Each pick waits for the list to change. 香坊区 keeps only 冰雪艺术馆, 道里区 has no museum and
        // shows the hint instead of the list, and 南岗区 brings 城市博物馆 back.
        pickRegion(museums, "香坊区");
        Host.waitFor(() -> !Host.texts(rows).contains("城市博物馆"));
        assertTrue(Host.texts(rows).contains("冰雪艺术馆"));
        // After a pick the region drop-down list holds no items.
        assertEquals(0, ((RecyclerView) museums.findViewById(R.id.store_address_list)).getAdapter().getItemCount());
        pickRegion(museums, "道里区");
        Host.waitFor(() -> museums.findViewById(R.id.venues_tishi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
        pickRegion(museums, "南岗区");
        Host.waitFor(() -> rows.getVisibility() == View.VISIBLE);
        Host.row(rows, "城市博物馆").findViewById(R.id.store_list_item_click).performClick();
        assertEquals("1", Host.next(museums, VevueDetaileActivity.class).getIntent().getStringExtra("id"));
        Host.click(museums, R.id.base_right_click);
        // Search opened from this list carries the type in the typeFrom extra as "bowuguan".
        assertEquals("bowuguan", Host.next(museums, GeneralSerchActivity.class).getIntent().getStringExtra("typeFrom"));
    }

    @Test
    public void huiminMoreSwitchesToThe惠民Tab() {
        NavigationActivity navigation = Host.login();
        Host.row(home(navigation), HUIMIN).findViewById(R.id.home_whomever_more_click).performClick();
        RecyclerView whomever = navigation.findViewById(R.id.whomever_recycle);
        // The null check matters because the 惠民 list has no adapter until its fragment has loaded.
        Host.waitFor(() -> whomever.getAdapter() != null && whomever.getAdapter().getItemCount() > 2);
        // The tab switch is checked on the fragments themselves: Home is hidden and the 惠民
        // fragment is not.
        assertTrue(fragment(navigation, HomeFragment.class).isHidden());
        assertFalse(fragment(navigation, WhomeverFragment.class).isHidden());
        assertTrue(whomever.isShown());
    }

    private static RecyclerView home(NavigationActivity navigation) {
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        // The wait is for more than HUIMIN (3) rows, that is at least four, so rows 0 to 3 can all
        // be fetched by index.
        Host.waitFor(() -> home.getAdapter().getItemCount() > HUIMIN);
        return home;
    }

    /** The texts of all rows of a list. */
    private static String all(RecyclerView list) {
        // Joins the texts of each row in adapter order, with no separator beyond the newlines
        // Host.texts adds.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(Host.texts(Host.row(list, i)));
        }
        return texts.toString();
    }

    /** Taps the item of the category carousel with that name. */
    private static void tapCarousel(RecyclerView home, String name) {
        // Checks the carousel's GridView pages in order and taps the first item whose show_name
        // equals the name, passing i as both position and id. It fails with the name when no page
        // holds it.
        for (GridView page : pages(Host.row(home, CAROUSEL))) {
            for (int i = 0; i < page.getAdapter().getCount(); i++) {
                if (((HomeShowModle) page.getAdapter().getItem(i)).show_name.equals(name)) {
                    page.performItemClick(page.getChildAt(i), i, i);
                    return;
                }
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Depth-first search that collects GridViews in child order and does not look inside a
     * GridView it has found.
     */
    private static List<GridView> pages(View view) {
        List<GridView> pages = new ArrayList<>();
        if (view instanceof GridView) {
            pages.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages.addAll(pages(((ViewGroup) view).getChildAt(i)));
            }
        }
        return pages;
    }

    private static void pickRegion(StoreListActivity list, String region) {
        // Opens the drop-down and taps the region's name, then checks that the label above the
        // list now shows that region.
        Host.click(list, R.id.store_list_address_click);
        RecyclerView regions = list.findViewById(R.id.store_address_list);
        Host.row(regions, region).findViewById(R.id.store_address_item_name).performClick();
        assertEquals(region, ((TextView) list.findViewById(R.id.store_list_address_name)).getText().toString());
    }

    private static void assertPage(WebViewShowActivity page, String title, String url) {
        assertEquals(title, ((TextView) page.findViewById(R.id.base_title)).getText().toString());
        // The URL is the last one the web view's shadow recorded as loaded, which may differ from
        // the intent's url extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview_show)).getLastLoadedUrl());
    }

    private static Fragment fragment(NavigationActivity navigation, Class<?> type) {
        // Returns the first fragment of the given type that Navigation's support fragment manager
        // holds, and fails with the type if none is found.
        for (Fragment f : navigation.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }
}
