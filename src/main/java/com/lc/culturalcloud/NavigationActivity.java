/*
 * Hosts four tab fragments in navigation_content and switches between them from the tab labels and
 * from a callback registered on the app object. It colours the label of the tab being shown.
 * onAsyLayoutInit must run before any showTab, because it fills tabs and adds or reuses the
 * fragments. current tracks the tab on screen, so showTab hides only that one.
 */
package com.lc.culturalcloud;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.fragment.HomeFragment;
import com.lc.culturalcloud.fragment.MineFragment;
import com.lc.culturalcloud.fragment.VenuesFragment;
import com.lc.culturalcloud.fragment.WhomeverFragment;
import com.fenrilio.helper.bound.BoundView;

/**
 * 首页导航：首页、场馆、惠民、我的四个标签页。
 * Tabs are switched with hide/show, so each tab loads in onHiddenChanged(false); the fragments are
 * added hidden and the first tab is shown afterwards, so it gets that call too. When the screen is
 * recreated (a turn of the phone) the restored fragments are kept and the tab that was shown is
 * shown again the same way.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * Registered with CustomApp under NavigationActivity.class. Home's 惠民 "more" calls it to switch
     * to the 惠民 tab.
     */
    public interface NavigationCallBack {
        /**
         * Registered in onAsyLayoutInit so that it calls showTab(2), and cleared again in
         * onDestroy.
         */
        void onAddressList();
    }

    @BoundView(R.id.navigation_home_click)
    private TextView navigation_home_click;
    @BoundView(R.id.navigation_venues_click)
    private TextView navigation_venues_click;
    @BoundView(R.id.navigation_whomever_click)
    private TextView navigation_whomever_click;
    @BoundView(R.id.navigation_mine_click)
    private TextView navigation_mine_click;

    /**
     * These entries are replaced by any fragments the fragment manager restored, found by the tag
     * "tab" + index, so the index in this array is also the tag suffix.
     */
    private Fragment[] fragments = {new HomeFragment(), new VenuesFragment(), new WhomeverFragment(), new MineFragment()};
    private TextView[] tabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.navigation_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The order matches fragments, so tabs[i] is the label of fragments[i].
        tabs = new TextView[]{navigation_home_click, navigation_venues_click, navigation_whomever_click, navigation_mine_click};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int shown = 0;
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored == null) {
                transaction.add(R.id.navigation_content, fragments[i], "tab" + i);
            } else {
                fragments[i] = restored;
                // The last restored fragment that is not hidden is the one to show; if every
                // fragment is hidden, tab 0 is shown. Example: tab 0 hidden and tab 2 visible
                // gives shown = 2.
                shown = restored.isHidden() ? shown : i;
            }
            // Restored fragments are hidden here as well, so the show in showTab is the only step
            // that reveals a tab.
            transaction.hide(fragments[i]);
        }
        // commitNow applies the adds and hides immediately, before showTab starts its own
        // transaction on top of them.
        transaction.commitNow();
        showTab(shown);
        CustomApp.INSTANCE.setAppCallBack(NavigationActivity.class, new NavigationCallBack() {
            @Override
            public void onAddressList() {
                showTab(2);
            }
        });
    }

    /**
     * Maps each label's id to its index in fragments; any other id does nothing.
     */
    public void onClickInNavigation(View view) {
        switch (view.getId()) {
            case R.id.navigation_home_click:
                showTab(0);
                break;
            case R.id.navigation_venues_click:
                showTab(1);
                break;
            case R.id.navigation_whomever_click:
                showTab(2);
                break;
            case R.id.navigation_mine_click:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown starts no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        transaction.show(fragments[index]).commit();
        // current changes as soon as the transaction is committed, so the next call hides this
        // fragment.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen label gets main_color; every other label gets com_black.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.com_black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback so the app object no longer calls showTab on this finished
        // activity.
        CustomApp.INSTANCE.setAppCallBack(NavigationActivity.class, null);
    }
}
