/*
 * Lists items that can be bought with points, loaded once for the title passed in the intent.
 * PointsListAsyPost fills pointsItemData on success, switches between the empty-state text and the
 * list, and then hands the rows to the adapter through setPointsAdapter. Tapping a row's exchange
 * action opens the show detail screen in points mode with that item's id. The title bar's right
 * button opens the points explanation page.
 */
package com.lc.culturalcloud.whomever;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.PointsListAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.modle.PointsChangeModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

public class PointsExchangeActivity extends BaseActivity{
    @BoundView(R.id.points_xrecycler)
    private XRecyclerView points_xrecycler;
    @BoundView(R.id.nodata)
    private TextView nodata;
    private PointsListAdapter  pointsListAdapter;
    private String title;
    /**
     * Cleared and refilled from each successful response before the adapter gets it.
     */
    private ArrayList<PointsChangeModle.PointsItemData> pointsItemData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.points_exchange_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("积分兑换");
        setRightTex("说明");
        setLeftImg(R.mipmap.return_bai);
        title = getIntent().getStringExtra("title");
        // The intent's title is sent as the benefit_title filter of the only request this screen
        // makes.
        pointsListAsyPost.benefit_title = title;
        pointsListAsyPost.execute();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        points_xrecycler.setLayoutManager(layoutManager);
        pointsListAdapter = new PointsListAdapter(this,new OnClickInHomeAdapter());
        points_xrecycler.setAdapter(pointsListAdapter);
        // Refresh and loading more are turned off, so the rows come only from the request made above.
        points_xrecycler.setPullRefreshEnabled(false);
        points_xrecycler.setLoadingMoreEnabled(false);
        points_xrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }
    public void setPointsAdapter(){
        // Appends the current pointsItemData to the adapter; no clear happens here, so the rows
        // come from this one request.
        pointsListAdapter.notifyDataSetChanged();
        pointsListAdapter.addList(pointsItemData);
    }

    private PointsListAsyPost pointsListAsyPost = new PointsListAsyPost(new AsyCallBack<PointsChangeModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, PointsChangeModle pointsChangeModle) throws Exception {
            pointsItemData.clear();
            pointsItemData.addAll(pointsChangeModle.results);
            Log.e("PointsExchangeActivity", "listSize: "+pointsItemData.size() );
            // An empty result shows the nodata text in place of the list, and a non-empty one
            // swaps them back.
            if (pointsItemData.size()<=0){
                nodata.setVisibility(View.VISIBLE);
                points_xrecycler.setVisibility(View.GONE);
            }else {
                nodata.setVisibility(View.GONE);
                points_xrecycler.setVisibility(View.VISIBLE);
            }
            setPointsAdapter();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    public class OnClickInHomeAdapter implements OnTriggerListenInView{

        @Override
        public void getPositon(int position, String type, Object data) {
            switch (type){
                case "duihuan":
                    Intent intent = new Intent();
                    // data is cast to PointsItemData, so "duihuan" clicks must carry that type;
                    // its mmend_id goes out as showid, together with jifen set to true.
                    intent.putExtra("showid",((PointsChangeModle.PointsItemData)data).mmend_id);
                    intent.putExtra("jifen",true);
                    startVerifyActivity(ShowDetailsActivity.class,intent);
                    break;
            }
        }
    }

    /**
     * 右边点击事件 -- 说明
     * */

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens WebViewShowActivity with a fixed page address and title passed as the url and
        // title extras.
        Intent intent = new Intent();
        intent.putExtra("url","http://app.example/jk/xin/info_h5.php?id=14");
        intent.putExtra("title","积分兑换说明");
        startVerifyActivity(WebViewShowActivity.class,intent);
    }
}
