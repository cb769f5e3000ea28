package com.lc.culturalcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/**
 * J1 and J2: the app starts from its launcher, a login lands on the tabs, and each tab loads when shown,
 * also after a turn of the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginOpensTabsAndHomeLoadsItsFeed() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        Host.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 5);
        String texts = Host.texts(navigation.getWindow().getDecorView());
        // The show categories of the seed fill the carousel under the banners.
        assertTrue(texts, texts.contains("展览\n活动\n非物质遗产\n川剧"));
    }

    @Test
    public void eachTabLoadsWhenItIsShown() {
        NavigationActivity navigation = Host.login();
        RecyclerView venues = navigation.findViewById(R.id.store_xrv);
        RecyclerView whomever = navigation.findViewById(R.id.whomever_recycle);
        Host.waitFor(() -> navigation.findViewById(R.id.home_recycle).isShown());
        assertEquals(0, venues.getAdapter().getItemCount());
        assertFalse(venues.isShown());

        Host.click(navigation, R.id.navigation_venues_click);
        Host.waitFor(() -> venues.getAdapter().getItemCount() > 0);
        assertTrue(venues.isShown());
        assertFalse(navigation.findViewById(R.id.home_recycle).isShown());

        Host.click(navigation, R.id.navigation_whomever_click);
        Host.waitFor(() -> whomever.getAdapter() != null && whomever.getAdapter().getItemCount() > 0);
        assertTrue(whomever.isShown());

        // After a turn of the phone: one fragment per tab, the shown tab loaded again and named by the tab bar.
        NavigationActivity turned = Host.turn(navigation);
        assertEquals(4, turned.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.navigation_content).count());
        RecyclerView turnedWhomever = turned.findViewById(R.id.whomever_recycle);
        Host.waitFor(() -> turnedWhomever.getAdapter() != null && turnedWhomever.getAdapter().getItemCount() > 0);
        assertTrue(turnedWhomever.isShown());
        assertFalse(turned.findViewById(R.id.store_xrv).isShown());
        TextView whomeverTab = turned.findViewById(R.id.navigation_whomever_click);
        assertEquals(turned.getResources().getColor(R.color.main_color), whomeverTab.getCurrentTextColor());

        // Home still loads when shown, and its 惠民 "more" still switches tabs.
        Host.click(turned, R.id.navigation_home_click);
        RecyclerView home = turned.findViewById(R.id.home_recycle);
        Host.waitFor(() -> home.getAdapter().getItemCount() > 3);
        assertFalse(turnedWhomever.isShown());
        Host.row(home, 3).findViewById(R.id.home_whomever_more_click).performClick();
        Host.waitFor(turnedWhomever::isShown);
        assertEquals(turned.getResources().getColor(R.color.main_color), whomeverTab.getCurrentTextColor());
    }
}
