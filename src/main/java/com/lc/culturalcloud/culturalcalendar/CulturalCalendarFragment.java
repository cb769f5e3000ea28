/*
 * Shows one week as seven columns, Sunday first by the view names, each with a day number and an
 * event count from the matching entry of a DayFinish list. At most one column's date is
 * highlighted at a time: selectDay(int) repaints all seven date views and, for indices 0-6,
 * reports the index, the tag "weekClick" and that entry's date to the listener. The constructor
 * only stores the context, listener, list and starting day. onActivityCreated applies the starting
 * day, fills the texts and attaches one click handler per column that calls selectDay with that
 * column's index.
 */
package com.lc.culturalcloud.culturalcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.canlendar.DayFinish;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The only constructor takes arguments, so the ValidFragment lint check is suppressed. Context,
 * listener, day list and initial day are kept in fields and are not put in a Bundle, so
 * CulturalCalendarActivity restores no saved fragment when it is recreated.
 */
@SuppressLint("ValidFragment")
public class CulturalCalendarFragment extends AppV4Fragment {

    /**
     * These are the day-number views, one per column; selectDay changes their background and text
     * color to mark the chosen day.
     */
    @BoundView(R.id.calendar_fragment_sun_date)
    private TextView calendar_fragment_sun_date;
    /**
     * These are the event-count views under each date; they are set once in onActivityCreated and
     * never restyled.
     */
    @BoundView(R.id.calendar_fragment_sun_data)
    private TextView calendar_fragment_sun_data;
    @BoundView(R.id.calendar_fragment_mon_date)
    private TextView calendar_fragment_mon_date;
    @BoundView(R.id.calendar_fragment_mon_data)
    private TextView calendar_fragment_mon_data;
    @BoundView(R.id.calendar_fragment_tues_date)
    private TextView calendar_fragment_tues_date;
    @BoundView(R.id.calendar_fragment_tues_data)
    private TextView calendar_fragment_tues_data;
    @BoundView(R.id.calendar_fragment_wed_date)
    private TextView calendar_fragment_wed_date;
    @BoundView(R.id.calendar_fragment_wed_data)
    private TextView calendar_fragment_wed_data;
    @BoundView(R.id.calendar_fragment_thur_date)
    private TextView calendar_fragment_thur_date;
    @BoundView(R.id.calendar_fragment_thur_data)
    private TextView calendar_fragment_thur_data;
    @BoundView(R.id.calendar_fragment_fri_date)
    private TextView calendar_fragment_fri_date;
    @BoundView(R.id.calendar_fragment_fri_data)
    private TextView calendar_fragment_fri_data;
    @BoundView(R.id.calendar_fragment_sat_date)
    private TextView calendar_fragment_sat_date;
    @BoundView(R.id.calendar_fragment_sat_data)
    private TextView calendar_fragment_sat_data;
    /**
     * These are the click areas of the columns; each listener passes its fixed index, 0 for sun
     * through 6 for sat, to selectDay.
     */
    @BoundView(R.id.calendar_fragment_sun_click)
    private LinearLayout calendar_fragment_sun_click;
    @BoundView(R.id.calendar_fragment_mon_click)
    private LinearLayout calendar_fragment_mon_click;
    @BoundView(R.id.calendar_fragment_tues_click)
    private LinearLayout calendar_fragment_tues_click;
    @BoundView(R.id.calendar_fragment_wed_click)
    private LinearLayout calendar_fragment_wed_click;
    @BoundView(R.id.calendar_fragment_thur_click)
    private LinearLayout calendar_fragment_thur_click;
    @BoundView(R.id.calendar_fragment_fri_click)
    private LinearLayout calendar_fragment_fri_click;
    @BoundView(R.id.calendar_fragment_sat_click)
    private LinearLayout calendar_fragment_sat_click;

    /**
     * This listener receives every "weekClick" callback. It must be non-null before
     * onActivityCreated, because the initial selectDay call may use it at once.
     */
    private OnTriggerListenInView onTriggerListenInView;
    /**
     * The list is read at indices 0 to 6, so it needs at least seven entries, each supplying day,
     * all and getDate(). The constructor replaces this default empty list with the caller's list.
     */
    public ArrayList<DayFinish> list = new ArrayList<>();
    public CalendarItemAdapter calendarItemAdapter;
    /**
     * Used only to resolve color resources in selectDay, so it must be non-null whenever a day is
     * selected.
     */
    public Context context;
    /**
     * Set only by the constructor; taps call selectDay(int) but leave this field unchanged.
     */
    public int selectDay;
    private Calendar c;

    /**
     * Returns the starting day given to the constructor, which may be -1 or another value outside
     * 0-6 that selects nothing.
     */
    public int getSelectDay() {
        return selectDay;
    }



    /**
     * All four values must be given here; nothing is read from fragment arguments, so the fields
     * hold exactly what the caller passed.
     */
    public CulturalCalendarFragment(Context context, OnTriggerListenInView onTriggerListenInView, ArrayList<DayFinish> list,int selectDay) {
        this.onTriggerListenInView = onTriggerListenInView;
        this.list = list;
        this.context = context;
        // The starting day is stored here but applied only in onActivityCreated, once the date
        // views are available.
        this.selectDay = selectDay;
    }

    @Override
    protected int layoutId() {
        return R.layout.calendar_fragmetn_layout_week;
    }

