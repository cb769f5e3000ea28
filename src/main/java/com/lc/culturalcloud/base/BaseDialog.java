package com.lc.culturalcloud.base;

import android.app.Dialog;
import android.content.Context;

import com.lc.culturalcloud.R;

/**
 * Dialog base of the app: no title, transparent window, dimmed background. Subclasses set their
 * layout with setContentView and find their views with findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
    }
}
