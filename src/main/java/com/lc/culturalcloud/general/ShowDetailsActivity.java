/*
 * Shows the details of one show, identified by the "showid" extra, as a list of rows built from a
 * single server response. The layout init handler wires the buttons, sets up the list and sends
 * showDetailsAsyPost. Its callback stores showDetailsData, rebuilds the rows and sets the like and
 * collect icons from their 0/1 switches. Like and collect taps send requests whose success
 * callbacks flip the matching switch and icon. When the "jifen" extra is true a points row is
 * added; its options send a Base64-encoded price through memeberCardApiAsyPost, whose success
 * subtracts that price from the stored balance and rebuilds the rows.
 */
package com.lc.culturalcloud.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.CollectionAsyPost;
import com.lc.culturalcloud.conn.MemeberCardApiAsyPost;
import com.lc.culturalcloud.conn.ShowDetailsAsyPost;
import com.lc.culturalcloud.conn.VenuesZanAsyPost;
import com.lc.culturalcloud.modle.ShowDetailsModle;
import com.lc.culturalcloud.view.TiShiDialog;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;


public class ShowDetailsActivity extends BaseActivity {

    @BoundView(R.id.return_before_show)
    private LinearLayout return_before_show;
    @BoundView(R.id.show_detail_fenxiang_click)
    private LinearLayout show_detail_fenxiang_click;
    @BoundView(R.id.show_detail_recycle)
    private XRecyclerView show_detail_recycle;


    @BoundView(R.id.show_liulan_num)
    private TextView show_liulan_num;
    @BoundView(R.id.show_dianzan_detaile_click)
    private ImageView show_dianzan_detaile_click;
    @BoundView(R.id.show_pinglun_btn_click)
    private LinearLayout show_pinglun_btn_click;
    @BoundView(R.id.show_shoucang_detaile_click)
    private ImageView show_shoucang_detaile_click;

    private ShowDetailsAdapter showDetailsAdapter;
    private String showid;
    /**
     * Comes from the "jifen" extra and is false when the extra is absent. Only when it is true
     * does setShowDetaileAdapter add the points row, which is the source of the purchase taps.
     */
    private boolean jifen;
    private ShowDetailsModle.ShowDetailsData showDetailsData;


    /**
     * Plain amount of the last confirmed option (5, 10, 15 or 20). It is kept beside the encoded
     * price so the purchase callback can subtract it from mmend_integral.
     */
    private int nowPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tints the system bars with main_color before the layout is set.
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .init();