    /**
     * All work here is on the views of layoutId(), so the click handlers are attached again each
     * time this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial day is highlighted before the texts are filled. For a day of the week this
        // call also sends a "weekClick" callback with that day's date; -1 sends nothing.
        selectDay(selectDay);
        // A day of -1 shows an empty date; any other value is shown as its number, so day 15 gives
        // "15".
        calendar_fragment_sun_date.setText(list.get(0).day==-1?"":list.get(0).day+"");
        // Likewise, all of -1 hides the count and any other value gets the suffix 场: all 3 gives
        // "3场", and a count of 0 still shows "0场".
        calendar_fragment_sun_data.setText(list.get(0).all==-1?"":list.get(0).all+"场");

        // Columns map to list entries in order: mon reads entry 1, tues entry 2, and so on up to
        // sat at entry 6.
        calendar_fragment_mon_date.setText(list.get(1).day==-1?"":list.get(1).day+"");
        calendar_fragment_mon_data.setText(list.get(1).all==-1?"":list.get(1).all+"场");

        calendar_fragment_tues_date.setText(list.get(2).day==-1?"":list.get(2).day+"");
        calendar_fragment_tues_data.setText(list.get(2).all==-1?"":list.get(2).all+"场");

        calendar_fragment_wed_date.setText(list.get(3).day==-1?"":list.get(3).day+"");
        calendar_fragment_wed_data.setText(list.get(3).all==-1?"":list.get(3).all+"场");

        calendar_fragment_thur_date.setText(list.get(4).day==-1?"":list.get(4).day+"");
        calendar_fragment_thur_data.setText(list.get(4).all==-1?"":list.get(4).all+"场");

        calendar_fragment_fri_date.setText(list.get(5).day==-1?"":list.get(5).day+"");
        calendar_fragment_fri_data.setText(list.get(5).all==-1?"":list.get(5).all+"场");

        // Saturday reads entry 6, the last one used; entries past index 6 are ignored.
        calendar_fragment_sat_date.setText(list.get(6).day==-1?"":list.get(6).day+"");
        calendar_fragment_sat_data.setText(list.get(6).all==-1?"":list.get(6).all+"场");

        // Blank columns (day -1) keep their click handler, so tapping one still highlights it and
        // sends that entry's date.
        calendar_fragment_sun_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reselects even the column that is already highlighted, so tapping it
                // twice sends two identical "weekClick" callbacks.
                selectDay(0);
            }
        });
        calendar_fragment_mon_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(1);
            }
        });
        calendar_fragment_tues_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(2);
            }
        });
        calendar_fragment_wed_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(3);
            }
        });
        calendar_fragment_thur_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(4);
            }
        });
        calendar_fragment_fri_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(5);
            }
        });
        // The handlers are attached after the initial selectDay call, so the listener sees the
        // same "weekClick" tag for that call and for taps.
        calendar_fragment_sat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(6);
            }
        });

    }


    /**
     * Highlights column i by giving its date view the shape_zero_maincolor background with
     * com_white text, and gives the other six shape_zero_white with main_color text. Every branch
     * sets all seven views, so no earlier highlight survives: selectDay(3) after selectDay(5)
     * leaves only the wed column marked.
     */
    public void selectDay(int i){
        // i is a column index, not a day of the month: 0 is the sun column and 6 the sat column,
        // matching the list order.
        switch (i){
            case 0:
                // Styling comes first and the listener call comes last, so the listener runs with
                // the new highlight already shown.
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                // ContextCompat.getColor resolves the color through the stored context, keeping
                // the lookup the same across API levels.
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));

                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));

                // The first argument equals i and the third is list.get(i).getDate(); list.get
                // throws IndexOutOfBoundsException if the list has fewer than i+1 entries.
                onTriggerListenInView.getPositon(0,"weekClick",list.get(0).getDate());
                // Without this break, case 0 would fall through into case 1 and end with the mon
                // column marked.
                break;
            // Cases 1 to 6 repeat case 0 with the highlight moved to column i, so any change to
            // the colors or drawables has to be made in all eight branches, default included.
            case 1:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));

                onTriggerListenInView.getPositon(1,"weekClick",list.get(1).getDate());
                break;
            case 2:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                onTriggerListenInView.getPositon(2,"weekClick",list.get(2).getDate());
                break;
            case 3:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                onTriggerListenInView.getPositon(3,"weekClick",list.get(3).getDate());
                break;
            case 4:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                onTriggerListenInView.getPositon(4,"weekClick",list.get(4).getDate());
                break;
            case 5:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                onTriggerListenInView.getPositon(5,"weekClick",list.get(5).getDate());
                break;
            case 6:
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_maincolor);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.com_white));
                // Saturday's callback reads list.get(6), so seven entries are the minimum for
                // every case to work.
                onTriggerListenInView.getPositon(6,"weekClick",list.get(6).getDate());
                break;
            // Any value outside 0-6 leaves no day highlighted and tells the listener nothing.
            default:
                // These are the same resets as in the other branches, with nothing highlighted. No
                // list entry is read here, so this branch works even with an empty list.
                calendar_fragment_sun_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sun_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_mon_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_mon_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_tues_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_tues_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_wed_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_wed_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_thur_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_thur_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_fri_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_fri_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                calendar_fragment_sat_date.setBackgroundResource(R.drawable.shape_zero_white);
                calendar_fragment_sat_date.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                break;
        }
    }


}
