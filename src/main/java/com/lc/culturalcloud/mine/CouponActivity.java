/*
 * Coupon list screen that also lets the user delete unused coupons. couponAsyPost loads the list
 * when the layout is initialised and again after each successful delete. Its callback either shows
 * the empty-state hint or stores the model and refills the adapter through setCouponAdapter.
 * Delete taps on rows arrive through onClickInCoupon, which asks for confirmation in an
 * AffirmDialog and only then sends carDelAsyPost with the coupon id. The top-right text opens an
 * explanation page in WebViewShowActivity.
 */
package com.lc.culturalcloud.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.CarDelAsyPost;
import com.lc.culturalcloud.conn.CouponAsyPost;
import com.lc.culturalcloud.modle.CouponModle;
import com.lc.culturalcloud.view.AffirmDialog;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

public class CouponActivity extends BaseActivity {

    @BoundView(R.id.coupon_list_xrv)
    private XRecyclerView coupon_list_xrv;
    @BoundView(R.id.coupon_tishi)
    private TextView coupon_tishi;//提示文字

    private CouponAdapter couponAdapter;//适配器
    /**
     * The last non-empty response; setCouponAdapter reads its results.
     */
    private CouponModle couponModles;//实体类
    private CouponAsyPost couponAsyPost = new CouponAsyPost(new AsyCallBack<CouponModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, CouponModle couponModle) throws Exception {
            // With no coupons the hint is shown and the list hidden. The model is not stored, the
            // adapter is not touched and the server message is not shown; the toast appears only
            // when there are coupons.
            if (couponModle.results.size()<1){
                coupon_tishi.setVisibility(View.VISIBLE);
                coupon_list_xrv.setVisibility(View.GONE);
            }else {
                coupon_tishi.setVisibility(View.GONE);
                coupon_list_xrv.setVisibility(View.VISIBLE);
                couponModles =couponModle;
                setCouponAdapter();
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Delete request. Its cardid is set just before execute, and only in the dialog's confirm
     * path.
     */
    private CarDelAsyPost carDelAsyPost = new CarDelAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, BaseModle baseModle) throws Exception {
            // A successful delete reloads the whole list from the server instead of removing the
            // row locally.
            couponAsyPost.execute();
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
        setContentViewAsy(R.layout.coupon_layout);
    }
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("优惠劵");
        setLeftImg(R.mipmap.return_bai);
        setRightTex("抵用说明");

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        coupon_list_xrv.setLayoutManager(layoutManager);

        couponAdapter=new CouponAdapter(this,new onClickInCoupon());
        coupon_list_xrv.setAdapter(couponAdapter);

        // Refresh and load-more are off, so the list loads only here and after deletes.
        coupon_list_xrv.setPullRefreshEnabled(false);
        coupon_list_xrv.setLoadingMoreEnabled(false);
        //xrv头部底部设置

        coupon_list_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {

            }
        });
        // The first load runs here and not in onResume, so the list is not fetched again when the
        // user returns to this screen.
        couponAsyPost.execute();
    }

    /**
     * 设置优惠劵适配器
     */
    public void setCouponAdapter(){
        couponAdapter.notifyDataSetChanged();
        // With no stored model the adapter is left as it is; otherwise it is emptied and refilled
        // with every coupon from the latest results.
        if (couponModles !=null){
            couponAdapter.clear();
            couponAdapter.addList(couponModles.results);
        }
    }
    /**
     * 顶部右侧点击事件
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The fixed page address and its title are passed as the url and title extras.
        Intent intent=new Intent();
        intent.putExtra("url","http://app.example/jk/xin/info_h5.php?id=28");
        intent.putExtra("title","积分说明");
        startVerifyActivity(WebViewShowActivity.class,intent);
    }
    /**
     * 接口回调获取到条目点击事件
     */
    public class onClickInCoupon implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            // Only the "coupon" tag is handled, and the delete request is filled and sent only
            // inside onAffirm.
            switch (type){
                case "coupon":
                    new AffirmDialog(CouponActivity.this,"是否删除当前优惠劵") {
                        @Override
                        public void onAffirm() {
                            // The tapped id is written into the shared request right before
                            // sending, so the request carries the coupon that was just confirmed.
                            carDelAsyPost.cardid= String.valueOf(object);
                            carDelAsyPost.execute();
                        }
                    }.show();
                    break;
            }

        }
    }
}
