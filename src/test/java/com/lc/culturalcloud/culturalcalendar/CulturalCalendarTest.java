package com.lc.culturalcloud.culturalcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.canlendar.CustomCalendar;
import com.lc.culturalcloud.general.ShowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import standin.Host;

/** J25: the cultural calendar from Home's 文化日历 tile (a tall screen, so the whole show list is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h2400dp")
public class CulturalCalendarTest {

    /** Seed shows running today (relative dates in seed.json), and those of 非物质遗产 among them. */
    private static final String[] TODAY = {"传统灯会", "非遗剪纸体验课", "社区露天电影", "馆藏书画精品展"};
    private static final String[] TODAY_74 = {"传统灯会", "非遗剪纸体验课"};
    /** Running a week from today. */
    private static final String[] WEEK_ON = {"传统灯会", "城市记忆摄影展", "好书分享读书会", "馆藏书画精品展"};
    private static final int[] WEEK_DATES = {R.id.calendar_fragment_sun_date, R.id.calendar_fragment_mon_date,
            R.id.calendar_fragment_tues_date, R.id.calendar_fragment_wed_date, R.id.calendar_fragment_thur_date,
            R.id.calendar_fragment_fri_date, R.id.calendar_fragment_sat_date};

    private final LocalDate today = LocalDate.now();

    /** Month pages, categories, a day tapped on the month page, a show opened. */
    @Test
    public void monthPagesCategoriesAndDays() {
        CulturalCalendarActivity calendar = open();
        assertEquals(title(today), text(calendar, R.id.base_title));
        Host.waitFor(() -> titles(calendar).containsAll(Arrays.asList(TODAY)));
        String types = Host.texts(calendar.findViewById(R.id.type_recycl));
        assertTrue(types, types.startsWith("最新\n展览\n"));

        // A category before any day: this month's shows of that category.
        Host.clickText(calendar.findViewById(R.id.type_recycl), "非物质遗产");
        Host.waitFor(() -> titles(calendar).containsAll(Arrays.asList(TODAY_74)) && !titles(calendar).contains("馆藏书画精品展"));

        // A day on the month page lists that day's shows, then the category filters them.
        Host.clickText(calendar.findViewById(R.id.type_recycl), "最新");
        Host.waitFor(() -> titles(calendar).contains("馆藏书画精品展"));
        tapDay(page(calendar, today.getYear(), today.getMonthValue()), today.getDayOfMonth());
        waitTitles(calendar, TODAY);
        Host.clickText(calendar.findViewById(R.id.type_recycl), "非物质遗产");
        waitTitles(calendar, TODAY_74);

        // The month pager: the title follows the page, and a month is added on reaching either end.
        ViewPager months = calendar.findViewById(R.id.view_pager);
        swipe(months, true);
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", text(calendar, R.id.base_title));
        assertEquals(4, months.getAdapter().getCount());
        swipe(months, false);
        swipe(months, false);
        LocalDate previous = today.minusMonths(1);
        assertEquals(previous.getYear() + "年" + previous.getMonthValue() + "月", text(calendar, R.id.base_title));
        assertEquals(5, months.getAdapter().getCount());

        // A show of the list opens its details.
        Host.clickText(calendar.findViewById(R.id.yanchu_recycle), "非遗剪纸体验课");
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(ShowDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("showid"));
    }

    /** Week pages with their counts; today's list stays until another day is tapped; the last week holds next month's end. */
    @Test
    public void weekPages() {
        CulturalCalendarActivity calendar = open();
        Host.waitFor(() -> titles(calendar).containsAll(Arrays.asList(TODAY)));
        Host.click(calendar, R.id.base_right_click);
        ViewPager weeks = calendar.findViewById(R.id.view_pager_week);
        Host.waitFor(() -> weeks.getAdapter() != null && page(weeks) != null);
        View week = page(weeks);
        int column = today.getDayOfWeek().getValue() % 7;
        TextView day = week.findViewById(WEEK_DATES[column]);
        assertEquals(String.valueOf(today.getDayOfMonth()), day.getText().toString());
        assertEquals(TODAY.length + "场", ((TextView) ((ViewGroup) day.getParent()).getChildAt(1)).getText().toString());
        assertEquals(0xFFFFFFFF, day.getCurrentTextColor());
        // The pages made beside today's week ask for nothing: the list is today's.
        waitTitles(calendar, TODAY);
        settle();
        assertEquals(new TreeSet<>(Arrays.asList(TODAY)), titles(calendar));

        // Another week: nothing is chosen there, and the list stays until a day is tapped.
        swipe(weeks, true);
        week = page(weeks);
        for (int id : WEEK_DATES) assertTrue(((TextView) week.findViewById(id)).getCurrentTextColor() != 0xFFFFFFFF);
        settle();
        assertEquals(new TreeSet<>(Arrays.asList(TODAY)), titles(calendar));
        TextView weekOn = week.findViewById(WEEK_DATES[column]);
        assertEquals(String.valueOf(today.plusDays(7).getDayOfMonth()), weekOn.getText().toString());
        assertTrue(((View) weekOn.getParent()).performClick());
        waitTitles(calendar, WEEK_ON);

        // The last week page holds next month's last day; the title names that month.
        for (int i = 0; i < 15 && weeks.getCurrentItem() < weeks.getAdapter().getCount() - 1; i++) swipe(weeks, true);
        YearMonth next = YearMonth.from(today).plusMonths(1);
        assertTrue(Host.texts(page(weeks)), Host.texts(page(weeks)).contains(next.lengthOfMonth() + "\n"));
        assertEquals(title(next.atDay(1)), text(calendar, R.id.base_title));

        // After a turn of the phone the week pages come back, on today's week with today chosen.
        CulturalCalendarActivity turned = Host.turn(calendar);
        Host.click(turned, R.id.base_right_click);
        ViewPager turnedWeeks = turned.findViewById(R.id.view_pager_week);
        Host.waitFor(() -> turnedWeeks.getAdapter() != null && page(turnedWeeks) != null);
        TextView turnedDay = page(turnedWeeks).findViewById(WEEK_DATES[column]);
        assertEquals(String.valueOf(today.getDayOfMonth()), turnedDay.getText().toString());
        assertEquals(0xFFFFFFFF, turnedDay.getCurrentTextColor());
    }

    /** Home, scrolled to the category row, then its 文化日历 tile. */
    private static CulturalCalendarActivity open() {
        NavigationActivity navigation = Host.login();
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        Host.waitFor(() -> {
            View tile = navigation.findViewById(R.id.category_cultural_calendar_click);
            if (tile == null) home.scrollBy(0, home.getHeight() / 2);
            return tile != null;
        });
        Host.click(navigation, R.id.category_cultural_calendar_click);
        return Host.next(navigation, CulturalCalendarActivity.class);
    }

    private static String title(LocalDate d) {
        return String.format("%d年%02d月", d.getYear(), d.getMonthValue());
    }

    private static String text(CulturalCalendarActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The titles of the rows in the show list (empty when 暂无数据 is shown). */
    private static Set<String> titles(CulturalCalendarActivity a) {
        Set<String> set = new TreeSet<>();
        RecyclerView list = a.findViewById(R.id.yanchu_recycle);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.home_reference_item_title);
            if (t != null) set.add(t.getText().toString());
        }
        return set;
    }

    private static void waitTitles(CulturalCalendarActivity a, String... expected) {
        Host.waitFor(() -> titles(a).equals(new TreeSet<>(Arrays.asList(expected))));
    }

    /** Lets late replies arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 800;
        Host.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The month page on screen for that month. */
    private static CustomCalendar page(CulturalCalendarActivity a, int year, int month) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            CustomCalendar c = (CustomCalendar) pager.getChildAt(i);
            if (c.getPostYear().equals("" + year) && c.getPostMonth().equals("" + month)) return c;
        }
        throw new AssertionError("no page " + year + "-" + month);
    }

    /** The week page on screen. */
    private static View page(ViewPager weeks) {
        return ((CulturalCalendarFragmentAdapter) weeks.getAdapter()).getItem(weeks.getCurrentItem()).getView();
    }

    /** A tap on the day's cell of a month page: a header row, then rows of seven cells from Sunday. */
    private static void tapDay(CustomCalendar c, int day) {
        int cell = LocalDate.of(Integer.parseInt(c.getPostYear()), Integer.parseInt(c.getPostMonth()), 1).getDayOfWeek().getValue() % 7 + day - 1;
        float x = (cell % 7 + 0.5f) * c.getWidth() / 7, y = (cell / 7 + 1.5f) * c.getHeight() / 7;
        long t = SystemClock.uptimeMillis();
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn across the pager: forward shows the next page. */
    private static void swipe(ViewPager pager, boolean forward) {
        float from = pager.getWidth() * (forward ? 0.9f : 0.1f), to = pager.getWidth() * (forward ? 0.1f : 0.9f);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, 20, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
