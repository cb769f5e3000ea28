/*
 * Shows the app's home screen: a pull-to-refresh list built from one home-data response, with a
 * title bar and status bar that fade in as the list scrolls. HomeAsyPost fetches the data; its
 * success callback stores it in homeData and calls setHomeAdapterData, which rebuilds HomeAdapter
 * section by section. The fragment shares homeData with OnClickInHomeAdapter, which reads it to
 * route clicks by type string to other screens. onActivityCreated must set up the list and the
 * ImmersionBar before scroll callbacks run, because onScrolled uses mImmersionBar without a null
 * check.
 */
package com.lc.culturalcloud.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.HomeAsyPost;
import com.lc.culturalcloud.culturalcalendar.CulturalCalendarActivity;
import com.lc.culturalcloud.general.GeneralSerchActivity;
import com.lc.culturalcloud.general.QianDaoActivity;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.home.HistoryFeaturesActivity;
import com.lc.culturalcloud.home.HomeAdapter;
import com.lc.culturalcloud.home.PerformanceCategoryActivity;
import com.lc.culturalcloud.home.RepairActivity;
import com.lc.culturalcloud.home.StoreListActivity;
import com.lc.culturalcloud.home.ThematicActivity;
import com.lc.culturalcloud.modle.HomeModle;
import com.lc.culturalcloud.modle.HomeShowModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;


public class HomeFragment extends AppV4Fragment {

    @BoundView(R.id.home_recycle)
    private XRecyclerView home_recycle;

    @BoundView(R.id.parent_layout)
    private RelativeLayout parent_layout;

    @BoundView(R.id.home_title_change)
    private LinearLayout home_title_change;

    private ImmersionBar mImmersionBar;

    //TODO 搜索点击
    @BoundView(R.id.home_serch_click)
    private LinearLayout home_serch_click;
    //TODO 签到步数点击
    @BoundView(R.id.home_qiandao_click)
    private LinearLayout home_qiandao_click;

    //TODO 控制首页RecyclerView顶部layout透明度
    private int height = ScaleScreenHelperFactory.getInstance().getWidthHeight(300);
    //TODO RecyclerView的整体向下滑动距离
    private int overallYScroll = 0;

    private HomeAdapter homeAdapter;

    /**
     * Stays null until a request succeeds; while null, showing the fragment triggers a new
     * request, and the click handler reads the activity link and id from it.
     */
    private HomeModle.HomeData homeData;

