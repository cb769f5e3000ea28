/*
 * Shows the user's points balance and the list of point records. Once the layout is set up, the
 * user id from CustomApp.prAccess goes onto a PointsDetailAsyPost. Its success callback keeps
 * results in pointsDetailData, writes integral into the balance text and refills PointsAdapter
 * from the data list. Pull-to-refresh and load-more are both off, so this single request is the
 * only load. The click handler finishes the screen on the left title button and opens a web page
 * with a fixed address and title on the right one.
 */
package com.lc.culturalcloud.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.PointsDetailAsyPost;
import com.lc.culturalcloud.modle.PointsDetailModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class PointsActivity extends BaseActivity {


    @BoundView(R.id.points_detail_rv)
    private XRecyclerView points_detail_rv;
    @BoundView(R.id.points_num_text)
    private TextView points_num_text;

    private PointsAdapter pointsAdapter;
    /**
     * Holds the latest successful reply; it stays null until the first one arrives.
     */
    private PointsDetailModle.PointsDetailData pointsDetailData;
    private PointsDetailAsyPost pointsDetailAsyPost = new PointsDetailAsyPost(new AsyCallBack<PointsDetailModle>() {

        @Override
        public void onSuccess(String toast, int type, Object o, PointsDetailModle pointsDetailModle) throws Exception {
            pointsDetailData = pointsDetailModle.results;
            // integral is shown as the server sent it, with no formatting.
            points_num_text.setText(pointsDetailData.integral);
            setPointsDetailAdapter();

            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).barColor(R.color.main_color).init();
        setContentViewAsy(R.layout.points_default_layout);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        points_detail_rv.setLayoutManager(manager);
        pointsAdapter = new PointsAdapter(this);
        points_detail_rv.setAdapter(pointsAdapter);
        points_detail_rv.setPullRefreshEnabled(false);
        points_detail_rv.setLoadingMoreEnabled(false);
        points_detail_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // The post carries the uid, so it is set before execute.
        pointsDetailAsyPost.uid = CustomApp.prAccess.readUserId();
        pointsDetailAsyPost.execute();
    }

    /**
     * Clears the adapter and refills it from pointsDetailData.data. Before any reply has arrived,
     * only the notify runs and the rows stay as they were.
     */
    public void setPointsDetailAdapter() {
        pointsAdapter.notifyDataSetChanged();
        if (pointsDetailData != null) {
            pointsAdapter.clear();
            pointsAdapter.addList(pointsDetailData.data);
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids other than the two title buttons do nothing.
     */
    public void onCLickInPointDefault(View view) {
        switch (view.getId()) {
            case R.id.base_left_click:
                finish();
                break;
            case R.id.base_right_click:
                Intent intent = new Intent();
                intent.putExtra("url","http://app-host.example/jk/xin/info_h5.php?id=29");
                intent.putExtra("title","积分说明");
                startVerifyActivity(WebViewShowActivity.class,intent);
                break;
            default:
                break;
        }
    }
}
