/*
 * Lists ClassificationModle.Classification entries as tabs named by classificationname, marking
 * one tab with the main color and a visible underline view. The public index field holds the
 * marked row position; it is set by the constructor and by taps, and load compares it with each
 * row's position when the row is bound. A tap stores the new position and reports the position,
 * the tag "type" and the classificationid to the listener.
 */
package com.lc.culturalcloud.culturalcalendar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.ClassificationModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class CulturalCalendarTypeAdapter  extends AppRecyclerAdapter {
    private OnTriggerListenInView onTriggerListenInView ;
    /**
     * This holds a row position, not a classification id; a value that matches no row, such as -1,
     * leaves every tab unmarked.
     */
    public int index ;

    public CulturalCalendarTypeAdapter(Object object, OnTriggerListenInView onTriggerListenInView,int index) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        this.index = index;
        addItemHolder(ClassificationModle.Classification.class,ClassificationView.class);
    }

    public static class ClassificationView extends AppRecyclerAdapter.ViewHolder<ClassificationModle.Classification>{
        @BoundView(R.id.calendar_type_name)
        private TextView calendar_type_name;
        @BoundView(R.id.calendar_type_line)
        private TextView calendar_type_line;
        @BoundView(R.id.calendar_type_click)
        private LinearLayout calendar_type_click;

        public ClassificationView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.cultural_type_layout;
        }

        @Override
        public void load(final int position, final ClassificationModle.Classification classification) {
            calendar_type_name.setText(classification.classificationname);
            if (((CulturalCalendarTypeAdapter) adapter).index == position){
                calendar_type_name.setTextColor(context.getResources().getColor(R.color.main_color));
                calendar_type_line.setVisibility(View.VISIBLE);
            }else{
                calendar_type_name.setTextColor(context.getResources().getColor(R.color.com_black));
                // INVISIBLE rather than GONE keeps the underline's space, so the row keeps the
                // same height whether it is marked or not.
                calendar_type_line.setVisibility(View.INVISIBLE);
            }
            calendar_type_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CulturalCalendarTypeAdapter) adapter).index = position;
                    ((CulturalCalendarTypeAdapter)adapter).onTriggerListenInView.getPositon(position,"type",classification.classificationid);
                }
            });
        }
    }
}