    //TODO Home首页调取接口
    private HomeAsyPost homeAsyPost = new HomeAsyPost(new AsyCallBack<HomeModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, HomeModle homeModle) throws Exception {
            // The response is stored before setHomeAdapterData runs, because that method builds
            // the sections from homeData.
            homeData = homeModle.results;
            setHomeAdapterData();
            home_recycle.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // On failure, the current data and adapter stay as they are; only the refresh header
            // is stopped and the server message is toasted.
            home_recycle.refreshComplete();
            UtilToast.show(toast);
        }
    });

    @Override
    protected int layoutId() {
        // Layout that holds the home_recycle, parent_layout and title views named by the
        // @BoundView fields.
        return R.layout.home_layout;
    }


    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard opens.
        mImmersionBar.keyboardEnable(true).init();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies this fragment's bar settings each time it becomes visible; the null check
        // covers calls made before onActivityCreated has created the bar.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
        // Requests data only while none is held, so switching back to this fragment after a load
        // does not reload it.
        if (!hidden && homeData == null) {
            //TODO 首页数据为空时，调用此接口
            homeAsyPost.execute();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        home_recycle.setLayoutManager(layoutManager);

        // Starts with an empty adapter; each successful load replaces it in setHomeAdapterData.
        homeAdapter = new HomeAdapter(getActivity(), new OnClickInHomeAdapter());
        home_recycle.setAdapter(homeAdapter);
        // Only pull-to-refresh is used; onLoadMore is left empty.
        home_recycle.setLoadingMoreEnabled(false);
        home_recycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                homeAsyPost.execute(false);
            }
            @Override
            public void onLoadMore() {

            }
        });

        home_serch_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tags the search screen with a typeFrom value so it knows which page opened it.
                intent.putExtra("typeFrom","yanchu");
                startVerifyActivity(GeneralSerchActivity.class,intent);
            }
        });

        home_qiandao_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(QianDaoActivity.class);
            }
        });

        home_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //TODO 设置自己的Home_title背景的透明度以及手机状态栏的颜色透明值
                overallYScroll = overallYScroll + dy ;
                // Fade progress. overallYScroll is the running sum of dy, so scrolling down raises
                // it and scrolling up lowers it. With height 300 and a total scroll of 150, ratio
                // is 0.5 and alpha is 127.5, which the cast below makes 127.
                float ratio = (float) overallYScroll/ height;
                float alpha =  255 * ratio ;

                // There are three bands, and all use the same 72/78/91 colour with only alpha
                // changing. At or above the top, the bar is fully clear. Within height, alpha
                // grows with the scroll. Beyond height, alpha is fixed at 255. For example, with
                // height 300 and a total scroll of 450, the ratio would give 382, which is past
                // argb's 0–255 range, so the else branch caps it.
                if(overallYScroll <= 0){
                    mImmersionBar.barColorInt(Color.argb(0, 72, 78, 91)).init();
                    home_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                } else if(overallYScroll > 0 && overallYScroll <= height){
                    //TODO 自行设置RecyclerView滑动时居顶部layout透明度
                    home_title_change.setBackgroundColor(Color.argb((int)alpha, 72, 78, 91));
                    // The status bar gets the same colour as the title layout, so the two fade
                    // together.
                    mImmersionBar.barColorInt(Color.argb((int)alpha, 72, 78, 91)).init();
                } else{
                    home_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    mImmersionBar.barColorInt(Color.argb(255, 72, 78, 91)).init();
                }
            }
        });
    }

    /**
     * 成功获取首页信息的网络请求数据，并为其设置給适配器
     * */
    public void setHomeAdapterData(){
        //TODO 此函数的调用将设置首页上的数据示例
        homeAdapter = new HomeAdapter(getActivity(), new OnClickInHomeAdapter());
        // A fresh adapter is used because addItem appends; reusing the old one would stack a
        // second copy of every section on each refresh.
        home_recycle.setAdapter(homeAdapter);

        // With no data the list stays empty over the no-data picture.
        if(homeData == null){
            parent_layout.setBackgroundResource(R.mipmap.wushuju);
            return;
        }

        // Sections appear in the order they are added: banner, shows, activity, huimin list,
        // recommend header, then the recommend entries, on a white background.
        parent_layout.setBackgroundResource(R.color.com_white);
        //TODO 页面实例化
        HomeAdapter.BannerItem bannerItem = new HomeAdapter.BannerItem();
        // Each section item copies its list from the response rather than holding the response
        // lists themselves.
        bannerItem.bannerList.addAll(homeData.banner_list);
        homeAdapter.addItem(bannerItem);

        HomeAdapter.ActiveItem activeItem = new HomeAdapter.ActiveItem();
        activeItem.activeList.addAll(homeData.show_list);
        homeAdapter.addItem(activeItem);

        HomeAdapter.CategoryItem categoryItem = new HomeAdapter.CategoryItem();
        categoryItem.active_id = homeData.activity.activity_id;
        // The picture URL is copied only when present, leaving CategoryItem's own default
        // otherwise.
        if(homeData.activity.activity_picurl != null)categoryItem.img_url = homeData.activity.activity_picurl;
        homeAdapter.addItem(categoryItem);

        HomeAdapter.WhomeverItem whomeverItem = new HomeAdapter.WhomeverItem();
        whomeverItem.list.addAll(homeData.huimin_list);
        homeAdapter.addItem(whomeverItem);

        homeAdapter.addItem(new HomeAdapter.ReferenceTexItem());
        // Recommend entries are appended as separate rows after the header item rather than
        // grouped in one section.
        homeAdapter.addList(homeData.recommend_list);

    }

    //TODO 首页各个Item的ClickListener
    public class OnClickInHomeAdapter implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String type, Object object) {

            Intent intent = new Intent();
            // The type string comes from the adapter, and what object holds depends on the type: a
            // HomeShowModle for "homeshow", a show id for "tuijian" and "whomeverItem", and unused
            // elsewhere.
            switch (type) {

                case "active":
                    // A non-empty link URL opens a web page; otherwise the thematic screen opens
                    // for the activity id.
                    if (homeData.activity.activity_linkurl != null && !homeData.activity.activity_linkurl.equals("")) {
                        intent.putExtra("url", homeData.activity.activity_linkurl);
                        intent.putExtra("title", "领优惠劵");
                        startVerifyActivity(WebViewShowActivity.class, intent);
                    } else {
                        intent.putExtra("title","专题活动");
                        intent.putExtra("typeFrom","active");
                        intent.putExtra("id",homeData.activity.activity_id);
                        startVerifyActivity(ThematicActivity.class, intent);
                    }
                    break;
                case "homeshow":
                    HomeShowModle homeShowModle = (HomeShowModle) object;
                    // show_type 0 opens the performance category screen; every other value opens
                    // the history features screen, with the same title and id extras.
                    if (homeShowModle.show_type == 0) {
                        intent.putExtra("title", homeShowModle.show_name);
                        intent.putExtra("id", homeShowModle.show_id);
                        startVerifyActivity(PerformanceCategoryActivity.class, intent);
                    } else {
                        intent.putExtra("title", homeShowModle.show_name);
                        intent.putExtra("id", homeShowModle.show_id);
                        startVerifyActivity(HistoryFeaturesActivity.class, intent);
                    }
                    break;
                // The four store-list cases differ only in the title and the typeFrom tag passed
                // to StoreListActivity.
                case "bowuguan":
                    intent.putExtra("title","博物馆");
                    intent.putExtra("typeFrom","bowuguan");
                    startVerifyActivity(StoreListActivity.class, intent);
                    break;
                case "tushuguan":
                    intent.putExtra("title","图书馆");
                    intent.putExtra("typeFrom","tushuguan");
                    startVerifyActivity(StoreListActivity.class, intent);
                    break;
                case "quanjing":
                    intent.putExtra("title","720全景场馆");
                    intent.putExtra("typeFrom","quanjing");
                    startVerifyActivity(StoreListActivity.class, intent);
                    break;
                case "shudian":
                    intent.putExtra("title","书店");
                    intent.putExtra("typeFrom","shudian");
                    startVerifyActivity(StoreListActivity.class, intent);
                    break;

                case "tuijian":
                    // The show id is turned into a string with String.valueOf, so a null object
                    // becomes the text "null".
                    intent.putExtra("showid", String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class, intent);
                    break;


                case "whomeverItem":
                    // Same-show details path as "tuijian", reached from the huimin section.
                    intent.putExtra("showid", String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class, intent);
                    break;


                case "whomever_more":
                    // Looks up the callback CustomApp holds for NavigationActivity and asks it to
                    // switch to the address list. Any exception from the lookup, the cast or the
                    // call is only printed, so the click then does nothing.
                    try {
                        ((NavigationActivity.NavigationCallBack) CustomApp.INSTANCE.getAppCallBack(NavigationActivity.class)).onAddressList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "calendar":
                    // The calendar screen opens with an intent that carries no extras.
                    startVerifyActivity(CulturalCalendarActivity.class, intent);
                    break;

                case "report":
                    intent.putExtra("title","文物报修");
                    startVerifyActivity(RepairActivity.class, intent);
                    break;
                // Unknown types are ignored.
                default:
                    break;
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bar; the null check covers a fragment destroyed before onActivityCreated
        // ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
