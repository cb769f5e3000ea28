/*
 * Shows a paged list of venues for the id passed in the intent, under a header row of banners and
 * intro text. EvaluationVenuesListAsyPost is sent with that id as flag. Pull-to-refresh resets
 * pageNum to 1 and load-more increments it. The refType flag set with each request tells the
 * success callback whether to replace the shared list or append to it. Every successful response
 * rebuilds the adapter through setCategoryAdapter. Scrolling fades the title bar and status bar
 * from transparent to opaque, and tapping a venue row opens its detail screen with the venue id.
 */
package com.lc.culturalcloud.whomever;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.EvaluationVenuesListAsyPost;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.modle.EvaluationVenuesListData;
import com.lc.culturalcloud.modle.EvaluationVenuesListModle;
import com.lc.culturalcloud.modle.StoreListData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

public class EvaluationVenuesListActivity extends BaseActivity {

    private static final String TAG = "EvaluationVenuesListActivity";
    @BoundView(R.id.history_title_name)
    private TextView history_title_name;
    @BoundView(R.id.history_verticle_rv)
    private XRecyclerView history_verticle_rv;
    @BoundView(R.id.history_left_click)
    private LinearLayout history_left_click;


    private EvaluationVenuesListAdatper evaluationVenuesListAdatper;
    //上下文本切换
    @BoundView(R.id.history_title_change)
    private LinearLayout history_title_change;
    /**
     * Scroll distance over which the title bar goes from fully transparent to fully opaque: 300
     * converted by the screen scale helper.
     */
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);//广播的高度 用于title 隐藏显示
    /**
     * Running sum of every dy passed to onScrolled, used as the list's offset from the top.
     */
    private int overallYScroll = 0;//广播滑动的高度
    /**
     * false means the next response replaces the list (first load or refresh), true means it is
     * appended (load more); it starts false, so the first load replaces.
     */
    private boolean refType;//判断上拉下拉状态 用于更新数据方式更改
    private String title;
    public EvaluationVenuesListData evaluationVenuesListData;
    private String id;
    /**
     * Stores gathered across pages; the adapter is refilled from the whole list after each
     * success.
     */
    private ArrayList<StoreListData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.evaluationvenues_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        history_title_name.setText(title);
        // The first load runs with the request object's initial pageNum and refType still false,
        // so its result replaces the list.
        evaluationVenuesListAsyPost.flag = id;
        evaluationVenuesListAsyPost.execute();
        history_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        history_verticle_rv.setLayoutManager(layoutManager);
        evaluationVenuesListAdatper = new EvaluationVenuesListAdatper(this, new OnClickInRecycle());
        history_verticle_rv.setAdapter(evaluationVenuesListAdatper);


        history_verticle_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                evaluationVenuesListAsyPost.flag = id;
                // Refresh starts again at page 1, and refType false makes the callback clear the
                // list first.
                evaluationVenuesListAsyPost.pageNum = 1;
                evaluationVenuesListAsyPost.execute(false);
                refType = false;
            }

            @Override
            public void onLoadMore() {
                evaluationVenuesListAsyPost.flag = id;
                // Asks for the next page; onFail takes the increment back if the request fails.
                evaluationVenuesListAsyPost.pageNum += 1;
                evaluationVenuesListAsyPost.execute(false);
                refType = true;
            }
        });


        //RecyclerView 滑动监听
        history_verticle_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //RecyclerView 滑动状态改变时回调(其中state):
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
//                newState有三种状态：

//SCROLL_STATE_IDLE 滚动停止。

//SCROLL_STATE_DRAGGING 开始拖动。

