/*
 * Shows the sign-in calendar for the current month: onAsyLayoutInit builds a year-month key from
 * today's date and requests that month's details, and the reply sets the monthly count, the points
 * and the year-month label, turns each signed date into a day number, and adds a
 * QianDaoCalendarFragment for that month to the pager. The sign-in button sends a separate request
 * whose reply is only shown as a message. The fragments list is shared by every pager adapter that
 * setFragmentAdapter creates.
 */
package com.lc.culturalcloud.general;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.QianDaoAsyPost;
import com.lc.culturalcloud.conn.QianDaoDetailsAsyPost;
import com.lc.culturalcloud.culturalcalendar.CulturalCalendarFragmentAdapter;
import com.lc.culturalcloud.modle.QianDaoDetailsModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到日历界面
 */

public class QianDaoActivity extends BaseActivity{
    @BoundView(R.id.qiandao_btn)
    private ImageView qiandao_btn;
    @BoundView(R.id.qiandaoleiji)
    private TextView qiandaoleiji;
    @BoundView(R.id.dangqianjifen)
    private TextView dangqianjifen;
    @BoundView(R.id.qiandao_rili_vp)
    private ViewPager qiandao_rili_vp;
    @BoundView(R.id.riqi_nianyue)
    private TextView riqi_nianyue;
    /**
     * Set to now in onAsyLayoutInit; year and month are read from it once.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Zero-based, as Calendar.MONTH returns it, and passed to the fragment in that form.
     */
    private int month;
    private int year;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> qiandaoRiqi=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: the month page is built again when the details reply
        // arrives, and a restored one would have no days to show.
        super.onCreate(null);
        setContentViewAsy(R.layout.qiandao_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("每日签到");
        setLeftImg(R.mipmap.return_bai);
        calendar.setTime(new Date(System.currentTimeMillis()));
        month=calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added and single digits get a leading zero: index
        // 2 becomes "03" and index 9 becomes "10", appended right after the year.
        if(month+1<10){
            qianDaoDetailsAsyPost.year_month=""+year+"0"+(month+1);
        }else {
            qianDaoDetailsAsyPost.year_month=""+year+(month+1);
        }
        qianDaoDetailsAsyPost.execute();

        qiandao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same request object runs on every tap.
                qianDaoAsyPost.execute();
            }
        });


        qiandao_rili_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager takes the full width and a height of 510 units scaled by the screen helper.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScaleScreenHelperFactory.getInstance().getWidthHeight(510));
        qiandao_rili_vp.setLayoutParams(layoutParams);
        // The first adapter wraps the still-empty fragments list, so no page shows until the
        // details reply arrives.
        setFragmentAdapter();
    }

    private QianDaoAsyPost qianDaoAsyPost=new QianDaoAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    private QianDaoDetailsAsyPost qianDaoDetailsAsyPost=new QianDaoDetailsAsyPost(new AsyCallBack<QianDaoDetailsModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, QianDaoDetailsModle qianDaoDetailsModle) throws Exception {
            qiandaoleiji.setText("本月累计:"+qianDaoDetailsModle.results.frequency);
            dangqianjifen.setText("当前积分:"+qianDaoDetailsModle.results.integral);
            // The first four characters are taken as the year and everything from index 5 as the
            // month, so the single character at index 4 is skipped.
            riqi_nianyue.setText(qianDaoDetailsModle.results.years.substring(0,4)+"年"+qianDaoDetailsModle.results.years.substring(5)+"月");
            qiandaoRiqi.clear();
            // Missing or empty details leave qiandaoRiqi empty, so no day is highlighted.
            if(qianDaoDetailsModle.results.details!=null&&qianDaoDetailsModle.results.details.size()>0){
                for (int i = 0; i <qianDaoDetailsModle.results.details.size() ; i++) {//去掉日期的前导0，如08取8
                    // The day starts at index 6 of each entry; a leading zero there is dropped so
                    // the value matches the grid labels, e.g. "08" becomes "8" while "18" stays as
                    // is.
                    if(qianDaoDetailsModle.results.details.get(i).substring(6,7).equals("0")){
                        qiandaoRiqi.add(qianDaoDetailsModle.results.details.get(i).substring(7));
                    }else {
                        qiandaoRiqi.add(qianDaoDetailsModle.results.details.get(i).substring(6));
                    }
                }
            }
            //根据后台请求回来的数据来生成当月的日历页；
            fragments.add(new QianDaoCalendarFragment(year,month,qiandaoRiqi));
            // Each successful reply appends one more page, and a fresh adapter is set over the
            // updated list.
            setFragmentAdapter();
            qiandao_rili_vp.setCurrentItem(0);
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    public void setFragmentAdapter() {
        // A new adapter is created on each call, over the same fragments list and the activity's
        // support fragment manager.
        CulturalCalendarFragmentAdapter culturalCalendarFragmentAdapter=new CulturalCalendarFragmentAdapter(getSupportFragmentManager(),fragments);
        qiandao_rili_vp.setAdapter(culturalCalendarFragmentAdapter);
    }
}
