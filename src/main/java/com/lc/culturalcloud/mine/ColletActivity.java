/*
 * Favourites screen with two tabs that share one list, where type "2" selects performances and "1"
 * selects venues. The current code lives in the type field, and onResume and each tab tap copy it
 * into the reused colletListAsyPost before executing it. The success callback stores the results
 * and calls setColletAdapter, which fills the adapter from the list that matches the current type.
 * Rows report taps back through OnClickInAdapter, which opens the matching detail screen with the
 * tapped id. Because onResume reloads, coming back from a detail screen fetches the current tab
 * again.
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
import com.lc.culturalcloud.conn.ColletListAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.general.VevueDetaileActivity;
import com.lc.culturalcloud.modle.ColletModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

public class ColletActivity extends BaseActivity {
    @BoundView(R.id.perform_tab_line)//演出指示线
    private LinearLayout perform_tab_line;
    @BoundView(R.id.venues_tab_line)//场馆指示线
    private LinearLayout venues_tab_line;
    @BoundView(R.id.perform_tab_tex)//演出字体
    private TextView perform_tab_tex;
    @BoundView(R.id.venues_tab_tex)//场馆字体
    private TextView venues_tab_tex;
    @BoundView(R.id.collet_list_xrv)
    private XRecyclerView collet_list_xrv;

    /**
     * Starts as "2", so the first load from onResume fetches the performance tab.
     */
    private String type="2";//默认显示演出列表
    private ColletAdapter colletAdapter;//适配器
    private ColletModle.ColletData colletData;//实体类
    /**
     * A single request serves both tabs; its type must be set before each execute, as onResume and
     * onClickInCollet do.
     */
    private ColletListAsyPost colletListAsyPost = new ColletListAsyPost(new AsyCallBack<ColletModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, ColletModle colletModle) throws Exception {
            // results holds both the venue and mmend lists; which one is shown is decided later
            // from type.
            colletData=colletModle.results;
            setColletAdapter();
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
        setContentViewAsy(R.layout.collet_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the screen returns to the
        // front.
        colletListAsyPost.type=type;
        colletListAsyPost.execute();
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的收藏");
        setLeftImg(R.mipmap.return_bai);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        collet_list_xrv.setLayoutManager(layoutManager);

        colletAdapter=new ColletAdapter(this,new OnClickInAdapter());
        collet_list_xrv.setAdapter(colletAdapter);

        // With pull-to-refresh and load-more both off, the list is reloaded only by onResume and
        // the tab taps.
        collet_list_xrv.setPullRefreshEnabled(false);
        collet_list_xrv.setLoadingMoreEnabled(false);
        //xrv头部底部设置

        collet_list_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * 设置收藏适配器
     */
    public void setColletAdapter(){
        colletAdapter.notifyDataSetChanged();
        // When colletData is null nothing is cleared or added, so the earlier rows stay. Otherwise
        // the adapter is emptied and refilled for the current type: "1" takes venue, "2" takes
        // mmend, and any other value leaves it empty.
        if (colletData!=null){
            colletAdapter.clear();
            if (type.equals("1")){
                colletAdapter.addList(colletData.venue);
            }else if (type.equals("2")){
                colletAdapter.addList(colletData.mmend);
            }
        }
    }
    /**
     * 收藏tab点击方法
     * @param view
     */
    public void onClickInCollet(View view) {
        // Each tab recolours the labels, shows its own indicator line and hides the other, then
        // stores its type code and fetches that list at once. Tapping the tab that is already
        // active fetches it again, and any other id is ignored.
        switch (view.getId()) {
            case R.id.perform_tab_click:
                perform_tab_tex.setTextColor(getResources().getColor(R.color.com_zise));
                venues_tab_tex.setTextColor(getResources().getColor(R.color.com_black));
                perform_tab_line.setVisibility(View.VISIBLE);
                venues_tab_line.setVisibility(View.INVISIBLE);
                type="2";
                colletListAsyPost.type=type;
                colletListAsyPost.execute();
                break;
            case R.id.venues_tab_click:
                perform_tab_tex.setTextColor(getResources().getColor(R.color.com_black));
                venues_tab_tex.setTextColor(getResources().getColor(R.color.com_zise));
                perform_tab_line.setVisibility(View.INVISIBLE);
                venues_tab_line.setVisibility(View.VISIBLE);
                type="1";
                colletListAsyPost.type=type;
                colletListAsyPost.execute();
                break;
        }
    }
    /**
     * 接口回调获取到条目点击事件
     */
    public class OnClickInAdapter implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            Intent intent=new Intent();
            // "yanchu" rows send the id as "showid" to ShowDetailsActivity; "changguan" rows send
            // it as "id" to VevueDetaileActivity. String.valueOf turns a null object into "null",
            // and other type strings do nothing.
            switch (type){
                case "yanchu":
                    intent.putExtra("showid",String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class,intent);
                    break;
                case "changguan":
                    intent.putExtra("id",String.valueOf(object));
                    startVerifyActivity(VevueDetaileActivity.class,intent);
                    break;
            }
        }
    }
}
