package com.lc.culturalcloud.view;

import android.content.Context;
import android.view.View;

/**
 * Has only the code-built constructor, so it cannot be inflated from an XML layout.
 */
public class CustomCalendar extends View{

    private static final String TAG = "CustomCalendear";

    private int mBgWeek;
    private int mBgMonth;
    private int mBgPre;
    private int mBgDay;

    public CustomCalendar(Context context) {
        super(context);
    }

}
