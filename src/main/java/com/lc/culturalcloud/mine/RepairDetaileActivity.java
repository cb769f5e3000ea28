/*
 * Shows one repair case fetched by its id. The id arrives as the "rid" Intent extra, is set as
 * docket_id on a RepairDetaileAsyPost and is sent once the layout is set up. The success callback
 * fills in the number, report time, address and description. It shows the processing time, the
 * reply block and the picture row only when the reply has data for them. A failed request only
 * shows the toast and leaves the views as laid out.
 */
package com.lc.culturalcloud.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.RepairDetaileAsyPost;
import com.lc.culturalcloud.modle.RepairDetaileModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class RepairDetaileActivity extends BaseActivity {

    @BoundView(R.id.bianhao_tex)
    private TextView bianhao_tex;
    @BoundView(R.id.shangbao_time)
    private TextView shangbao_time;
    @BoundView(R.id.adress_tex)
    private TextView adress_tex;
    @BoundView(R.id.wenti_miaoshu)
    private TextView wenti_miaoshu;
    @BoundView(R.id.tupian_one)
    private ImageView tupian_one;
    @BoundView(R.id.tupian_two)
    private ImageView tupian_two;
    @BoundView(R.id.tupian_three)
    private ImageView tupian_three;
    @BoundView(R.id.chuli_time)
    private TextView chuli_time;
    @BoundView(R.id.chuli_huifu)
    private TextView chuli_huifu;
    @BoundView(R.id.tupian_layout)
    private LinearLayout tupian_layout;
    @BoundView(R.id.chuli_fankui)
    private LinearLayout chuli_fankui;
    /**
     * Case id from the "rid" extra, which RepairListActivity sets; getStringExtra gives null if
     * the extra is absent.
     */
    private String rid;
    private RepairDetaileAsyPost repairDetaileAsyPost = new RepairDetaileAsyPost(new AsyCallBack<RepairDetaileModle>() {

        @Override
        public void onSuccess(String toast, int type, Object o, RepairDetaileModle repairDetaileModle) throws Exception {
            bianhao_tex.setText("案卷编号:" + repairDetaileModle.results.docket_number);
            shangbao_time.setText("上报时间:" + repairDetaileModle.results.docket_time);


            // Each results field used here must be non-null, because equals is called on it. An
            // empty processing time hides the time line instead of showing a bare label.
            if (repairDetaileModle.results.docket_processingtime.equals("")){
                chuli_time.setVisibility(View.GONE);
            }else {
                chuli_time.setVisibility(View.VISIBLE);
                chuli_time.setText("处理时间:" + repairDetaileModle.results.docket_processingtime);
            }
            if (repairDetaileModle.results.docket_replydescription.equals("")){
                chuli_fankui.setVisibility(View.GONE);
            }else {
                chuli_fankui.setVisibility(View.VISIBLE);
                chuli_huifu.setText(repairDetaileModle.results.docket_replydescription);
            }

            adress_tex.setText("地址:" + repairDetaileModle.results.docket_address);
            wenti_miaoshu.setText(repairDetaileModle.results.docket_description);
            // The picture row is hidden only when all three URLs are empty. If any one is set, all
            // three go to GlideLoader, empty ones included. For example, url1 set with url2 and
            // url3 empty shows the row and makes three load calls.
            if (repairDetaileModle.results.docket_url1.equals("") && repairDetaileModle.results.docket_url2.equals("") &&
                    repairDetaileModle.results.docket_url3.equals("")) {
                tupian_layout.setVisibility(View.GONE);
            } else {
                tupian_layout.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(repairDetaileModle.results.docket_url1, tupian_one);
                GlideLoader.getInstance().get(repairDetaileModle.results.docket_url2, tupian_two);
                GlideLoader.getInstance().get(repairDetaileModle.results.docket_url3, tupian_three);
            }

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
        setContentViewAsy(R.layout.repair_detaile_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setLeftImg(R.mipmap.return_bai);
        rid = getIntent().getStringExtra("rid");
        setTitleName("案卷详情");

        repairDetaileAsyPost.docket_id = rid;
        repairDetaileAsyPost.execute();
    }
}