        setContentViewAsy(R.layout.show_details_layout);
    }



    /**
     * Its response is the only place showDetailsData is assigned. The like and collect handlers
     * ignore a tap until it has arrived; the points handlers read it and assume it has.
     */
    private ShowDetailsAsyPost showDetailsAsyPost = new ShowDetailsAsyPost(new AsyCallBack<ShowDetailsModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ShowDetailsModle showDetailsModle) throws Exception {
            showDetailsData = showDetailsModle.results;
           // Runs after the assignment above because setShowDetaileAdapter reads showDetailsData
           // and builds nothing while it is null.
           setShowDetaileAdapter();
            show_liulan_num.setText(showDetailsData.mmend_visitsquantity);
            // A switch of 1 shows the selected icon and any other value shows the plain one. The
            // collect icon below follows the same rule.
            if(showDetailsData.mmend_likeswitch==1){
                show_dianzan_detaile_click.setImageResource(R.mipmap.zan_select);
            }else{
                show_dianzan_detaile_click.setImageResource(R.mipmap.dianzan_detaile);
            }
            if(showDetailsData.mmend_collectionswitch==1){
                show_shoucang_detaile_click.setImageResource(R.mipmap.select_shoucan);
            }else{
                show_shoucang_detaile_click.setImageResource(R.mipmap.shoucang_detaile);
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

        showid = getIntent().getStringExtra("showid");
        jifen = getIntent().getBooleanExtra("jifen",false);




        return_before_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        show_detail_fenxiang_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        show_detail_recycle.setLayoutManager(layoutManager);
        showDetailsAdapter = new ShowDetailsAdapter(this,new OnClickInDetails());
        show_detail_recycle.setAdapter(showDetailsAdapter);
        // Refresh and load more are off, so the whole detail, comments included, comes from the
        // one request below.
        show_detail_recycle.setPullRefreshEnabled(false);
        show_detail_recycle.setLoadingMoreEnabled(false);
        show_detail_recycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });



        // showid and flag go on the request before execute. The like, collect, comment and
        // purchase actions all reuse the same showid.
        showDetailsAsyPost.showid = showid;
        showDetailsAsyPost.flag = "e";
        showDetailsAsyPost.execute();

        // Ignored until the details have loaded. It sends type 0 when the collect switch is 0 and
        // type 1 otherwise, so each tap asks for the opposite of the shown state. The switch
        // itself changes only in collectionAsyPost's success callback, so a failed request leaves
        // the icon as it was.
        show_shoucang_detaile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showDetailsData==null) return;
                collectionAsyPost.cgid = showid;
                collectionAsyPost.id_type = 2;
                if(showDetailsData.mmend_collectionswitch==0){
                    collectionAsyPost.type = 0;
                }else{
                    collectionAsyPost.type = 1;
                }
                collectionAsyPost.execute();
            }
        });

        // Same pattern as the collect tap, using the like request with id_type 1. A switch of 0
        // sends type 0, anything else sends type 1, and only success flips the switch.
        show_dianzan_detaile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showDetailsData==null) return;
                venuesZanAsyPost.venuesid = showid;
                venuesZanAsyPost.id_type = 1;
                if(showDetailsData.mmend_likeswitch==0){
                    venuesZanAsyPost.type = 0;
                }else{
                    venuesZanAsyPost.type = 1;
                }
                venuesZanAsyPost.execute();
            }
        });

        // Opens CommentActivity with this show's id and a type of 2. It does not need the details
        // to have loaded.
        show_pinglun_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",showid);
                intent.putExtra("type",2);
                startVerifyActivity(CommentActivity.class,intent);
            }
        });

    }

    //设置展览活动adapter
    public void setShowDetaileAdapter(){
        // Rebuilds every row from showDetailsData in a fixed order: the top item, then the
        // optional points row, then a heading and text for the activity unit, then a heading and
        // text for mmend_content, and finally a last heading followed by the comment entries. It
        // clears first, so calling it again after a purchase replaces the rows rather than
        // appending to them.
        showDetailsAdapter.notifyDataSetChanged();
        if(showDetailsData!=null){
            showDetailsAdapter.clear();
            ShowDetailsAdapter.ShowDetailsTopItem showDetailsTopItem = new ShowDetailsAdapter.ShowDetailsTopItem();
            showDetailsTopItem.mmend_url = showDetailsData.mmend_url;
            showDetailsTopItem.mmend_endtime = showDetailsData.mmend_endtime;
            showDetailsTopItem.mmend_address = showDetailsData.mmend_address;
            showDetailsTopItem.mmend_contactnumber = showDetailsData.mmend_contactnumber;
            showDetailsTopItem.mmend_content = showDetailsData.mmend_content;
            showDetailsTopItem.mmend_date = showDetailsData.mmend_date;
            showDetailsTopItem.mmend_price = showDetailsData.mmend_price;
            showDetailsTopItem.mmend_starttime = showDetailsData.mmend_starttime;
            showDetailsTopItem.mmend_title = showDetailsData.mmend_title;
            showDetailsAdapter.addItem(showDetailsTopItem);
            // The points row carries the current mmend_integral balance and appears only when the
            // screen was opened with jifen set to true.
            if(jifen){
                ShowDetailsAdapter.ConponListItem conponListItem = new ShowDetailsAdapter.ConponListItem();
                conponListItem.jifen = showDetailsData.mmend_integral;
                showDetailsAdapter.addItem(conponListItem);
            }
            ShowDetailsAdapter.ShowDetailasTypeItem showDetailasTypeItem = new ShowDetailsAdapter.ShowDetailasTypeItem();
            showDetailasTypeItem.tex = "活动单位";
            showDetailsAdapter.addItem(showDetailasTypeItem);
            ShowDetailsAdapter.ShowDetailsTexItem showDetailsTexItems = new ShowDetailsAdapter.ShowDetailsTexItem();
            showDetailsTexItems.matter = showDetailsData.mmend_activityunit;
            showDetailsAdapter.addItem(showDetailsTexItems);
            ShowDetailsAdapter.ShowDetailasTypeItem showDetailasTypeItems = new ShowDetailsAdapter.ShowDetailasTypeItem();
            showDetailasTypeItems.tex = "活动详情";
            showDetailsAdapter.addItem(showDetailasTypeItems);
            ShowDetailsAdapter.ShowDetailsTexItem showDetailsTexItem = new ShowDetailsAdapter.ShowDetailsTexItem();
            showDetailsTexItem.matter = showDetailsData.mmend_content;
            showDetailsAdapter.addItem(showDetailsTexItem);
            ShowDetailsAdapter.ShowDetailasTypeItem showDetailasTypeIte = new ShowDetailsAdapter.ShowDetailasTypeItem();
            showDetailasTypeIte.tex = "用户评论";
            showDetailsAdapter.addItem(showDetailasTypeIte);
            // Comments go last, after the final heading, as one list.
            showDetailsAdapter.addList(showDetailsData.comment);
        }
    }




    /**
     * Maps the points options to prices: "one" is 5, "two" is 10, "three" is 15 and "four" is 20.
     * The first three check the balance before showing the confirm dialog, so a tap does nothing
     * when the balance is below the price. "four" always shows the dialog and checks the balance
     * only in onAffirm, so confirming with less than 20 sends nothing. With a balance of 12, "one"
     * and "two" open the dialog and "three" is ignored.
     */
    public class OnClickInDetails implements OnTriggerListenInView{
        @Override
        public void getPositon(int position, String showWay, Object object) {
            switch(showWay){
                case "one":
                    if((Integer.parseInt(showDetailsData.mmend_integral) >=5)){
                        new TiShiDialog(context){
                            @Override
                            public void onAffirm() {
                                // The price goes out as the Base64 of its decimal text, and
                                // Base64.DEFAULT ends the output with a newline. nowPrice keeps
                                // the plain number for the local balance update.
                                memeberCardApiAsyPost.price = Base64.encodeToString("5".getBytes(), Base64.DEFAULT);
                                nowPrice = 5;
                                sendPrice();
                            }
                        }.show();

                    }
                    break;
                case "two":
                    if((Integer.parseInt(showDetailsData.mmend_integral) >=10)){
                        new TiShiDialog(context){
                            @Override
                            public void onAffirm() {
                                memeberCardApiAsyPost.price = Base64.encodeToString("10".getBytes(), Base64.DEFAULT);
                                nowPrice = 10;
                                sendPrice();
                            }
                        }.show();

                    }
                    break;
                case "three":
                    if((Integer.parseInt(showDetailsData.mmend_integral) >=15)){
                        new TiShiDialog(context){
                            @Override
                            public void onAffirm() {
                                memeberCardApiAsyPost.price = Base64.encodeToString("15".getBytes(), Base64.DEFAULT);
                                nowPrice = 15;
                                sendPrice();
                            }
                        }.show();

                    }
                    break;

                case "four":
                    new TiShiDialog(context){

                        @Override
                        public void onAffirm() {
                            if((Integer.parseInt(showDetailsData.mmend_integral) >=20)) {
                                memeberCardApiAsyPost.price = Base64.encodeToString("20".getBytes(), Base64.DEFAULT);
                                nowPrice = 20;
                                sendPrice();
                            }
                        }
                    }.show();

                    break;
            }
        }

        // Called from the dialog's onAffirm, so only a confirmed price is sent. price keeps it
        // until a successful purchase resets it.
        private void sendPrice(){
            // An empty price means nothing is pending, so no request is sent. Otherwise the
            // current showid is attached and the purchase is sent.
            if(!memeberCardApiAsyPost.price.equals("")){
                memeberCardApiAsyPost.showid = showid;
                memeberCardApiAsyPost.execute();
            }


        }
    }

    /**
     * On success the like switch flips from 0 to 1 or from 1 to 0, and any other value stays as it
     * is; the icon is then redrawn from the new value. For example, tapping with a switch of 0
     * sends type 0, and on success the switch becomes 1 and zan_select is shown. On failure only
     * the toast appears.
     */
    private VenuesZanAsyPost venuesZanAsyPost = new VenuesZanAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            if(showDetailsData.mmend_likeswitch==0){
                showDetailsData.mmend_likeswitch=1;
            }else if(showDetailsData.mmend_likeswitch==1){
                showDetailsData.mmend_likeswitch=0;
            }
            if(showDetailsData.mmend_likeswitch==1){
                show_dianzan_detaile_click.setImageResource(R.mipmap.zan_select);
            }else{

                show_dianzan_detaile_click.setImageResource(R.mipmap.dianzan_detaile);

            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Mirrors the like callback for the collect switch and icon: 1 becomes 0, 0 becomes 1, and
     * select_shoucan is shown for 1.
     */
    private CollectionAsyPost collectionAsyPost = new CollectionAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            if(showDetailsData.mmend_collectionswitch==0){
                showDetailsData.mmend_collectionswitch=1;
            }else if(showDetailsData.mmend_collectionswitch==1){
                showDetailsData.mmend_collectionswitch=0;
            }
            if(showDetailsData.mmend_collectionswitch==1){
                show_shoucang_detaile_click.setImageResource(R.mipmap.select_shoucan);
            }else{

                show_shoucang_detaile_click.setImageResource(R.mipmap.shoucang_detaile);

            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });



    /**
     * Success clears the pending price, subtracts nowPrice from the balance held as text and then
     * rebuilds the rows. For example, a balance of "20" after a confirmed "three" becomes "5", so
     * afterwards only "one" passes its check.
     */
    private MemeberCardApiAsyPost memeberCardApiAsyPost = new MemeberCardApiAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            memeberCardApiAsyPost.price = "";
            showDetailsData.mmend_integral = String.valueOf(Integer.parseInt(showDetailsData.mmend_integral)-nowPrice);
            setShowDetaileAdapter();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


}
