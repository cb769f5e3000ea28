/*
 * Shows one venue, picked by the "id" intent extra, as a list in an XRecyclerView whose title bar
 * and status bar fade in as the list scrolls. Layout init wires the listeners and starts the
 * detail request. Its reply fills the view count and the like and favourite icons, adds a header
 * item and a tab item, then starts a section request. The section reply swaps the lower part of
 * the list between a show list, a comment list or an intro text. Adapter callbacks re-run that
 * section request or open other screens, and like and favourite taps do nothing until the detail
 * reply has set venueDetailData.
 */
package com.lc.culturalcloud.general;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.CollectionAsyPost;
import com.lc.culturalcloud.conn.VenueDetailsAsyPost;
import com.lc.culturalcloud.conn.VenueTypeAsyPost;
import com.lc.culturalcloud.conn.VenuesZanAsyPost;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.lc.culturalcloud.modle.ReciewData;
import com.lc.culturalcloud.modle.VenueDetailDataModle;
import com.lc.culturalcloud.modle.VenueTypeModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

public class VevueDetaileActivity extends BaseActivity {
    @BoundView(R.id.return_before)
    private LinearLayout return_before;


    @BoundView(R.id.vevue_detail_fenxiang_click)
    private LinearLayout vevue_detail_fenxiang_click;

    @BoundView(R.id.liulan_num)
    private TextView liulan_num;

    @BoundView(R.id.vevue_detail_recycle)
    private XRecyclerView vevue_detail_recycle;

    @BoundView(R.id.pinglun_btn_click)
    private LinearLayout pinglun_btn_click;
    @BoundView(R.id.dianzan_detaile_click)
    private ImageView dianzan_detaile_click;
    @BoundView(R.id.shoucang_detaile_click)
    private ImageView shoucang_detaile_click;
    @BoundView(R.id.vevue_detail_title_change)
    private LinearLayout vevue_detail_title_change;


    private VevueDetaileAdapter vevueDetaileAdapter;
    private String id;
    private VenueDetailDataModle.VenueDetailData venueDetailData;
    private VenueTypeModle.VenueTypeData venueTypeData;

    /**
     * Scroll distance over which the title bar goes from transparent to opaque, scaled from 300 by
     * the screen helper.
     */
    private int height= ScaleScreenHelperFactory.getInstance().getWidthHeight(300);
    /**
     * Running total of dy from onScrolled, so the fade follows the list offset; the section reply
     * resets it from the real offset, because swapping items can move the list.
     */
    private int overallYScroll = 0;
    private float alpha;

    /**
     * The same list instances are passed to the adapter's remove and addList on every section
     * reply, so each reply can take out what the previous one added.
     */
    private ArrayList<HomeRecommendModle>yanchuList=new ArrayList<>();
    private ArrayList<ReciewData>pingjiaList=new ArrayList<>();
    /**
     * Single intro and no-data items, reused across replies so that remove can take them out
     * again.
     */
    private VevueDetaileAdapter.VevueDetaileIntroduceItem vevueDetaileIntroduceItem=new VevueDetaileAdapter.VevueDetaileIntroduceItem();
    private VevueDetaileAdapter.NoDataItem noDataItem=new VevueDetaileAdapter.NoDataItem();
    /**
     * Intro text from the last section reply that had any; a reply with none leaves it as it was,
     * starting as "".
     */
    private String details="";
    /**
     * True until the first tab item is built, so only that item gets first set to true.
     */
    private boolean first=true;

