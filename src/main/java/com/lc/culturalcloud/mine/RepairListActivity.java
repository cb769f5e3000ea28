/*
 * Lists repair cases under three status tabs whose filter values are "untreated", "processing" and
 * "processed", all sent through one RepairListAsyPost as filestatus. The loading flag lets one
 * request run at a time: the first load and each accepted tab click set it, and both callbacks
 * clear it. A successful reply replaces the contents of repairListDatas, then the adapter is
 * cleared and refilled from that list. Tapping a row sends its id back through OnClickInAdapter,
 * which opens RepairDetaileActivity with the id as "rid".
 */
package com.lc.culturalcloud.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.RepairListAsyPost;
import com.lc.culturalcloud.modle.RepairListData;
import com.lc.culturalcloud.modle.RepairListModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

public class RepairListActivity extends BaseActivity {

    @BoundView(R.id.repair_list_xrv)
    private XRecyclerView repair_list_xrv;
    @BoundView(R.id.repair_before_tex)
    private TextView repair_before_tex;
    @BoundView(R.id.repair_ing_tex)
    private TextView repair_ing_tex;
    @BoundView(R.id.repair_over_tex)
    private TextView repair_over_tex;
    @BoundView(R.id.repair_before_line)
    private LinearLayout repair_before_line;
    @BoundView(R.id.repair_ing_line)
    private LinearLayout repair_ing_line;
    @BoundView(R.id.repair_over_line)
    private LinearLayout repair_over_line;

    private RepairListAdapter repairListAdapter;
    /**
     * Status filter of the selected tab; it starts at "untreated", the value the first request
     * sends.
     */
    private String type = "untreated";
    /**
     * Rows of the latest successful reply. The list is never reassigned, only cleared and refilled
     * in onSuccess.
     */
    private ArrayList<RepairListData> repairListDatas = new ArrayList<>();
    /**
     * True while a request (the first load's or a tab's) is in flight. Tab clicks are ignored
     * until a callback resets it.
     */
    private boolean loading = false;

    private RepairListAsyPost repairListAsyPost = new RepairListAsyPost(new AsyCallBack<RepairListModle>() {

        @Override
        public void onSuccess(String toast, int type, Object o, RepairListModle repairListModle) throws Exception {
            // Clearing before addAll makes a tab switch show only the new status's cases. loading
            // is reset last, after the list and adapter are refilled.
            repairListDatas.clear();
            repairListDatas.addAll(repairListModle.results);
            setRepairListAdapter();
            UtilToast.show(toast);
            loading = false;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            // A failure leaves the rows of the last successful load in place and frees the tabs
            // for another tap.
            loading = false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.repair_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("案卷列表");
        setLeftImg(R.mipmap.return_bai);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        repair_list_xrv.setLayoutManager(manager);
        // The adapter is created once here and refilled in place later; its row clicks arrive at
        // OnClickInAdapter.
        repairListAdapter = new RepairListAdapter(this,new OnClickInAdapter());
        repair_list_xrv.setAdapter(repairListAdapter);
        repair_list_xrv.setPullRefreshEnabled(false);
        repair_list_xrv.setLoadingMoreEnabled(false);
        repair_list_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        loading = true;
        repairListAsyPost.filestatus = type;
        repairListAsyPost.execute();
    }

    /**
     * Clears the adapter and refills it from repairListDatas, which onSuccess has already
     * replaced.
     */
    public void setRepairListAdapter(){
        repairListAdapter.notifyDataSetChanged();
        if (repairListDatas != null){
            repairListAdapter.clear();
            repairListAdapter.addList(repairListDatas);
        }
    }

    /**
     * Each case marks its own label and underline as selected, unmarks the other two, sets the
     * filter and sends the request. All of this is skipped while loading is true.
     */
    public void onClickInRepair(View view){
        switch (view.getId()){
            case R.id.repair_before_click:
                // For example, tapping "processing" during the first load changes neither the
                // highlight nor the filter; a tap after the reply arrives switches normally.
                if (!loading) {
                    loading = true;
                    repair_before_tex.setTextColor(getResources().getColor(R.color.com_zise));
                    repair_ing_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_over_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_before_line.setVisibility(View.VISIBLE);
                    repair_ing_line.setVisibility(View.INVISIBLE);
                    repair_over_line.setVisibility(View.INVISIBLE);
                    // type and filestatus move together: each case writes its tab's value to both
                    // before execute.
                    type = "untreated";
                    repairListAsyPost.filestatus = type;
                    repairListAsyPost.execute();
                }
                break;
            case R.id.repair_ing_click:
                if (!loading) {
                    loading = true;
                    repair_ing_tex.setTextColor(getResources().getColor(R.color.com_zise));
                    repair_before_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_over_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_ing_line.setVisibility(View.VISIBLE);
                    repair_before_line.setVisibility(View.INVISIBLE);
                    repair_over_line.setVisibility(View.INVISIBLE);
                    type = "processing";
                    repairListAsyPost.filestatus = type;
                    repairListAsyPost.execute();
                }
                break;
            case R.id.repair_over_click:
                if (!loading) {
                    loading = true;
                    repair_over_tex.setTextColor(getResources().getColor(R.color.com_zise));
                    repair_ing_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_before_tex.setTextColor(getResources().getColor(R.color.com_black));
                    repair_over_line.setVisibility(View.VISIBLE);
                    repair_ing_line.setVisibility(View.INVISIBLE);
                    repair_before_line.setVisibility(View.INVISIBLE);
                    type = "processed";
                    repairListAsyPost.filestatus = type;
                    repairListAsyPost.execute();
                }
                break;
        }
    }

    /**
     * Only the "repair" tag is handled. The object is turned into text with String.valueOf and
     * passed as "rid", the extra that RepairDetaileActivity reads as its case id.
     */
    public class OnClickInAdapter implements OnTriggerListenInView {


        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type){
                case "repair":
                    Intent intent = new Intent();
                    intent.putExtra("rid",String.valueOf(object));
                    startVerifyActivity(RepairDetaileActivity.class, intent);
                    break;
            }

        }
    }
}
