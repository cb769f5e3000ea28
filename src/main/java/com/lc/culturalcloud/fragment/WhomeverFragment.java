/*
 * Shows a scrolling page made of a banner item, a points item and an activity list, all built from
 * one network response, and routes taps on those items to other screens. The request runs from
 * onHiddenChanged, and its success callback fills whomeverData and rebuilds the adapter through
 * setHomeAdapterData. A scroll listener adds each scroll delta into overallYScroll. It then fades
 * the title row and the status bar from clear to opaque over the first height pixels. Taps come
 * back through OnClickInHomeAdapter, which picks the target activity and extras from the item type
 * and position.
 */
package com.lc.culturalcloud.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.conn.WhomeverListAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.modle.WhomeverModle;
import com.lc.culturalcloud.whomever.EvaluationVenuesListActivity;
import com.lc.culturalcloud.whomever.PointsExchangeActivity;
import com.lc.culturalcloud.whomever.WhomeverAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;


/**
 * 惠民 tab: a banner, a points row and an activity list, with a title bar and status bar that fade
 * in as the list scrolls.
 */
public class WhomeverFragment extends AppV4Fragment {
    @BoundView(R.id.whomever_recycle)
    private XRecyclerView whomever_recycle;
    private WhomeverAdapter whomeverAdapter;

    @BoundView(R.id.home_title_change)
    private LinearLayout home_title_change;

    private ImmersionBar mImmersionBar;

    public WhomeverModle.WhomeverData whomeverData;

    /**
     * On success the response's results replace whomeverData and the whole list is rebuilt; on
     * either outcome the server's toast text is shown.
     */
    private WhomeverListAsyPost whomeverListAsyPost=new WhomeverListAsyPost(new AsyCallBack<WhomeverModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, WhomeverModle whomeverModle) throws Exception {
            whomeverData=whomeverModle.results;
            setHomeAdapterData();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.whomever_layout;
    }

    /**
     * Creates the status bar helper once; onHiddenChanged and the scroll listener reuse this
     * instance.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-applies the bar settings, which other screens may have
        // changed while it was hidden.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
        // The request runs only on a change to visible while whomeverData is still null. After one
        // successful response it is not sent again for this instance.
        if (!hidden&&whomeverData==null){
            whomeverListAsyPost.execute();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        whomever_recycle.setLayoutManager(layoutManager);

        // Starts with an empty adapter so the list has one before data arrives; setHomeAdapterData
        // later replaces it.
        whomeverAdapter = new WhomeverAdapter(getActivity(), new OnClickInHomeAdapter());
        whomever_recycle.setAdapter(whomeverAdapter);

        // Pull-to-refresh and load-more are both off, so the empty listener callbacks are never
        // needed.
        whomever_recycle.setLoadingMoreEnabled(false);
        whomever_recycle.setPullRefreshEnabled(false);
        whomever_recycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

            }
        });

        whomever_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                overallYScroll = overallYScroll + dy;//累加y值 解决滑动一半y值为0
                // Alpha is the share of height scrolled, scaled to 0-255. With a height of 600 and
                // a scroll of 300, ratio is 0.5 and alpha is 127.
                float ratio = (float) overallYScroll / height;
                float alpha = ratio * 255;
                if (overallYScroll <= 0) {//设置标题的背景颜色
                    mImmersionBar.barColorInt(Color.argb(0, 72, 78, 91)).init();
                    home_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if (overallYScroll > 0 && overallYScroll <= height) { //滑动距离小于banner图的高度时，设置背景和状态栏颜色透明度渐变
                    home_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
                    mImmersionBar.barColorInt(Color.argb((int) alpha, 72, 78, 91)).init();
                } else {
                    home_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    mImmersionBar.barColorInt(Color.argb(255, 72, 78, 91)).init();
                }
            }
        });

    }

    /**
     * Scaled once, at construction, from a design value of 300 by the screen helper. It is the
     * scroll distance over which the fade completes.
     */
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);
    private int overallYScroll = 0;

    /**
     * A fresh adapter is built on every call, so calling again does not duplicate items. The order
     * banner, points, activities sets the adapter positions.
     */
    public void setHomeAdapterData() {
        whomeverAdapter = new WhomeverAdapter(getActivity(), new OnClickInHomeAdapter());
        whomever_recycle.setAdapter(whomeverAdapter);
        if (whomeverData!=null){
            WhomeverAdapter.WhomeverBannerItem bannerItem=new WhomeverAdapter.WhomeverBannerItem();
            bannerItem.bannerList.addAll(whomeverData.banner);
            whomeverAdapter.addItem(bannerItem);
            WhomeverAdapter.PointsItem pointsItem=new WhomeverAdapter.PointsItem();
            whomeverAdapter.addItem(pointsItem);
            whomeverAdapter.addList(whomeverData.artivitylist);
        }
    }


    /**
     * Receives item taps from the adapter as a position, a type string and an item-specific
     * object.
     */
    public class OnClickInHomeAdapter implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String type, Object object) {
            Intent intent = new Intent();
            // Type strings that match no case are ignored, and no activity starts.
            switch (type) {
                case "evalua":
                    // Positions 0 to 3 each set a fixed title and id. Any other position still
                    // opens the list screen, but without extras.
                    switch (position) {
                        case 0:
                            intent.putExtra("title", "冰雪之城");
                            intent.putExtra("id", "a");
                            break;
                        case 1:
                            intent.putExtra("title", "音乐之都");
                            intent.putExtra("id", "b");
                            break;
                        case 2:
                            intent.putExtra("title", "欧陆之风");
                            intent.putExtra("id", "c");
                            break;
                        case 3:
                            intent.putExtra("title", "松江之旅");
                            intent.putExtra("id", "d");
                            break;
                    }
                    startVerifyActivity(EvaluationVenuesListActivity.class, intent);
                    break;
                case "points":
                    // Position 5 of the points row opens the evaluation list with a fixed title
                    // and id "j" instead of the exchange screen. The break leaves the outer
                    // switch, so the exchange code below is skipped.
                    if (position==5){
                        intent.putExtra("title", "场馆评价");
                        intent.putExtra("id", "j");
                        startVerifyActivity(EvaluationVenuesListActivity.class, intent);
                        break;
                    }
                    // For every other points position, the tapped object's text becomes the
                    // exchange screen's title.
                    intent.putExtra("title",object.toString());
                    startVerifyActivity(PointsExchangeActivity.class, intent);
                    break;
                case "tuijian":
                    // The object is passed as a string id; String.valueOf turns a null object into
                    // the text "null" rather than throwing.
                    intent.putExtra("showid",String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class, intent);
                    break;
            }
        }
    }
}
