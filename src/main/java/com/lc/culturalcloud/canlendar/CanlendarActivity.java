/*
 * Shows a calendar in a ViewPager: onCreate hands the layout to setContentViewAsy, then
 * onAsyLayoutInit works out the current month and its neighbours, attaches the adapter and selects
 * page 1. It wraps the neighbouring months across year ends. The year and month fields are filled
 * only in that method.
 */
package com.lc.culturalcloud.canlendar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.fenrilio.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.Calendar;

public class CanlendarActivity extends BaseActivity{
    @BoundView(R.id.vp)
    private ViewPager vp;
    private int year ,month ,nextMonth,nextYear,preYear,prevMonth;
    private ArrayList<View> list1 = new ArrayList<>();
    private View preView,nexView,nowView;
    private int nextPage = 0;
    private int prePage = 0;
    private String getYear,getMonth;
    private MyViewpagerAdapter myViewpagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_cnlendar);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);//获取年
        // Calendar.MONTH counts January as 0, so adding 1 keeps month in the range 1 to 12 that
        // the wrap checks below assume.
        month = c.get(Calendar.MONTH) + 1;//获取月
        preYear = year;
        nextYear = year;
        prevMonth = month - 1;
        // In January, month 1 gives prevMonth 0, which becomes 12, and preYear is set to the year
        // before.
        if (prevMonth <= 0) {
            prevMonth += 12;
            preYear = year - 1;
        }
        nextMonth = month + 1;
        // In December, month 12 gives nextMonth 13, which becomes 1, and nextYear is set to the
        // following year.
        if (nextMonth >12){
            nextMonth -= 12;
            nextYear = year+1;
        }
        setAdapterForCanlendar();
        // This must follow setAdapterForCanlendar, because ViewPager ignores setCurrentItem while
        // it has no adapter.
        vp.setCurrentItem(1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    private void setAdapterForCanlendar() {
        myViewpagerAdapter = new MyViewpagerAdapter(list1);
        vp.setAdapter(myViewpagerAdapter);
    }

    class OnClickInCalendar{
    }

}
