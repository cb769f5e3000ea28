/*
 * Builds a cultural calendar screen with two pagers and a list of events. The month pager starts
 * with three CustomCalendar views (previous, current and next month) and adds one more month each
 * time its first or last page is reached, up to five times at each end. The week pager is built
 * from three chained day-count requests. The previous month's request starts the current month's,
 * which starts the next month's, and the last callback pads the shared day list into weeks and
 * makes one fragment per week. Classification requests refill the event list and the category
 * list, and every click is routed through OnClickInFragmentCalendar by its name string.
 */
package com.lc.culturalcloud.culturalcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.canlendar.CustomCalendar;
import com.lc.culturalcloud.canlendar.DayFinish;
import com.lc.culturalcloud.canlendar.MyViewpagerAdapter;
import com.lc.culturalcloud.conn.CalendarShowNumAsyPost;
import com.lc.culturalcloud.conn.ClassificationAsyPost;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.modle.CalendarShowNumModle;
import com.lc.culturalcloud.modle.ClassificationModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CulturalCalendarActivity extends BaseActivity {

    private static final String TAG = "CulturalCalendarActivity";

    @BoundView(R.id.view_pager)
    private ViewPager view_pager;
    @BoundView(R.id.type_recycl)
    private RecyclerView type_recycl;
    @BoundView(R.id.yanchu_recycle)
    private XRecyclerView yanchu_recycle;
    @BoundView(R.id.view_pager_week)
    private ViewPager view_pager_week;

    @BoundView(R.id.nodata_calendar)
    private TextView nodata_calendar; //没有数据显示的textiview
    private LinearLayout.LayoutParams layoutParams;
    private Calendar calendar;
    private int year,month,day;
    private int preYear; // 上一个月所在年
    private int nextYear; // 下一个个月所在年
    private int prevMonth; //上一个月
    private int nextMonth; //下一个个月
    private String getYear; //滑动获取的年份
    private String getMonth; //滑动获取到的月份
    private View preView; // 缓存视图
    private View nowView;
    private View nexView;
    /**
     * Month views in pager order, so a pager position is also an index into this list.
     */
    private ArrayList<View> list1= new ArrayList<>(); //存放当前页卡widget的集合
    /**
     * Counts how many months have been added at the end and at the start; each end stops growing
     * after five.
     */
    private int nextPage=0;// 右滑跳入下页数据
    private int prePage=0; //左滑跳入前一页的数据
    private MyViewpagerAdapter myViewpagerAdapter; //摆放日历的集合

    private ArrayList<String> preData= new ArrayList<>();// 上一个月获取到的数据
    private ArrayList<String> nowData= new ArrayList<>();// 当前的月份获取到的数据
    private ArrayList<String> nexData= new ArrayList<>();// 下一个月份获取到的数据
    /**
     * Day cells of all three months in request order, later padded with blank cells to whole
     * weeks.
     */
    private ArrayList<DayFinish> list= new ArrayList<>();
    private ArrayList<DayFinish> weekList= new ArrayList<>();
    private CulturalCalendarAdapter culturalCalendarAdapter;
    private CulturalCalendarTypeAdapter culturalCalendarTypeAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to the category adapter once, when it is created.
     */
    public int typeIndex = 0;

    private CalendarShowNumAsyPost preCalendarShowNumAsyPost = new CalendarShowNumAsyPost(new AsyCallBack<CalendarShowNumModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, CalendarShowNumModle data) throws Exception {
            // Each day gets number i+1 and the count parsed from its string; text that is not a
            // number throws NumberFormatException out of onSuccess.
            preData = data.results;
            for (int i = 0; i < preData.size(); i++) {
                list.add(new DayFinish(i+1, Integer.parseInt(preData.get(i)), preYear, prevMonth));
            }
            // Request dates use the yyyyMM form with a zero-padded month, so month 3 becomes "03"
            // and month 11 stays "11". Starting the current month's request only here keeps the
            // day list in previous, current, next order.
            nowCalendarShowNumAsyPost.calendardate = year + "" + (month < 10 ? "0" + month : month);
            nowCalendarShowNumAsyPost.execute(false);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    private CalendarShowNumAsyPost nowCalendarShowNumAsyPost = new CalendarShowNumAsyPost(new AsyCallBack<CalendarShowNumModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, CalendarShowNumModle data) throws Exception {
            nowData = data.results;
            for (int i = 0; i < nowData.size(); i++) {
                list.add(new DayFinish(i+1, Integer.parseInt(nowData.get(i)),year, month));
            }
            // The next month's request starts only after the current month's days are added.
            nexCalendarShowNumAsyPost.calendardate = nextYear + "" + (nextMonth < 10 ? "0" + nextMonth : nextMonth);
            nexCalendarShowNumAsyPost.execute(false);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Week page that holds today, and today's column in it; they stay 0 and -1 if no cell matches
     * today.
     */
    int index = 0;
    int selectDay = -1;
    private CalendarShowNumAsyPost nexCalendarShowNumAsyPost = new CalendarShowNumAsyPost(new AsyCallBack<CalendarShowNumModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, CalendarShowNumModle data) throws Exception {

            nexData = data.results;
            for (int i = 0; i < nexData.size(); i++) {

                list.add(new DayFinish(i+1, Integer.parseInt(nexData.get(i)), nextYear, nextMonth));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            try {
                // The first weekday of the previous month's first day decides the leading padding,
                // because that month's days open the list.
                calendar.setTime(sdf.parse(preYear + "" + (prevMonth < 10 ? "0" + prevMonth : prevMonth) + "01"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week-1 blanks are inserted and columns
            // start on Sunday. For example, a Wednesday (4) gets 3 blanks.
            int week = calendar.get(Calendar.DAY_OF_WEEK);

            // 在第一天之前补空白格
            if (week != 1) {
                for (int i = 1; i < week; i++) {
                    list.add(0, new DayFinish(-1, -1));
                }
            }
            // Pads the end to a multiple of 7. For example, 3 blanks plus 30+31+30 days gives 94
            // cells, so 4 more blanks make 98, or 14 weeks.
            while (list.size() % 7 != 0) {
                list.add(new DayFinish(-1, -1));
            }

            // Today as yyyyMMdd text; a cell matches only if its getDate() returns exactly the
            // same text.
            String date = year + "" + (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
            for (int i = 0; i < list.size(); i++) {

                if(date.equals(list.get(i).getDate())) {
                    // Turns the cell position into a page and a column. For example, cell 17 is
                    // week 2 (17/7) and column 3 (17%7).
                    index = i/7;
                    selectDay = i%7;
                    break;
                }
            }
            // Each week page gets its own copy of seven cells; only today's week gets the selectDay
            // column, the others -1 (nothing chosen, nothing asked).
            for (int i = 0; i < list.size()/7; i++) {
                weekList = new ArrayList<>();
                weekList.addAll(list.subList(0+i*7, 7+i*7));
                CulturalCalendarFragment fragment = new CulturalCalendarFragment(context, new OnClickInFragmentCalendar(),weekList,i == index ? selectDay : -1);
                fragments.add(fragment);
            }
            // The adapter is set only after every week fragment exists, and the pager opens on
            // today's week.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            CulturalCalendarFragmentAdapter adapter = new CulturalCalendarFragmentAdapter(supportFragmentManager, fragments);
            view_pager_week.setAdapter(adapter);
            view_pager_week.setCurrentItem(index);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    private ClassificationAsyPost classificationAsyPost = new ClassificationAsyPost(new AsyCallBack<ClassificationModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ClassificationModle data) throws Exception {
            // An empty list shows the no-data text in place of the event list. The category list
            // is refilled either way.
            classificationData = data.results;
            if(classificationData.list.size()<=0){
                nodata_calendar.setVisibility(View.VISIBLE);
                yanchu_recycle.setVisibility(View.GONE);
            }else{
                nodata_calendar.setVisibility(View.GONE);
                yanchu_recycle.setVisibility(View.VISIBLE);
                setCulturalAdapter();
            }

            setCulturalTypeAdapter();

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Latest classification result; both set methods read it.
     */
    public ClassificationModle.ClassificationData classificationData;
    @BoundView(R.id.cultural_title_inc)
    private View cultural_title_inc;
    /**
     * Date sent with the last day request. It starts as the current month in yyyyMM form and is
     * reused by category clicks.
     */
    String selectDate;
    /**
     * When false the month pager is visible; when true the week pager is visible.
     */
    boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is restored: the week pages take a listener and a day list that no
        // saved state holds, and they are built again from the month requests below.
        super.onCreate(null);
        // The bound views are used from onAsyLayoutInit onward, not here.
        setContentViewAsy(R.layout.cultural_calendar_layout);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Each press of the right button swaps which pager is shown.
        isShow = !isShow;
        if(isShow){
            view_pager.setVisibility(View.GONE);
            view_pager_week.setVisibility(View.VISIBLE);
        }else{
            view_pager.setVisibility(View.VISIBLE);
            view_pager_week.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        setLeftImg(R.mipmap.return_bai);
        setTitleName(year+"年"+(month<10?"0"+month:month)+"月");
        setRightTex("展开");
        if(!isShow){
            view_pager.setVisibility(View.VISIBLE);
            view_pager_week.setVisibility(View.GONE);
        }else{
            view_pager.setVisibility(View.GONE);
            view_pager_week.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        type_recycl.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
        yanchu_recycle.setLayoutManager(layoutManagers);
        culturalCalendarAdapter = new CulturalCalendarAdapter(this, new OnClickInFragmentCalendar());
        yanchu_recycle.setAdapter(culturalCalendarAdapter);
        yanchu_recycle.setLoadingMoreEnabled(false);
        yanchu_recycle.setPullRefreshEnabled(false);
        culturalCalendarTypeAdapter = new CulturalCalendarTypeAdapter(this, new OnClickInFragmentCalendar(),typeIndex);
        type_recycl.setAdapter(culturalCalendarTypeAdapter);

        // The first classification request covers the whole current month, and selectDate takes
        // the same yyyyMM value.
        classificationAsyPost.calendardate = selectDate = year + "" + (month < 10 ? "0" + month : month) + "";
        classificationAsyPost.execute(false);
        //设置默认先显示当前的月份
        //首次录入上一个月的数据
        preYear = year;
        nextYear = year;
        // Wraps across years: month 1 gives previous month 12 of year-1, and month 12 gives next
        // month 1 of year+1.
        prevMonth = month - 1;
        if (prevMonth <= 0) {
            prevMonth = prevMonth + 12;
            preYear = year - 1;

        }

        nextMonth = month + 1;

        if (nextMonth > 12) {
            nextMonth = nextMonth - 12;
            nextYear = year + 1;
        }

        preCalendarShowNumAsyPost.calendardate = preYear + "" + (prevMonth < 10 ? "0" + prevMonth : prevMonth);
        // Starts the request chain. The week pages appear only after all three requests succeed,
        // and a failure shows a toast and ends the chain.
        preCalendarShowNumAsyPost.execute(false);
        preView = new CustomCalendar(context, String.valueOf(preYear), String.valueOf(prevMonth), new OnClickInFragmentCalendar());

        list1.add(preView);

        nowView = new CustomCalendar(context, String.valueOf(year), String.valueOf(month), new OnClickInFragmentCalendar());
        list1.add(nowView);

        nexView = new CustomCalendar(context, String.valueOf(nextYear), String.valueOf(nextMonth), new OnClickInFragmentCalendar());
        list1.add(nexView);


        myViewpagerAdapter = new MyViewpagerAdapter(list1);
        view_pager.setAdapter(myViewpagerAdapter);
        // Opens on index 1, the current month.
        view_pager.setCurrentItem(1);


        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title comes from the year and month strings of the month view now shown.
                setTitleName(((CustomCalendar) list1.get(view_pager.getCurrentItem())).getPostYear() + "年" + ((CustomCalendar) list1.get(view_pager.getCurrentItem())).getPostMonth() + "月");

                // At the last page the following month is appended, with December wrapping to
                // January of the next year. The adapter is rebuilt, and size-2 keeps the same
                // month on screen because it is now second to last.
                if (position == list1.size() - 1 && nextPage < 5) {
                    getYear = ((CustomCalendar) list1.get(list1.size() - 1)).getPostYear();
                    getMonth = ((CustomCalendar) list1.get(list1.size() - 1)).getPostMonth();
                    int nextMonth = Integer.parseInt(getMonth);
                    nextMonth++;
                    if (nextMonth > 12) {
                        nextMonth = nextMonth - 12;
                        getYear = String.valueOf(Integer.parseInt(getYear) + 1);
                    }
                    list1.add(new CustomCalendar(context, getYear, String.valueOf(nextMonth), new OnClickInFragmentCalendar()));
                    myViewpagerAdapter = new MyViewpagerAdapter(list1);
                    view_pager.setAdapter(myViewpagerAdapter);
                    view_pager.setCurrentItem(list1.size() - 2);

                    nextPage++;
                }

                // At the first page the preceding month is inserted at index 0, which shifts every
                // page by one, so selecting index 1 keeps the same month on screen.
                if (position == 0 && prePage < 5) {
                    getYear = ((CustomCalendar) list1.get(0)).getPostYear();
                    getMonth = ((CustomCalendar) list1.get(0)).getPostMonth();
                    int preMonth = Integer.parseInt(getMonth);
                    preMonth--;
                    if (preMonth <= 0) {
                        preMonth = preMonth + 12;
                        getYear = String.valueOf(Integer.parseInt(getYear) - 1);
                    }
                    list1.add(0, new CustomCalendar(context, getYear, String.valueOf(preMonth), new OnClickInFragmentCalendar()));
                    myViewpagerAdapter = new MyViewpagerAdapter(list1);
                    view_pager.setAdapter(myViewpagerAdapter);
                    view_pager.setCurrentItem(1);
                    prePage++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The week pager's saved page is not restored either: it would be selected before its
        // fragment has a view.
        view_pager_week.setSaveEnabled(false);
        view_pager_week.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fragments are in page order, so the position indexes them directly.
                CulturalCalendarFragment chird = (CulturalCalendarFragment) fragments.get(position);
                if(position!=index){
                    // Any week other than today's has its selected column cleared.
                    chird.selectDay(-1);
                }
                String date ="";
                // Looks for the first of the seven cells whose date text is not "0000-1", the text
                // this loop treats as a blank cell.
                for (int i = 0; i < 7; i++) {
                    date = chird.list.get(i).getDate();
                    if(!date.equals("0000-1")){
                        break;
                    }
                }
                // The title takes the year from characters 0-3 and the month from characters 4-5
                // of that date text.
                setTitleName(date.substring(0,4)+"年"+date.substring(4,6)+"月");
                Log.e(TAG, "onPageSelected: "+date );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces the event list with classificationData.list; nothing changes while no result has
     * arrived.
     */
    public void setCulturalAdapter() {

        culturalCalendarAdapter.notifyDataSetChanged();
        if (classificationData != null) {
            culturalCalendarAdapter.clear();
            culturalCalendarAdapter.addList(classificationData.list);
        }
    }
    /**
     * Replaces the category list with classificationData.parent in the same way.
     */
    public void setCulturalTypeAdapter() {

        culturalCalendarTypeAdapter.notifyDataSetChanged();
        if (classificationData != null) {
            culturalCalendarTypeAdapter.clear();
            culturalCalendarTypeAdapter.addList(classificationData.parent);
        }
    }




    /**
     * One listener type serves every view on this screen, and the name string picks the action.
     */
    public class OnClickInFragmentCalendar implements OnTriggerListenInView {

        @Override
        public void getPositon(int position, String name, Object obj) {
            switch (name) {
                // Day clicks from the week cells and from the month calendar do the same thing.
                // They store the date and request again, and the last category id is kept, so the
                // category filter stays in effect.
                case "weekClick":
                    selectDate = String.valueOf(obj);
                    classificationAsyPost.calendardate = String.valueOf(obj) + "";
                    classificationAsyPost.execute(false);
                    break;
                case "canlender":
                    selectDate = String.valueOf(obj);
                    classificationAsyPost.calendardate = String.valueOf(obj) + "";
                    classificationAsyPost.execute(false);
                    break;
                case "type":
                    culturalCalendarTypeAdapter.notifyDataSetChanged();
                    // The chosen category is stored on the request, so later day requests keep
                    // filtering by it.
                    classificationAsyPost.classificationid = String.valueOf(obj);
                    // A category click reuses the date from the last day click; before any day
                    // click, the month loaded at start.
                    classificationAsyPost.calendardate = selectDate;
                    classificationAsyPost.execute(false);
                    break;
                case "yanchu":
                    // Opens the show details screen, passing the clicked item's id as "showid".
                    Intent intent = new Intent();
                    intent.putExtra("showid",String.valueOf(obj));
                    startVerifyActivity(ShowDetailsActivity.class,intent);
                    break;
                // Names not listed above are ignored.
                default:
                    break;
            }
        }
    }
}
