/*
 * Shows the results of one keyword search, taking the search text and a type tag from the
 * launching intent. The layout init handler maps the type tag to a cid on searchAsyPost, sets the
 * keyword and sends the request. Its success callback stores the results in colletData and then
 * either shows the hint layout or hands the matching result array to the list adapter. Taps on
 * list rows come back through OnCLickInStoreList, which opens a show or venue detail screen.
 */
package com.lc.culturalcloud.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.SearchAsyPost;
import com.lc.culturalcloud.home.StoreListAdapter;
import com.lc.culturalcloud.modle.ColletModle;
import com.lc.culturalcloud.modle.SearchModle;
import com.lc.culturalcloud.modle.StoreListData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

public class SearchOverActivity extends BaseActivity {

    @BoundView(R.id.search_over_xrv)
    private XRecyclerView search_over_xrv;
    /**
     * Hint layout shown in place of search_over_xrv when the chosen result array has no entries.
     */
    @BoundView(R.id.search_tishi)
    private LinearLayout search_tishi;
    private StoreListAdapter storeListAdapter;
    /**
     * Type tag from the intent. It picks the cid sent with the search and which result array is
     * listed, and the response callback reads it again, so it must be set before execute runs.
     */
    private String typeFrom;
    private String searchTex;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.search_over_layout);
    }
    /**
     * Results of the last successful search. It is assigned only in searchAsyPost's success
     * callback, which calls setStoreListAdapter only after assigning it.
     */
    private ColletModle.ColletData colletData;

    private SearchAsyPost searchAsyPost = new SearchAsyPost(new AsyCallBack<SearchModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, SearchModle searchModle) throws Exception {

            colletData = searchModle.results;

            // The hint replaces the list when the array setStoreListAdapter picks for this type
            // is empty.
            if((typeFrom.equals("yanchu") ? colletData.mmend : colletData.venue).size()<1){
                search_over_xrv.setVisibility(View.GONE);
                search_tishi.setVisibility(View.VISIBLE);
            }else{
                search_over_xrv.setVisibility(View.VISIBLE);
                search_tishi.setVisibility(View.GONE);
                setStoreListAdapter();
            }

            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        typeFrom = getIntent().getStringExtra("typeFrom");
        searchTex = getIntent().getStringExtra("searchTex");
        // Each listed tag sets a cid on the request. "changguan" sends an empty cid, and any other
        // tag leaves cid as it was.
        switch(typeFrom){
            case "yanchu":
                searchAsyPost.cid="-2";
                break;
            case "changguan":
                searchAsyPost.cid="";
                break;
            case "changguanquanjing":
                searchAsyPost.cid="-1";
                break;
            case "bowuguan":
                searchAsyPost.cid="33";
                break;
            case "shudian":
                searchAsyPost.cid="41";
                break;
            case "tushuguan":
                searchAsyPost.cid="35";
                break;

        }




        setLeftImg(R.mipmap.return_bai);
        setTitleName("搜索结果");
        goneRightImg();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_over_xrv.setLayoutManager(layoutManager);
        storeListAdapter = new StoreListAdapter(this,new OnCLickInStoreList());
        search_over_xrv.setAdapter(storeListAdapter);

        // Pull to refresh and load more are both turned off, so the results come from the single
        // request sent below and there is no paging.
        search_over_xrv.setPullRefreshEnabled(false);
        search_over_xrv.setLoadingMoreEnabled(false);
        search_over_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {



            }

            @Override
            public void onLoadMore() {


            }
        });

        // keyword and cid are both on searchAsyPost before execute, so the one request carries
        // both the text and the type.
        searchAsyPost.keyword = searchTex;
        searchAsyPost. execute();

    }


    //设置展览活动adapter & venue
    public void setStoreListAdapter(){
        storeListAdapter.notifyDataSetChanged();
        // Only "yanchu" lists mmend; every other type lists venue.
        if(typeFrom.equals("yanchu")){
            storeListAdapter.setList(colletData.mmend);
        }else{
            storeListAdapter.setList(colletData.venue);
        }

    }



    /**
     * The adapter reports each tap as a showWay tag plus an object. For "tuijian" the object is
     * turned into a string and passed as "showid" to ShowDetailsActivity. For "item" it is cast to
     * StoreListData and its venue_id is passed as "id" to VevueDetaileActivity. Any other tag does
     * nothing.
     */
    public class OnCLickInStoreList implements OnTriggerListenInView{
        @Override
        public void getPositon(int position, String showWay, Object object) {
            Intent intent = new Intent();
            switch(showWay){
                case "tuijian":
                    intent.putExtra("showid",String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class,intent);
                    break;
                case "item":
                    intent.putExtra("id",((StoreListData) object).venue_id);
                    startVerifyActivity(VevueDetaileActivity.class,intent);
                    break;
            }
        }

    }
}
