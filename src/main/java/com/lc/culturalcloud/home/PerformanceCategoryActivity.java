/*
 * Shows one performance category. The intent's id drives a category request whose banner and nav
 * entries become the list's first rows, and a play list request then fills the rows below. Tapping
 * a nav entry repeats the play list request for that entry, and tapping a show row opens its
 * details. Scrolling fades the title bar and the system bars from transparent to opaque over a
 * fixed distance. The category request has to succeed first, because the play list request and the
 * nav taps read the data it stores.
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
import com.lc.culturalcloud.conn.PerformanceCategoryAsyPost;
import com.lc.culturalcloud.conn.PlayListAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.PerformanceCategoryModle;
import com.lc.culturalcloud.modle.PlayListModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

public class PerformanceCategoryActivity extends BaseActivity {
    @BoundView(R.id.category_left_click)
    private LinearLayout category_left_click;
    @BoundView(R.id.category_title_name)
    private TextView category_title_name;
    @BoundView(R.id.category_verticle_rv)
    private XRecyclerView category_verticle_rv;
    @BoundView(R.id.category_title_change)
    private LinearLayout category_title_change;

    /**
     * Both come from the launching intent's "title" and "id" extras in onAsyLayoutInit.
     */
    private String title;
    private String id;
    private PerformanceCategoryAdatper categoryAdapter;
    /**
     * Holds the rows last added from a play list response, so the next response can remove exactly
     * those rows from the adapter.
     */
    private ArrayList<HomeRecommendModle> dataList = new ArrayList<>();
    /**
     * Set by the category callback and read again when nav entries are tapped.
     */
    private PerformanceCategoryModle.PerformanceCategoryData performanceCategoryData;
    private PerformanceCategoryAsyPost categoryAsyPost = new PerformanceCategoryAsyPost(new AsyCallBack<PerformanceCategoryModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, PerformanceCategoryModle performanceCategoryModle) throws Exception {
            // Stores the results, adds the header rows, then asks for the play list of the first
            // nav entry. Calling setCategoryAdapter first keeps the banner and nav rows above the
            // play rows, and nav must hold at least one entry.
            performanceCategoryData = performanceCategoryModle.results;
            setCategoryAdapter();
            playListAsyPost.classificationid = id;
            playListAsyPost.classificationid2 = performanceCategoryData.nav.get(0).class_id;
            playListAsyPost.execute();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    private PlayListAsyPost playListAsyPost = new PlayListAsyPost(new AsyCallBack<PlayListModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, PlayListModle playListModle) throws Exception {
            // The previous rows are removed before dataList is cleared, since clearing first would
            // leave nothing to match; the new results are then copied into dataList and appended.
            categoryAdapter.remove(dataList);
            dataList.clear();
            dataList.addAll(playListModle.results);
            categoryAdapter.addList(dataList);
            categoryAdapter.notifyDataSetChanged();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


    /**
     * The scroll distance over which the bars go from transparent to opaque, taken from
     * ScaleScreenHelperFactory for 300.
     */
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);
    /**
     * 用于计算滑动的总距离
     **/
    private int overallYScroll = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.performance_category_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        category_title_name.setText(title);
        category_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the request chain with the category id from the intent.
        categoryAsyPost.classificationid = id;
        categoryAsyPost.execute();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        category_verticle_rv.setLayoutManager(layoutManager);
        categoryAdapter = new PerformanceCategoryAdatper(this,new OnClickInCategoryAdapter());
        category_verticle_rv.setAdapter(categoryAdapter);
        // Pull to refresh and load more are both switched off, and both methods of the loading
        // listener are empty.
        category_verticle_rv.setLoadingMoreEnabled(false);
        category_verticle_rv.setPullRefreshEnabled(false);
        category_verticle_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        category_verticle_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up every dy, so the value tracks the list's total vertical offset since it
                // was created.
                overallYScroll = overallYScroll + dy;
                // The float cast avoids integer division. With height 600 and overallYScroll 150,
                // scale is 0.25 and alpha is 63.75, which is applied as 63.
                float scale = (float) overallYScroll / height;
                float alpha = (255 * scale);
                // At or above the top both bars are fully transparent, and past height they are
                // held at 255, so alpha never leaves the colour range. All three branches use the
                // same colour and change only its alpha.
                if (overallYScroll <= 0) {
                    ImmersionBar.with(PerformanceCategoryActivity.this)
                            .barColorInt(Color.argb(0, 72, 78, 91))
                            .init();
                    category_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    category_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
                    ImmersionBar.with(PerformanceCategoryActivity.this)
                            .barColorInt(Color.argb((int) alpha, 72, 78, 91))
                            .init();
                } else {
                    category_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    ImmersionBar.with(PerformanceCategoryActivity.this)
                            .barColorInt(Color.argb(255, 72, 78, 91))
                            .init();
                }
            }
        });
    }

    /**
     * Appends a banner row and then a nav row built from performanceCategoryData, and adds nothing
     * when it is null.
     */
    public void setCategoryAdapter(){
        categoryAdapter.notifyDataSetChanged();
        if(performanceCategoryData!=null) {
            PerformanceCategoryAdatper.CategoryBannerItem bannerItem = new PerformanceCategoryAdatper.CategoryBannerItem();
            bannerItem.bannerList.addAll(performanceCategoryData.banner);
            categoryAdapter.addItem(bannerItem);
            PerformanceCategoryAdatper.CategoryTypeItem categoryTypeItem = new PerformanceCategoryAdatper.CategoryTypeItem();
            categoryTypeItem.list.addAll(performanceCategoryData.nav);
            categoryAdapter.addItem(categoryTypeItem);
        }
    }

    /**
     * Handles taps from PerformanceCategoryAdatper by type string, and ignores any type it does
     * not list.
     */
    public class OnClickInCategoryAdapter implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type){
                // Reloads the play list for the tapped nav entry, using position as the index into
                // nav.
                case "categoryType":
                    playListAsyPost.classificationid = id;
                    playListAsyPost.classificationid2 = performanceCategoryData.nav.get(position).class_id;
                    playListAsyPost.execute();
                    break;
                case "banner":

                    break;
                // Opens the show details with the payload as text in the "showid" extra, started
                // through startVerifyActivity.
                case "yanchu":
                    Intent intent = new Intent();
                    intent.putExtra("showid",String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class,intent);
                    break;
            }
        }
    }

}
