/*
 * Shows a list of venues for one of several categories, chosen by the typeFrom extra and filtered
 * by a region the user picks. On layout init the region list is fetched. Its callback shows the
 * first region's name and starts the venue request for that region and the category id, and the
 * venue callback either fills the list or shows the hint view. Tapping the region bar toggles a
 * drop-down of regions, and choosing one reruns the venue request. Both adapters report taps to
 * OnCLickInStoreList, which tells regions from venues by the type string.
 */
package com.lc.culturalcloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.StoreAddressAsyPost;
import com.lc.culturalcloud.conn.StoreListAsyPost;
import com.lc.culturalcloud.general.GeneralSerchActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.modle.StoreAddressModle;
import com.lc.culturalcloud.modle.StoreListData;
import com.lc.culturalcloud.modle.StoreListModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

/*
* 将多个页面合并为一个完成，按typeFrom区分类型
 */
public class StoreListActivity extends BaseActivity {
    /**
     * typeFrom is read from the intent and drives the category id, the search extra and how venue
     * taps are handled; typeId is derived from it in onAsyLayoutInit and sent as cgid with every
     * venue request.
     */
    private String typeFrom, typeId, title;
    @BoundView(R.id.store_address_list)
    private RecyclerView store_address_list;
    @BoundView(R.id.store_list_address_name)
    private TextView store_list_address_name;
    @BoundView(R.id.store_list_address_click)
    private LinearLayout store_list_address_click;
    @BoundView(R.id.store_xrv)
    private XRecyclerView store_xrv;
    private StoreAddressAdapter storeAddressAdapter;
    private StoreListAdapter storeListAdapter;
    @BoundView(R.id.venues_tishi)
    private TextView venues_tishi;
    /**
     * Regions from the last successful region request; the drop-down is filled from this list and
     * region taps read it by position.
     */
    private ArrayList<StoreAddressModle.StoreAddressData> storeAddressDatas = new ArrayList<>();
    /**
     * True while the region drop-down shows entries; flipped by the region bar and reset to false
     * when a region is chosen.
     */
    private boolean openType = false;
    /**
     * Runs once from onAsyLayoutInit, and its success chains straight into the first venue
     * request.
     */
    private StoreAddressAsyPost storeAddressAsyPost = new StoreAddressAsyPost(new AsyCallBack<StoreAddressModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, StoreAddressModle storeAddressModle) throws Exception {
            storeAddressDatas.clear();
            storeAddressDatas.addAll(storeAddressModle.results);
            // Assumes at least one region: an empty result makes get(0) throw
            // IndexOutOfBoundsException before the venue request is started.
            store_list_address_name.setText(storeAddressDatas.get(0).region_name);
            // szdq and cgid are fields on the one shared request object, so they stay set for
            // later executes triggered by region taps.
            storeListAsyPost.szdq = storeAddressDatas.get(0).region_id;
            storeListAsyPost.cgid = typeId;
            storeListAsyPost.execute();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Venue rows from the last non-empty response, handed to the adapter by setStoreListAdapter.
     */
    ArrayList<StoreListData> storeListDatas = new ArrayList<>();
    /**
     * Declared after storeAddressAsyPost yet used inside its callback; this works because the
     * callback only runs after both fields have been initialised.
     */
    private StoreListAsyPost storeListAsyPost = new StoreListAsyPost(new AsyCallBack<StoreListModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, StoreListModle storeListModle) throws Exception {
            // An empty result only swaps the list for the hint; storeListDatas and the adapter
            // keep the previous region's rows, just hidden.
            if (storeListModle.results.size() < 1) {
                venues_tishi.setVisibility(View.VISIBLE);
                store_xrv.setVisibility(View.GONE);
            } else {
                venues_tishi.setVisibility(View.GONE);
                store_xrv.setVisibility(View.VISIBLE);
                storeListDatas.clear();
                storeListDatas.addAll(storeListModle.results);
                setStoreListAdapter();
                UtilToast.show(toast);
            }


        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failure hides the list the same way an empty result does.
            venues_tishi.setVisibility(View.VISIBLE);
            store_xrv.setVisibility(View.GONE);
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.store_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        typeFrom = getIntent().getStringExtra("typeFrom");
        // The switch needs a non-null typeFrom, since switching on a null String throws
        // NullPointerException; a value outside the four cases leaves typeId null, and that null
        // is then sent as cgid.
        switch (typeFrom) {
            case "tushuguan":
                typeId = "35";
                break;
            case "bowuguan":
                typeId = "33";
                break;
            case "shudian":
                typeId = "41";
                break;
            case "quanjing":
                typeId = "0";
                break;
        }
        title = getIntent().getStringExtra("title");
        setLeftImg(R.mipmap.return_bai);
        setTitleName(title);
        setRightImg(R.mipmap.search_wihte);
        // Only the region request is started here; the venue request follows from its success.
        storeAddressAsyPost.execute();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        store_xrv.setLayoutManager(layoutManager);
        storeListAdapter = new StoreListAdapter(this, new OnCLickInStoreList());
        store_xrv.setAdapter(storeListAdapter);
        LinearLayoutManager layoutManagerAddress = new LinearLayoutManager(this);
        store_address_list.setLayoutManager(layoutManagerAddress);
        storeAddressAdapter = new StoreAddressAdapter(this, new OnCLickInStoreList());
        store_address_list.setAdapter(storeAddressAdapter);
        // With pull-to-refresh and load-more off, the list is reloaded only by region changes, and
        // the listener below does nothing.
        store_xrv.setPullRefreshEnabled(false);
        store_xrv.setLoadingMoreEnabled(false);
        store_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        store_list_address_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening fills the address adapter from storeAddressDatas; closing clears the
                // adapter and refreshes it so the drop-down shows nothing.
                if (!openType) {
                    setStoreAddressAdapter();
                } else {
                    storeAddressAdapter.clear();
                    storeAddressAdapter.notifyDataSetChanged();
                }
                openType = !openType;

            }
        });
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent();
        // "quanjing" is sent to the search screen as "changguanquanjing"; the other values are
        // passed unchanged.
        intent.putExtra("typeFrom", typeFrom.equals("quanjing") ? "changguanquanjing" : typeFrom);
        startVerifyActivity(GeneralSerchActivity.class, intent);
    }

    /***
     * 设置场馆列表适配
     */
    public void setStoreListAdapter() {
        // Pushes storeListDatas into the venue adapter after each non-empty response.
        storeListAdapter.notifyDataSetChanged();
        storeListAdapter.setList(storeListDatas);
    }

    /***
     * 设置地址列表适配
     */
    public void setStoreAddressAdapter() {
        storeAddressAdapter.notifyDataSetChanged();
        storeAddressAdapter.setList(storeAddressDatas);

    }

    /**
     * Tap handler for both adapters. "address" comes from the region drop-down with a region
     * object, and "item" comes from a venue row with a StoreListData; other type strings match no
     * case and do nothing.
     */
    public class OnCLickInStoreList implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type) {
                case "address":
                    store_list_address_name.setText(((StoreAddressModle.StoreAddressData) object).region_name);
                    // The label uses the tapped object, but the region id is looked up by position
                    // in storeAddressDatas, so the drop-down must list storeAddressDatas in the
                    // same order.
                    storeListAsyPost.szdq = storeAddressDatas.get(position).region_id;
                    storeListAsyPost.cgid = typeId;
                    storeAddressAdapter.clear();
                    storeAddressAdapter.notifyDataSetChanged();
                    // Closes the drop-down and resets openType so the next tap on the bar opens it
                    // again.
                    openType = false;
                    storeListAsyPost.execute();
                    break;

                case "item":
                    Intent intent = new Intent();
                    // "quanjing" venues open their venue_link in a web view titled with the venue
                    // name; every other category opens the detail screen with venue_id.
                    if (typeFrom.equals("quanjing")) {
                        intent.putExtra("url", ((StoreListData) object).venue_link);
                        intent.putExtra("title", ((StoreListData) object).venue_name);
                        startVerifyActivity(WebViewShowActivity.class, intent);
                    } else {
                        intent.putExtra("id", ((StoreListData) object).venue_id);
                        startVerifyActivity(VevueDetaileActivity.class, intent);
                    }
                    break;
            }

        }
    }


}
