/*
 * A screen that reads a title and an id from its intent, shows the title, and runs one
 * HistoryActiveAsyPost request. When the request succeeds, the response's results are stored and
 * turned into adapter items: one banner item first, then the date entries. A scroll listener adds
 * up vertical scroll and fades the title bar and the status bar together from transparent to
 * opaque over the first `height` pixels. The back key is swallowed, so only the left title button
 * closes the screen.
 */
package com.lc.culturalcloud.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.HistoryActiveAsyPost;
import com.lc.culturalcloud.modle.HistoryActiveModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;


public class HistoryFeaturesActivity extends BaseActivity {
    @BoundView(R.id.history_verticle_rv)
    private XRecyclerView history_verticle_rv;
    @BoundView(R.id.history_title_change)
    private LinearLayout history_title_change;
    @BoundView(R.id.history_title_name)
    private TextView history_title_name;
    @BoundView(R.id.history_left_click)
    private LinearLayout history_left_click;

    /**
     * Both are read from intent extras in onAsyLayoutInit.
     */
    private String title, id;

    /**
     * Holds the last successful response's results and stays null until the first success arrives.
     */
    public HistoryActiveModle.HistoryActiveData historyActiveData;
    private HistoryFeaturesAdatper historyFeaturesAdatper;

    /**
     * On success, the callback stores the results, rebuilds the adapter content and shows the
     * server toast. On failure, it only shows the toast and leaves the list unchanged.
     */
    private HistoryActiveAsyPost historyActiveAsyPost = new HistoryActiveAsyPost(new AsyCallBack<HistoryActiveModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, HistoryActiveModle historyActiveModle) throws Exception {
            historyActiveData = historyActiveModle.results;
            setCategoryAdapter();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

    });

    /**
     * The scroll distance, scaled from 300 design units by the screen helper, at which the title
     * bar becomes fully opaque. It is computed once, when the field is initialized.
     */
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound, the request is started and the listeners are attached in
        // onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.history_features_layout);

    }

    /**
     * The body is empty and super is not called, so the system back key does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Running total of vertical scroll (dy); it drives the title bar alpha.
     */
    private int overallYScroll = 0;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        history_title_name.setText(title);
        // setCategoryAdapter uses historyFeaturesAdatper, so the success callback must be
        // delivered after the adapter is assigned further down this method.
        historyActiveAsyPost.execute();

        history_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HistoryFeaturesActivity.this);
        history_verticle_rv.setLayoutManager(linearLayoutManager);
        historyFeaturesAdatper = new HistoryFeaturesAdatper(this, new OnClickInRecycle());
        history_verticle_rv.setAdapter(historyFeaturesAdatper);

        // Paging and pull-to-refresh are both turned off, so the whole list comes from the single
        // request above.
        history_verticle_rv.setLoadingMoreEnabled(false);
        history_verticle_rv.setPullRefreshEnabled(false);
        history_verticle_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        history_verticle_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down adds positive dy and scrolling up subtracts it, so the total
                // tracks the distance from the top.
                overallYScroll = overallYScroll + dy;
                // Example: with height 300 and a total scroll of 150, ratio is 0.5 and alpha is 127
                // after truncation.
                float ratio = (float) overallYScroll / height;//滑动到height时 alpha填充完毕

                float alpha = 255 * ratio;
                // Above height, the ratio passes 1 and the computed alpha would go past 255. For
                // example, 450 over 300 gives 382.5, so the last branch pins alpha to 255. Each
                // branch gives the status bar and the title view the same color so they read as
                // one bar.
                if (overallYScroll <= 0) {
                    ImmersionBar.with(HistoryFeaturesActivity.this).barColorInt(Color.argb(0, 72, 78, 91)).init();
                    history_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    history_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
                    ImmersionBar.with(HistoryFeaturesActivity.this).barColorInt(Color.argb((int) alpha, 72, 78, 91)).init();
                } else {
                    history_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    ImmersionBar.with(HistoryFeaturesActivity.this).barColorInt(Color.argb(255, 72, 78, 91)).init();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setCategoryAdapter() {
        historyFeaturesAdatper.notifyDataSetChanged();
        if (historyActiveData != null) {
            // The banner item is added before the date entries, so it becomes the first row.
            HistoryFeaturesAdatper.CategoryBannerItem bannerItem = new HistoryFeaturesAdatper.CategoryBannerItem();
            // Copies the response's banners into the item's own list, and historyActiveData.banner
            // must not be null.
            bannerItem.bannerList.addAll(historyActiveData.banner);
            historyFeaturesAdatper.addItem(bannerItem);
            // The adapter picks a holder by item class, so these entries need to be HistorActiveItem.
            historyFeaturesAdatper.addList(historyActiveData.date);

        }
    }

    /**
     * Passed to the adapter as the target for banner taps, which arrive as the position, the tag
     * "banner" and the banner's link URL.
     */
    public class OnClickInRecycle implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String code, Object object) {
        }
    }
}
