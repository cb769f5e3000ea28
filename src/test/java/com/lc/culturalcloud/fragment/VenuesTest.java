/*
 * Drives the Venues tab through Host: log in, open the tab, wait for the 全部 list, then change
 * region, refresh, search and open a venue. Each test starts from venuesTab. pick works only for
 * regions whose list lacks 音乐厅, because it waits for that name to leave the list. The second test
 * changes the server property and the shared seed region list, and puts the region list back in a
 * finally block.
 */
package com.lc.culturalcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.general.GeneralSerchActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.Store;

/**
 * J32: the Venues tab, its region drop-down, pull to refresh, the search button and a venue.
 */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    /** The tabs screen with the Venues tab shown and its performance venues of 全部 loaded. */
    private static NavigationActivity venuesTab() {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_venues_click);
        XRecyclerView list = navigation.findViewById(R.id.store_xrv);
        // 音乐厅 marks the 全部 list as loaded. Returning earlier would let the later text checks read
        // an empty list.
        Host.waitFor(() -> Host.texts(list).contains("音乐厅"));
        return navigation;
    }

    private static String region(NavigationActivity navigation) {
        return ((TextView) navigation.findViewById(R.id.store_list_address_name)).getText().toString();
    }

    /** Picks a region in the drop-down and waits for its venues. */
    private static void pick(NavigationActivity navigation, String name) {
        Host.click(navigation, R.id.store_list_address_click);
        Host.clickText(navigation.findViewById(R.id.store_address_list), name);
        // A new region's load is detected by 音乐厅 vanishing, so a region that also lists 音乐厅 would
        // never satisfy this wait.
        Host.waitFor(() -> !Host.texts(navigation.findViewById(R.id.store_xrv)).contains("音乐厅"));
    }

    @Test
    public void regionsVenuesSearchAndOneVenue() {
        NavigationActivity navigation = venuesTab();
        View list = navigation.findViewById(R.id.store_xrv);
        assertEquals("全部", region(navigation));
        String texts = Host.texts(list);
        assertTrue(texts, texts.contains("大剧院"));
        // The list shows only performance venues, so 城市博物馆 must not appear.
        assertFalse("only performance venues", texts.contains("城市博物馆"));

        pick(navigation, "香坊区");
        assertEquals("香坊区", region(navigation));
        assertTrue(Host.texts(list).contains("大剧院"));
        // An empty text dump of the region list means the drop-down closed after the choice.
        assertEquals("the drop-down closes", "", Host.texts(navigation.findViewById(R.id.store_address_list)));

        assertEquals(View.VISIBLE, navigation.findViewById(R.id.base_right_img).getVisibility());
        Host.click(navigation, R.id.base_right_click);
        GeneralSerchActivity search = Host.next(navigation, GeneralSerchActivity.class);
        // The search screen learns which tab opened it through the typeFrom extra.
        assertEquals("changguan", search.getIntent().getStringExtra("typeFrom"));

        Host.clickText(list, "大剧院");
        VevueDetaileActivity venue = Host.next(navigation, VevueDetaileActivity.class);
        assertEquals("4", venue.getIntent().getStringExtra("id"));
        Host.waitFor(() -> Host.texts(venue.getWindow().getDecorView()).contains("香坊区文化路1号"));
    }

    /** A refresh that fails, or finds no regions, still ends, so the next pull reloads the first region. */
    @Test
    public void refreshEndsAfterAFailureAndAfterNoRegions() {
        NavigationActivity navigation = venuesTab();
        View list = navigation.findViewById(R.id.store_xrv);
        pick(navigation, "香坊区");

        // Points the app's server property at an address where requests fail, so this pull ends
        // with the 网络连接失败 toast.
        System.setProperty("culturalcloud.server", "http://127.0.0.1:1/");
        Host.pull(list);
        Host.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        Host.server();
        Host.pull(list);
        // Host.server() is called again before this pull, which is expected to succeed and reload
        // the first region, 全部, rather than 香坊区.
        Host.waitFor(() -> region(navigation).equals("全部"));
        Host.replied();

        pick(navigation, "香坊区");
        List<Store.Named> regions = Host.server().store().seed.regions;
        List<Store.Named> kept = new ArrayList<>(regions);
        View background = navigation.findViewById(R.id.wushuju_layout);
        try {
            // With the shared seed region list emptied, the refresh finds no regions and the list
            // shows the wushuju image as its background.
            regions.clear();
            Host.pull(list);
            Host.waitFor(() -> shadowOf(background.getBackground()).getCreatedFromResId() == R.mipmap.wushuju);
        } finally {
            // Restored even if the wait fails, since the seed list is shared with the other tests.
            regions.addAll(kept);
        }
        // The refresh that found no regions must still have ended, or this pull would not load 全部
        // again.
        Host.pull(list);
        Host.waitFor(() -> region(navigation).equals("全部"));
    }
}
