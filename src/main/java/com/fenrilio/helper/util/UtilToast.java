package com.fenrilio.helper.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenrilio.helper.app.AppApplication;

public class UtilToast {

    /**
     * Shows a short toast; null or empty text shows nothing.
     */
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppApplication.INSTANCE, msg, Toast.LENGTH_SHORT).show();
    }
}
