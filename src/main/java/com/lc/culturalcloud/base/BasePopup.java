package com.lc.culturalcloud.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrilio.helper.bound.BoundViewHelper;

/**
 * Popup base: inflates the layout and binds the subclass's @BoundView fields before the
 * constructor returns. Full width, as high as its content; a touch outside or Back closes it.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context, int layoutResId) {
        super(LayoutInflater.from(context).inflate(layoutResId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        BoundViewHelper.boundView(this, getContentView());
        setOutsideTouchable(true);
        // A background is what lets outside touches dismiss the popup on older versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
