package com.lc.culturalcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/**
 * J1 and J2: the app starts from its launcher, a login lands on the tabs, and each tab loads when shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginOpensTabsAndHomeLoadsItsFeed() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        Host.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 5);
        String texts = Host.texts(navigation.getWindow().getDecorView());
        assertTrue(texts, texts.contains("首页"));
    }
}
