package com.lc.culturalcloud.canlendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;

import java.util.Calendar;

/**
 * Has only code-built constructors, so it cannot be inflated from an XML layout.
 * One month page, drawn on the canvas: a week header row (Sunday first, as on the week pages)
 * above six rows of day cells. A tap on a day highlights it and reports
 * getPositon(day, "canlender", yyyyMMdd).
 */
public class CustomCalendar extends View{

    private static final String TAG = "CustomCalendear";
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int mBgWeek;
    private int mBgMonth;
    private int mBgPre;
    private int mBgDay;

    private String postYear;
    private String postMonth;
    private OnTriggerListenInView onTriggerListenInView;
    /** Blank cells before day 1: 0 when the month starts on a Sunday. */
    private int firstOffset;
    private int dayCount;
    /** Highlighted day of this month, 0 for none. */
    private int selectDay;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomCalendar(Context context) {
        super(context);
        mBgWeek = Color.parseColor("#F5F5F5");
        mBgMonth = Color.WHITE;
        mBgPre = Color.parseColor("#FAFAFA");
        mBgDay = ContextCompat.getColor(context, R.color.main_color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * year and month (1 to 12) are kept as given and returned by getPostYear and getPostMonth.
     */
    public CustomCalendar(Context context, String year, String month, OnTriggerListenInView onTriggerListenInView) {
        this(context);
        this.postYear = year;
        this.postMonth = month;
        this.onTriggerListenInView = onTriggerListenInView;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        firstOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String getPostYear() {
        return postYear;
    }

    public String getPostMonth() {
        return postMonth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        paint.setTextSize(cellHeight * 0.4f);
        float textOffset = (paint.descent() + paint.ascent()) / 2;

        paint.setColor(mBgWeek);
        canvas.drawRect(0, 0, getWidth(), cellHeight, paint);
        paint.setColor(mBgMonth);
        canvas.drawRect(0, cellHeight, getWidth(), getHeight(), paint);
        paint.setColor(mBgPre);
        canvas.drawRect(0, cellHeight, firstOffset * cellWidth, cellHeight * 2, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 - textOffset, paint);
        }
        for (int day = 1; day <= dayCount; day++) {
            int cell = firstOffset + day - 1;
            float left = cell % 7 * cellWidth;
            float top = (cell / 7 + 1) * cellHeight;
            if (day == selectDay) {
                paint.setColor(mBgDay);
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
                paint.setColor(ContextCompat.getColor(getContext(), R.color.com_white));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.com_black));
            }
            canvas.drawText(String.valueOf(day), left + cellWidth / 2, top + cellHeight / 2 - textOffset, paint);
        }
    }

    /**
     * A press is taken so its release arrives here; the release picks the cell under it. Taps on
     * the header or on blank cells do nothing. The date is built by DayFinish.getDate, the same
     * yyyyMMdd the week pages send.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + column - firstOffset + 1;
            if (row >= 0 && column < 7 && day >= 1 && day <= dayCount) {
                selectDay = day;
                invalidate();
                String date = new DayFinish(day, -1, Integer.parseInt(postYear), Integer.parseInt(postMonth)).getDate();
                onTriggerListenInView.getPositon(day, "canlender", date);
            }
        }
        return true;
    }
}
