/*
 * Builds one month grid: getDateList fills dateList with blank cells up to the month's first
 * weekday and then the day numbers from 1 to the last day, and setCalendarItemAdapter shows it in
 * seven columns through QianDaoCalendarItemAdapter together with the signed-in days. Year, month
 * and the signed days come only through the three-argument constructor, and the grid is built once
 * the host activity is created.
 */
package com.lc.culturalcloud.general;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.view.CostomGridview;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 签到日历fragment
 */
@SuppressLint("ValidFragment")
public class QianDaoCalendarFragment extends AppV4Fragment {
    @BoundView(R.id.clendar_fragment_gv)
    private CostomGridview clendar_fragment_gv;
    /**
     * Text for each grid cell: "" for padding, then day numbers without leading zeros.
     */
    private ArrayList<String> dateList=new ArrayList<>();
    private int before = 0;
    public QianDaoCalendarItemAdapter calendarItemAdapter;
    private ArrayList<String> qiandaoRiqi;
    private int year;
    private int month;

    public QianDaoCalendarFragment() {
        super();
    }

    /**
     * The month is zero-based, as Calendar.MONTH expects.
     */
    public QianDaoCalendarFragment( int year,int month,ArrayList<String> qiandaoRiqi) {
        this.year = year;
        this.month = month;
        this.qiandaoRiqi=qiandaoRiqi;
    }
    @Override
    protected int layoutId() {
        return R.layout.calendar_fragmetn_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDateList();
    }

    public void getDateList(){
        dateList.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The calendar moves to day 1 before reading the weekday, so the padding depends on how
        // the month starts.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The actual maximum follows the month and leap years, giving 28 to 31 day cells.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so before - 1 blanks are added: a
        // month starting on a Wednesday (4) gets three, one starting on a Sunday gets none, and
        // the columns begin with Sunday.
        before = calendar.get(Calendar.DAY_OF_WEEK);
        for (int index=1;index<before;index++){
            dateList.add("");
        }
        for (int j=1;j<dayCount+1;j++){
            dateList.add(""+j);
        }
        setCalendarItemAdapter();
    }

    public void setCalendarItemAdapter() {
        clendar_fragment_gv.setNumColumns(7);
        Log.e("lengs",qiandaoRiqi.toString());
        calendarItemAdapter = new QianDaoCalendarItemAdapter(getActivity(), dateList,qiandaoRiqi);
        clendar_fragment_gv.setAdapter(calendarItemAdapter);
    }

}
