/*
 * Shows one grid cell per DayFinish for a calendar list: the day number and a count, with blanks
 * for placeholder cells. A click on a cell is passed to the OnTriggerListenInView given to the
 * adapter, tagged "weekClick". CalWeekView is registered as the holder for DayFinish items, and it
 * reaches that listener through the adapter that created it.
 */
package com.lc.culturalcloud.culturalcalendar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.canlendar.DayFinish;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.ArrayList;

public class CalendarItemAdapter extends AppRecyclerAdapter {


    private int year;
    private int month;
    private int index;
    private int before;
    private ArrayList<String> dataList;
    private LinearLayout calendar_fragment_date_click;
    private TextView calendar_fragment_date;
    private TextView calendar_fragment_data;
    private Context context;
    private ArrayList<DayFinish> calenList;
    private OnTriggerListenInView onTriggerListenInView;

    /**
     * The listener is kept on the adapter so the static holder can reach it. Registering DayFinish
     * with CalWeekView is what lets DayFinish items in this adapter be drawn by that holder.
     */
    public CalendarItemAdapter(Object host, OnTriggerListenInView onTriggerListenInView) {
        super(host);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(DayFinish.class, CalWeekView.class);
    }

    /**
     * Binds one DayFinish to the views of calendar_fragment_item_layout.
     */
    public static class CalWeekView extends ViewHolder<DayFinish> {

        @BoundView(R.id.calendar_fragment_date_click)
        private LinearLayout calendar_fragment_date_click;
        @BoundView(R.id.calendar_fragment_date)
        private TextView calendar_fragment_date;
        @BoundView(R.id.calendar_fragment_data)
        private TextView calendar_fragment_data;

        public CalWeekView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.calendar_fragment_item_layout;
        }

        @Override
        public void load(final int position, final DayFinish dayFinish) {
            // A value of -1 marks a padding cell and shows empty text. Any other value is shown as
            // plain digits; for example, day 7 shows "7".
            calendar_fragment_date.setText(dayFinish.day == -1 ? "" : dayFinish.day + "");
            calendar_fragment_data.setText(dayFinish.all == -1 ? "" : dayFinish.all + "");
            calendar_fragment_date_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CalendarItemAdapter)adapter).onTriggerListenInView.getPositon(position, "weekClick", dayFinish.day);

                }
            });
        }
    }
}
