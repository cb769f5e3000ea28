package com.lc.culturalcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HotSearchData;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.line.NewLineView;

/**
 * Hot-search tags laid out by NewLineView. Each HotSearchData becomes an inflated item showing its
 * name. Tapping the text reports getPositon(0, "search", name) to the listener installed with
 * setListenerInSearch.
 */
public class HotSearchView extends NewLineView<HotSearchData> {

    private OnTriggerListenInView onTriggerListenInView;

    public HotSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(final HotSearchData data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hotsearch_item_layout, null, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        // Inflating with a null parent leaves the root without layout params. WRAP_CONTENT params
        // with margin support are therefore supplied here, so each item sizes to its text.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = (TextView) view.findViewById(R.id.hotsearch_item_name);
        text.setText(data.name);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is always 0 here, and the tag text itself is the payload.
                // setListenerInSearch must be called before the first tap.
                onTriggerListenInView.getPositon(0, "search", data.name);
            }
        });
        return view;
    }

    public void setListenerInSearch(OnTriggerListenInView onTriggerListenInView){
        this.onTriggerListenInView = onTriggerListenInView;
    }
}