    /**
     * Created in onCreate, before any scroll or reply callback calls barColorInt on it.
     */
    public ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);

        setContentViewAsy(R.layout.vevue_detaile_layout);
    }



    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Every request and the comment screen use this id; getStringExtra gives null if the extra
        // is absent.
        id=getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vevue_detail_recycle.setLayoutManager(linearLayoutManager);
        vevueDetaileAdapter = new VevueDetaileAdapter(this,new OnClickInVevueDatail());
        vevue_detail_recycle.setAdapter(vevueDetaileAdapter);

        // Paging and pull-to-refresh are off, so the loading listener's empty methods have no
        // effect.
        vevue_detail_recycle.setLoadingMoreEnabled(false);
        vevue_detail_recycle.setPullRefreshEnabled(false);
        vevue_detail_recycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        return_before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vevue_detail_fenxiang_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        vevue_detail_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates dy because onScrolled reports only the change since the last call.
                overallYScroll =overallYScroll+dy;
                // alpha is the scrolled fraction of height times 255; with a height of 600 and 150
                // px scrolled, a is 0.25 and alpha is 63.75, which argb below receives as 63.
                float a=((float)overallYScroll/height);
                alpha=255*a;
                // Three bands: at or above the top the bar is fully transparent, within height it
                // is proportional, and past height it is capped at 255, so argb never gets an
                // alpha over 255.
                if(overallYScroll <= 0){
                    // The status bar gets the same colour as the title background so the two fade
                    // together.
                    mImmersionBar.barColorInt(Color.argb(0,72, 78, 91)).init();
                    vevue_detail_title_change.setBackgroundColor(Color.argb(0, 72, 78, 91));
                }else if(overallYScroll>0&&overallYScroll<=height){
                    vevue_detail_title_change.setBackgroundColor(Color.argb((int) alpha,72, 78, 91));
                    mImmersionBar.barColorInt(Color.argb((int) alpha,72, 78, 91)).init();
                }else {
                    vevue_detail_title_change.setBackgroundColor(Color.argb(255, 72, 78, 91));
                    mImmersionBar.barColorInt(Color.argb(255, 72, 78, 91)).init();
                }

            }
        });
        // Only the detail request starts here; the section request follows from its reply.
        venueDetailsAsyPost.id=id;
        venueDetailsAsyPost.execute();

        pinglun_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.putExtra("id",id);
                // The comment screen receives this venue's id and type 1.
                intent.putExtra("type",1);
                startVerifyActivity(CommentActivity.class,intent);
            }
        });

        dianzan_detaile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(venueDetailData==null) return;
                venuesZanAsyPost.venuesid=id;
                venuesZanAsyPost.id_type=2;
                // The request type mirrors the current state (0 when not liked, 1 otherwise). That
                // state comes from the detail reply, so a tap before it has arrived is ignored
                // above.
                if(venueDetailData.venue_dz==0){
                    venuesZanAsyPost.type=0;
                    }else {
                    venuesZanAsyPost.type=1;
                }

                venuesZanAsyPost.execute();

            }
        });
        shoucang_detaile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(venueDetailData==null) return;
                collectionAsyPost.cgid=id;
                collectionAsyPost.id_type=1;
                // The request type mirrors the current favourite state, which is read from the
                // detail reply (ignored above until it has arrived).
                if(venueDetailData.venue_sc==0){
                    collectionAsyPost.type=0;
                }else {
                    collectionAsyPost.type=1;
                }
                collectionAsyPost.execute();
            }
        });

    }
    //场馆详情
    private VenueDetailsAsyPost venueDetailsAsyPost = new VenueDetailsAsyPost(new AsyCallBack<VenueDetailDataModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, VenueDetailDataModle venueDetailDataModle) throws Exception {

            // Stored for the tap handlers, the like and favourite replies and
            // setVevueDetaileAdapter, which all read it.
            venueDetailData = venueDetailDataModle.results;
            liulan_num.setText(venueDetailData.venue_hits);
            // A flag of 1 shows the selected icon; any other value shows the plain one.
            if(venueDetailData.venue_dz==1){
                dianzan_detaile_click.setImageResource(R.mipmap.zan_select);
            }else {
                dianzan_detaile_click.setImageResource(R.mipmap.dianzan_detaile);

            }
            if(venueDetailData.venue_sc==1){
                shoucang_detaile_click.setImageResource(R.mipmap.select_shoucan);
            }else {
                shoucang_detaile_click.setImageResource(R.mipmap.shoucang_detaile);

            }

                // The header and tab items are added before the section request is sent.
                setVevueDetaileAdapter();


            venueTypeAsyPost.ycid=id;
            // A venue_type of 1 opens section "0" (the list field); any other value opens section
            // "2" (the details text). These are the same strings the tab callbacks send.
            if(venueDetailData.venue_type==1){
                venueTypeAsyPost.type="0";

            }else {
                venueTypeAsyPost.type="2";
            }
            venueTypeAsyPost.execute(false);

            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);

        }
    });
    //全景展演评论切换
    private VenueTypeAsyPost venueTypeAsyPost = new VenueTypeAsyPost(new AsyCallBack<VenueTypeModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, VenueTypeModle venueTypeModle) throws Exception {
            venueTypeData=venueTypeModle.results;
              // The old no-data item is removed first, and then each branch removes all three
              // kinds of section content before adding its own. So after a "1" reply that follows
              // a "0" reply, only the comments (or the no-data item) remain.
              vevueDetaileAdapter.remove(noDataItem);

              if(venueTypeAsyPost.type.equals("0")){
                  vevueDetaileAdapter.remove(pingjiaList);
                  vevueDetaileAdapter.remove(vevueDetaileIntroduceItem);
                  vevueDetaileAdapter.remove(yanchuList);
                  // Cleared after removal so that addAll does not append to the entries of an
                  // earlier reply.
                  yanchuList.clear();
                  if(venueTypeData.list.size()>0){
                      yanchuList.addAll(venueTypeData.list);
                      vevueDetaileAdapter.addList(yanchuList);

                  }else {
                      // With an empty list, the shared no-data item carries this section's message
                      // instead.
                      noDataItem.noData="暂无演出";
                      vevueDetaileAdapter.addItem(noDataItem);
                  }

              }else if(venueTypeAsyPost.type.equals("1")){
                  vevueDetaileAdapter.remove(yanchuList);
                  vevueDetaileAdapter.remove(vevueDetaileIntroduceItem);
                  vevueDetaileAdapter.remove(pingjiaList);
                  pingjiaList.clear();


                  if(venueTypeData.comment.size()>0){
                      pingjiaList.addAll(venueTypeData.comment);
                      vevueDetaileAdapter.addList(pingjiaList);

                  }else {
                      noDataItem.noData="暂无评论";
                      vevueDetaileAdapter.addItem(noDataItem);
                  }

              }else if(venueTypeAsyPost.type.equals("2")){
                  vevueDetaileAdapter.remove(pingjiaList);
                  vevueDetaileAdapter.remove(yanchuList);
                  vevueDetaileAdapter.remove(vevueDetaileIntroduceItem);



                  // With null or empty details, the no-data item is added and the intro item is
                  // still added below, holding the last stored text.
                  if(venueTypeData.details==null || venueTypeData.details.isEmpty()){
                      noDataItem.noData="暂无介绍";
                      vevueDetaileAdapter.addItem(noDataItem);
                  }else {
                      details=venueTypeData.details;
                  }
                  vevueDetaileIntroduceItem.tex=details;
                  vevueDetaileAdapter.addItem(vevueDetaileIntroduceItem);
              }


            // Items were replaced, so the fade is recomputed from the list's real offset rather
            // than the running total.
            overallYScroll = vevue_detail_recycle.computeVerticalScrollOffset();
            float a=((float)overallYScroll/height);
            // Math.min caps the fraction at 1; an offset of 900 with a height of 600 gives a =
            // 1.5, so alpha = 255.
            alpha=255*Math.min(a,1);
            vevue_detail_title_change.setBackgroundColor(Color.argb((int) alpha, 72, 78, 91));
            mImmersionBar.barColorInt(Color.argb((int) alpha,72, 78, 91)).init();

            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }
    });
    //点赞
    private VenuesZanAsyPost venuesZanAsyPost = new VenuesZanAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {

            // The reply is taken as confirming the toggle, so the local flag flips between 0 and
            // 1. Any other value is left unchanged.
            if(venueDetailData.venue_dz==0){
                venueDetailData.venue_dz=1;
            }else if(venueDetailData.venue_dz==1){
                venueDetailData.venue_dz=0;
            }

            // The icon is redrawn from the flipped flag, so it matches what the next tap will
            // send.
            if(venueDetailData.venue_dz==1){
                dianzan_detaile_click.setImageResource(R.mipmap.zan_select);
            }else {
                dianzan_detaile_click.setImageResource(R.mipmap.dianzan_detaile);

            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }
    });
    //收藏
    private CollectionAsyPost collectionAsyPost = new CollectionAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {

            // Flips the favourite flag the same way the like reply flips venue_dz; values other
            // than 0 and 1 stay as they are.
            if(venueDetailData.venue_sc==0){
                venueDetailData.venue_sc=1;
            }else if(venueDetailData.venue_sc==1){
                venueDetailData.venue_sc=0;
            }

            if(venueDetailData.venue_sc==1){
                shoucang_detaile_click.setImageResource(R.mipmap.select_shoucan);
            }else {
                shoucang_detaile_click.setImageResource(R.mipmap.shoucang_detaile);

            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }
    });

    /**
     * Always calls notifyDataSetChanged, and when venueDetailData is set it appends a header item
     * filled from the detail fields and a tab item built from venue_type. Each call appends new
     * items, and only the first tab item gets first set to true.
     */
    public void setVevueDetaileAdapter() {
        vevueDetaileAdapter.notifyDataSetChanged();
        if (venueDetailData != null) {
            VevueDetaileAdapter.VevueDetailetopItem vevueDetailetopItem = new VevueDetaileAdapter.VevueDetailetopItem();
            vevueDetailetopItem.img_url = venueDetailData.venue_url;
            vevueDetailetopItem.luxian = venueDetailData.venue_description;
            vevueDetailetopItem.tel = venueDetailData.venue_phone;
            // The header's adress is taken from venue_keywords and its luxian from
            // venue_description.
            vevueDetailetopItem.adress = venueDetailData.venue_keywords;
            vevueDetailetopItem.name = venueDetailData.venue_title;
            vevueDetailetopItem.linkUrl = venueDetailData.venue_vrlink;
            vevueDetaileAdapter.addItem(vevueDetailetopItem);

            VevueDetaileAdapter.VevueDetaileTypeItem vevueDetaileTypeItem=new VevueDetaileAdapter.VevueDetaileTypeItem();
            vevueDetaileTypeItem.type=venueDetailData.venue_type;
            vevueDetaileTypeItem.first=first;
            vevueDetaileAdapter.addItem(vevueDetaileTypeItem);
            first=false;


        }
    }
    /**
     * Routes adapter callbacks by their type string. "yanchu" opens a show, "0", "1" and "2"
     * reload the section and "quanjing" opens the header's link; any other string does nothing.
     */
    public class OnClickInVevueDatail implements OnTriggerListenInView{

        @Override
        public void getPositon(int position, String type,Object object) {
            // Built for every callback, but only the screen-opening cases put extras in it.
            Intent intent =new Intent();
            switch (type){
                case "yanchu":
                    // The callback object is turned into the show id with String.valueOf.
                    intent.putExtra("showid",String.valueOf(object));
                    startVerifyActivity(ShowDetailsActivity.class,intent);

                    break;
                // Each tab case re-sends the section request with its own type. The reply branch
                // that matches that string then replaces the section.
                case "0":
                    venueTypeAsyPost.ycid=id;
                    venueTypeAsyPost.type="0";
                    venueTypeAsyPost.execute(false);
                    break;
                case "1":
                    venueTypeAsyPost.ycid=id;
                    venueTypeAsyPost.type="1";
                    venueTypeAsyPost.execute(false);
                    break;
                case "2":
                    venueTypeAsyPost.ycid=id;
                    venueTypeAsyPost.type="2";
                    venueTypeAsyPost.execute(false);
                    break;
                case "quanjing":
                    // For "quanjing" the object is the header item the adapter sends.
                    intent.putExtra("url",((VevueDetaileAdapter.VevueDetailetopItem)object).linkUrl);
                      intent.putExtra("title", ((VevueDetaileAdapter.VevueDetailetopItem)object).name);
                    startVerifyActivity(WebViewShowActivity.class, intent);
                    break;
            }
        }

    }

}
