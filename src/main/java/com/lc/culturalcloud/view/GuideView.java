package com.lc.culturalcloud.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.fenrilio.helper.pager.Guide;

/**
 * Guide pager that reports each newly selected page as getPositon(position, "guide", ""). Call
 * setOnScrollSelectedListen before any page is selected, because onPageSelected calls the listener
 * without a check.
 */
public class GuideView extends Guide {

    private OnTriggerListenInView onTriggerListenInView;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        onTriggerListenInView.getPositon(position,"guide","");
    }

    public void setOnScrollSelectedListen(OnTriggerListenInView onTriggerListenInView){
        this.onTriggerListenInView = onTriggerListenInView;
    }

}