//SCROLL_STATE_SETTLING 手指已经离开屏幕，产生惯性。
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while scrolling toward the end of the list, so the sum grows as
                // content moves up.
                overallYScroll = overallYScroll + dy;
                // Worked example with height 600: after 150 px of scroll, scale is 0.25 and alpha
                // is 63.75, which the int cast below turns into 63.
                float scale = (float) overallYScroll / height;
                float alpha = (255 * scale);
                // Three ranges keep the alpha within 0..255 for Color.argb: at or above the top it
                // is fully transparent, within height it is partial, and beyond height it is
                // opaque at 255.
                if (overallYScroll <= 0) {
                    ImmersionBar.with(EvaluationVenuesListActivity.this).barColorInt(Color.argb(0, 72, 78, 91)).init();
                    history_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    history_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
                    ImmersionBar.with(EvaluationVenuesListActivity.this).barColorInt(Color.argb((int) alpha, 72, 78, 91)).init();
                } else {
                    history_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    ImmersionBar.with(EvaluationVenuesListActivity.this).barColorInt(Color.argb(255, 72, 78, 91)).init();

                }
            }
        });
    }


    private EvaluationVenuesListAsyPost evaluationVenuesListAsyPost = new EvaluationVenuesListAsyPost(new AsyCallBack<EvaluationVenuesListModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, EvaluationVenuesListModle evaluationVenuesListModle) throws Exception {
            // Each response replaces evaluationVenuesListData, so the header's banners and intro
            // come from the latest page received.
            evaluationVenuesListData = evaluationVenuesListModle.results;
            Log.e(TAG, "onSuccess: " + String.valueOf(evaluationVenuesListData.count));
            // refType false clears the list, adds this page and ends the refresh spinner;
            // otherwise the page is appended and the load-more spinner ends.
            if (!refType) {
                list.clear();
                list.addAll(evaluationVenuesListData.list);
                history_verticle_rv.refreshComplete();
            } else if (refType || evaluationVenuesListData == null) {
                list.addAll(evaluationVenuesListData.list);
                history_verticle_rv.loadMoreComplete();
                refType = true;
            }
            // count is treated as the last page number. For example, with count 3, load-more is
            // turned off once page 3 has arrived and pageNum equals 3.
            if (evaluationVenuesListAsyPost.pageNum == evaluationVenuesListData.count) {
                history_verticle_rv.setLoadingMoreEnabled(false);
            } else {
                history_verticle_rv.setLoadingMoreEnabled(true);
            }
            // Rebuilds every row from the full list, not only the page just received.
            setCategoryAdapter();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // The spinner stops, and a failed load-more gives its page number back.
            if (!refType) {
                history_verticle_rv.refreshComplete();
            } else {
                evaluationVenuesListAsyPost.pageNum -= 1;
                history_verticle_rv.loadMoreComplete();
            }
            UtilToast.show(toast);
        }
    });

    /**
     * Rebuilds the rows in a fixed order: header, reference text row, then every store. Nothing is
     * added while evaluationVenuesListData is still null.
     */
    public void setCategoryAdapter() {
        evaluationVenuesListAdatper.notifyDataSetChanged();
        evaluationVenuesListAdatper.clear();
        if (evaluationVenuesListData != null) {

            // The header holds the banner images plus the intro text when content is non-empty;
            // otherwise jianjie keeps its empty default and the holder hides the intro.
            EvaluationVenuesListAdatper.CategoryBannersItem categoryItem = new EvaluationVenuesListAdatper.CategoryBannersItem();
            categoryItem.bannerList.addAll(evaluationVenuesListData.pciurl);
            if (evaluationVenuesListData.content != null && !evaluationVenuesListData.content.equals("")) {
                categoryItem.jianjie = evaluationVenuesListData.content;
            }
            evaluationVenuesListAdatper.addItem(categoryItem);

            EvaluationVenuesListAdatper.ReferenceTexItems referenceItem = new EvaluationVenuesListAdatper.ReferenceTexItems();
            evaluationVenuesListAdatper.addItem(referenceItem);

            // The stores follow as rows drawn by VenuesListsView, which the adapter registers for
            // StoreListData.
            evaluationVenuesListAdatper.addList(list);
        }
    }

    /**
     * Receives row clicks from the adapter; only the "changguan" type is handled, and it opens the
     * venue detail screen with the venue id converted to a string.
     */
    public class OnClickInRecycle implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object data) {
            switch (type) {
                case "changguan":
                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf(data));
                    startVerifyActivity(VevueDetaileActivity.class, intent);

                    break;
            }
        }
    }
}
