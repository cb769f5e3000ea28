/*
 * Lists venues for one region at a time. The first load fetches the region list, takes its first
 * entry as the default and then fetches that region's venues using typeId. Tapping the region
 * header toggles a drop-down of regions; picking one relabels the header, closes the drop-down and
 * refetches the venues. Both adapters report taps through the same listener class, which tells
 * venue taps ("item") from region taps ("address"). Empty replies switch to placeholder views
 * instead of clearing the lists.
 */
package com.lc.culturalcloud.fragment;

import android.content.Intent;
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
import com.lc.culturalcloud.conn.StoreAddressAsyPost;
import com.lc.culturalcloud.conn.StoreListAsyPost;
import com.lc.culturalcloud.general.GeneralSerchActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.home.StoreAddressAdapter;
import com.lc.culturalcloud.modle.StoreAddressModle;
import com.lc.culturalcloud.modle.StoreListData;
import com.lc.culturalcloud.modle.StoreListModle;
import com.lc.culturalcloud.venues.VenuesAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class VenuesFragment extends AppV4Fragment {
    //    ###############################################初始化View#####################################
    @BoundView(R.id.base_title)
    private TextView base_title;                                                                //标题

    @BoundView(R.id.store_address_list)
    private RecyclerView store_address_list;                                                                //地址列表

    @BoundView(R.id.store_xrv)
    private XRecyclerView store_xrv;                                                                //场馆列表

    @BoundView(R.id.store_list_address_name)
    private TextView store_list_address_name;                                                                //场馆列表地址

    @BoundView(R.id.store_list_address_click)
    private LinearLayout store_list_address_click;                                                                //场馆列表地址

    @BoundView(R.id.base_right_click)
    private LinearLayout base_right_click;                                                               //搜索

    @BoundView(R.id.venues_tishi)
    private TextView venues_tishi;                                                               //无数据提示

    @BoundView(R.id.wushuju_layout)
    private LinearLayout wushuju_layout;                                                               //无数据背景

    //    ###############################################变量声明#######################################
    private VenuesAdapter storeListAdapter;
    private StoreAddressAdapter storeAddressAdapter;
    private String title;
    /**
     * Regions from the last non-empty reply. A size of zero means they are not loaded yet. The
     * "address" case indexes this list by the adapter position, so the adapter must show it in the
     * same order.
     */
    private ArrayList<StoreAddressModle.StoreAddressData> storeAddressDatas = new ArrayList<>();
    /**
     * True while the region drop-down is showing; each header tap flips it, and picking a region
     * resets it.
     */
    private boolean openType = false;
    /**
     * Sent as cgid with every venue request and never changed in this class.
     */
    private String typeId = "-2";

    //    #############################################网络请求#########################################
    private StoreAddressAsyPost storeAddressAsyPost = new StoreAddressAsyPost(new AsyCallBack<StoreAddressModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, StoreAddressModle storeAddressModle) throws Exception {
            // Ends the pull-to-refresh spinner on success and on failure alike.
            store_xrv.refreshComplete();
            // An empty region reply only swaps in the placeholder background; the previous regions
            // and venues stay as they were.
            if (storeAddressModle.results.size() < 1) {
                wushuju_layout.setBackgroundResource(R.mipmap.wushuju);
            } else {
                wushuju_layout.setBackgroundResource(R.color.com_white);
                storeAddressDatas.clear();
                storeAddressDatas.addAll(storeAddressModle.results);
                // The first region becomes the default. If the reply lists regions A and B, the
                // header shows A's name and venues are requested with A's region_id.
                store_list_address_name.setText(storeAddressDatas.get(0).region_name);
                storeListAsyPost.szdq = storeAddressDatas.get(0).region_id;
                storeListAsyPost.cgid = typeId;
                storeListAsyPost.execute();
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            store_xrv.refreshComplete();
            UtilToast.show(toast);
        }
    });

    /**
     * Venues from the last non-empty reply, shared with the adapter through setStoreListAdapter.
     */
    ArrayList<StoreListData> storeListDatas = new ArrayList<>();
    private StoreListAsyPost storeListAsyPost = new StoreListAsyPost(new AsyCallBack<StoreListModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, StoreListModle storeListModle) throws Exception {
            // An empty venue list hides the list and shows the tip, but keeps the old data in
            // storeListDatas.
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
            // A failed request shows the same empty state as an empty reply.
            venues_tishi.setVisibility(View.VISIBLE);
            store_xrv.setVisibility(View.GONE);
            UtilToast.show(toast);
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.venues_layout;
    }

    // ################################################初始化状态栏  #############################################
    private ImmersionBar mImmersionBar;

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).barColor(R.color.main_color).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
        // Nothing is fetched in onActivityCreated, so the first load happens here when the
        // fragment is shown. After that, only pull-to-refresh reloads the regions.
        if (!hidden && storeAddressDatas.size() == 0) {
            storeAddressAsyPost.execute();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        base_title.setText("演出场馆");
        initImmersionBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        store_xrv.setLayoutManager(layoutManager);
        // The venue adapter and the region adapter get separate instances of the same listener
        // class; the type string separates their taps.
        storeListAdapter = new VenuesAdapter(this, new OnCLickInStoreList());
        store_xrv.setAdapter(storeListAdapter);
        LinearLayoutManager layoutManagerAddress = new LinearLayoutManager(getActivity());
        store_address_list.setLayoutManager(layoutManagerAddress);
        storeAddressAdapter = new StoreAddressAdapter(this, new OnCLickInStoreList());
        store_address_list.setAdapter(storeAddressAdapter);
        // Load-more is off, so onLoadMore is never used and stays empty.
        store_xrv.setLoadingMoreEnabled(false);
        store_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads the regions, which resets the header to the first region and
                // refetches its venues.
                storeAddressAsyPost.execute(false);
            }

            @Override
            public void onLoadMore() {
            }
        });
        store_list_address_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening fills the drop-down with the loaded regions; closing empties the adapter
                // rather than hiding the view.
                if (!openType)
                    setStoreAddressAdapter();
                else {
                    storeAddressAdapter.clear();
                    storeAddressAdapter.notifyDataSetChanged();
                }
                openType = !openType;
            }
        });
        base_right_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The "changguan" extra tells the search screen which kind of result to search
                // for.
                intent.putExtra("typeFrom", "changguan");
                startVerifyActivity(GeneralSerchActivity.class, intent);
            }
        });
    }

    //    回调接口点击
    public class OnCLickInStoreList implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type) {
                case "item":
                    Intent intent = new Intent();
                    // The object's string value is passed on as the venue id.
                    intent.putExtra("id", String.valueOf(object));
                    startVerifyActivity(VevueDetaileActivity.class, intent);
                    break;
                case "address":
                    // The header name comes from the tapped object, while the region id comes from
                    // storeAddressDatas at that position, so both must refer to the same entry.
                    store_list_address_name.setText(((StoreAddressModle.StoreAddressData) object).region_name);
                    storeListAsyPost.szdq = storeAddressDatas.get(position).region_id;
                    storeListAsyPost.cgid = typeId;
                    storeAddressAdapter.clear();
                    storeAddressAdapter.notifyDataSetChanged();
                    // The drop-down is closed here, so the next header tap opens it again.
                    openType = false;
                    storeListAsyPost.execute();
                    break;
            }
        }
    }

    /**
     * Hands the shared venue list to the adapter.
     */
    public void setStoreListAdapter() {
        storeListAdapter.notifyDataSetChanged();
        storeListAdapter.setList(storeListDatas);
    }

    /**
     * Fills the region drop-down from storeAddressDatas.
     */
    public void setStoreAddressAdapter() {
        storeAddressAdapter.notifyDataSetChanged();
        storeAddressAdapter.setList(storeAddressDatas);
    }


}
