/*
 * Shows a topic page. The id extra is sent as pid, and the response supplies a header (tou) and a
 * list of items; both are appended to one adapter, header first. Tapping an item opens its
 * mmend_link in a web view with its title. As the list scrolls, the running scroll offset fades
 * the title bar and the status bar from transparent to the solid colour 72,78,91 over the first
 * height units of scroll.
 */
package com.lc.culturalcloud.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.ThematicAsyPost;
import com.lc.culturalcloud.modle.HistorActiveItem;
import com.lc.culturalcloud.modle.ThematicModle;
import com.lc.culturalcloud.modle.TouData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

/*
*专题页面
 */
public class ThematicActivity extends BaseActivity {
    private String id, title;
    @BoundView(R.id.history_left_click)
    private LinearLayout history_left_click;
    @BoundView(R.id.history_title_name)
    private TextView history_title_name;
    @BoundView(R.id.history_verticle_rv)
    private XRecyclerView history_verticle_rv;
    private ThematicAdatper thematicAdatper;
    private ArrayList<HistorActiveItem> thematicDatas = new ArrayList<>();
    /**
     * Runs once from onAsyLayoutInit. Success stores the header in touData and the items in
     * thematicDatas before setCategoryAdapter pushes both into the adapter.
     */
    private ThematicAsyPost thematicAsyPost = new ThematicAsyPost(new AsyCallBack<ThematicModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, ThematicModle thematicModle) throws Exception {
            thematicDatas.clear();
            touData = thematicModle.results.tou;
            thematicDatas.addAll(thematicModle.results.data);
            setCategoryAdapter();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Header of the last response; setCategoryAdapter copies its three fields into a fresh
     * TouData, so it must be non-null when that runs.
     */
    public TouData touData;
    @BoundView(R.id.history_title_change)
    private LinearLayout history_title_change;
    /**
     * Scroll distance over which the bar goes from transparent to opaque, scaled from 300 by the
     * screen helper.
     */
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);
    /**
     * This adds up vertical scroll (dy). It goes up on scrolling down and down on scrolling up.
     */
    private int overallYScroll = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.history_features_layout);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        history_title_name.setText(title);

        // The id extra goes out as pid and is set before execute, so this request carries it.
        thematicAsyPost.pid = id;
        thematicAsyPost.execute();
        history_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        history_verticle_rv.setLayoutManager(layoutManager);
        thematicAdatper = new ThematicAdatper(this, new OnClickInRecycle());
        history_verticle_rv.setAdapter(thematicAdatper);
        // Paging and pull-to-refresh are off, so the whole topic comes from one response and the
        // listener below does nothing.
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
                // dy accumulates across calls and is never reset, so the colour tracks the total
                // offset from the top of the list.
                overallYScroll = overallYScroll + dy;
                // per is the fraction of height scrolled. With height 600 and overallYScroll 150,
                // per is 0.25 and alpha is 63.75, so the bar colour uses alpha 63.
                float per = (float) overallYScroll / height;
                        /*255是透明度 从0--255 越来越不透明*/
                float alpha = 255 * per;
                // There are three bands. At or above the top the bar is fully transparent, within
                // height it fades in, and beyond height it is held at 255 so alpha stays inside
                // the argb range.
                if (overallYScroll <= 0) {
                    ImmersionBar.with(ThematicActivity.this).barColorInt(Color.argb(0, 72, 78, 91)).init();
                    history_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                            /*
                            255是透明度
                             */
                    history_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
                    ImmersionBar.with(ThematicActivity.this).barColorInt(Color.argb((int) alpha, 72, 78, 91)).init();
                } else {
                    history_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    ImmersionBar.with(ThematicActivity.this).barColorInt(Color.argb(255, 72, 78, 91)).init();
                }
            }
        });
    }

    /**
     * One Intent is created per listener and reused, and each tap overwrites the url and title
     * extras before starting the web view. Every tap is cast to HistorActiveItem whatever its type
     * string, which works because only item rows in ThematicAdatper report taps.
     */
    public class OnClickInRecycle implements OnTriggerListenInView {
        Intent intent = new Intent();

        @Override
        public void getPositon(int position, String type, Object object) {
            intent.putExtra("url", ((HistorActiveItem) object).mmend_link);
            intent.putExtra("title", ((HistorActiveItem) object).mmend_title);
            startVerifyActivity(WebViewShowActivity.class, intent);
        }
    }


    /**
     * Appends rather than replaces. A header copy built from touData goes in first, then every
     * item of thematicDatas, so the header sits at position 0 only if the adapter was empty
     * before.
     */
    public void setCategoryAdapter() {

        thematicAdatper.notifyDataSetChanged();
        if (thematicAdatper != null) {
            TouData tou=new TouData();
            tou.class_id=touData.class_id;
            tou.class_name=touData.class_name;
            tou.class_url=touData.class_url;
            this.thematicAdatper.addItem(tou);
            thematicAdatper.addList(thematicDatas);
        }
    }
}
