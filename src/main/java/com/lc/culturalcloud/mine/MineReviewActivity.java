/*
 * Shows the user's reviews under two tabs, valued "1" and "2", loaded through one reusable
 * ReviewAsyPost. The tab value lives in the type field and is copied onto the post before each
 * execute. The first load, a pull-to-refresh and each tab click all run that same request. A
 * non-empty reply is kept in reciewData and a fresh adapter is built from it; an empty reply shows
 * the hint text instead of the list. Row clicks come back through OnClickInAdapter, which reads
 * the same type field to choose the detail page.
 */
package com.lc.culturalcloud.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.ReviewAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.modle.ReciewModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class MineReviewActivity extends BaseActivity {

    @BoundView(R.id.collet_list_xrv)
    private XRecyclerView collet_list_xrv;
    @BoundView(R.id.perform_tab_tex)
    private TextView perform_tab_tex;
    @BoundView(R.id.venues_tab_tex)
    private TextView venues_tab_tex;
    @BoundView(R.id.perform_tab_line)
    private LinearLayout perform_tab_line;
    @BoundView(R.id.venues_tab_line)
    private LinearLayout venues_tab_line;
    @BoundView(R.id.review_tishi)
    private TextView review_tishi;
    private MineReciewAdapter mineReciewAdapter;
    /**
     * Holds the last non-empty reply; an empty reply leaves the previous one here.
     */
    public ReciewModle reciewData;
    private ReviewAsyPost reviewAsyPost = new ReviewAsyPost(new AsyCallBack<ReciewModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ReciewModle reciewModle) throws Exception {
            // Ends the pull-to-refresh indicator on every reply, whether the first load, a refresh
            // or a tab click started the request; onFail does the same.
            collet_list_xrv.refreshComplete();
            // Empty results hide the list behind review_tishi and skip the toast; the previous
            // adapter stays attached but hidden.
            if (reciewModle.results.size() < 1) {
                review_tishi.setVisibility(View.VISIBLE);
                collet_list_xrv.setVisibility(View.GONE);
            } else {
                review_tishi.setVisibility(View.GONE);
                collet_list_xrv.setVisibility(View.VISIBLE);
                // Kept so setMineReciewAdapter can fill the new adapter from it.
                reciewData = reciewModle;
                setMineReciewAdapter();
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            collet_list_xrv.refreshComplete();
            UtilToast.show(toast);
        }
    });
    /**
     * Holds the selected tab, "1" at start and changed by onClickInReview. It is read both for
     * requests and to decide which detail page a row opens.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).barColor(R.color.main_color).init();
        setContentViewAsy(R.layout.review_layout);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的评论");
        setLeftImg(R.mipmap.return_bai);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        collet_list_xrv.setLayoutManager(manager);
        mineReciewAdapter = new MineReciewAdapter(this, new OnClickInAdapter());
        collet_list_xrv.setAdapter(mineReciewAdapter);
        collet_list_xrv.setPullRefreshEnabled(true);
        collet_list_xrv.setLoadingMoreEnabled(false);
        collet_list_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads the current tab; the reply ends the refresh.
                reviewAsyPost.execute();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // The post carries the tab value, so it is set before execute; a later refresh reuses
        // whatever value the last tab click left.
        reviewAsyPost.type = type;
        reviewAsyPost.execute();
    }

    /**
     * Replaces the adapter instead of clearing the old one, so the list holds only the latest
     * results. Because of the null check, a call before any successful load attaches an empty
     * adapter.
     */
    public void setMineReciewAdapter() {
        mineReciewAdapter = new MineReciewAdapter(this, new OnClickInAdapter());
        collet_list_xrv.setAdapter(mineReciewAdapter);
        if (reciewData != null) {
            mineReciewAdapter.addList(reciewData.results);
        }
    }

    /**
     * Each tab case colours its own label, shows its own underline, hides the other one and then
     * requests that tab's reviews. Tapping the tab that is already selected reloads it.
     */
    public void onClickInReview(View view) {
        switch (view.getId()) {
            case R.id.perform_tab_click:
                perform_tab_tex.setTextColor(getResources().getColor(R.color.com_zise));
                venues_tab_tex.setTextColor(getResources().getColor(R.color.com_black));
                perform_tab_line.setVisibility(View.VISIBLE);
                venues_tab_line.setVisibility(View.INVISIBLE);
                type = "1";
                reviewAsyPost.type = type;
                reviewAsyPost.execute();
                break;
            case R.id.venues_tab_click:
                perform_tab_tex.setTextColor(getResources().getColor(R.color.com_black));
                venues_tab_tex.setTextColor(getResources().getColor(R.color.com_zise));
                perform_tab_line.setVisibility(View.INVISIBLE);
                venues_tab_line.setVisibility(View.VISIBLE);
                type = "2";
                reviewAsyPost.type = type;
                reviewAsyPost.execute();
                break;
        }
    }

    /**
     * Opens a detail page for a tapped review. On tab "1" the id goes to ShowDetailsActivity as
     * "showid"; on tab "2" it goes to VevueDetaileActivity as "id". Only the tag "reciew", which
     * MineReciewAdapter sends, is handled. Any other tag, or a type other than "1" or "2", opens
     * nothing. String.valueOf turns a null id into the text "null".
     */
    public class OnClickInAdapter implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String type, Object id) {
            Intent intent = new Intent();
            switch (type) {
                case "reciew":
                    // the selected tab decides which detail page to open
                    if (MineReviewActivity.this.type.equals("1")){
                        intent.putExtra("showid",String.valueOf(id));
                        startVerifyActivity(ShowDetailsActivity.class,intent);
                    }else if (MineReviewActivity.this.type.equals("2")){
                        intent.putExtra("id",String.valueOf(id));
                        startVerifyActivity(VevueDetaileActivity.class,intent);
                    }

                    break;
            }
        }
    }
}
