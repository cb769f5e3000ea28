package com.fenrilio.helper.glide;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide under the application context, so a load never depends on the
 * state of an activity.
 */
public class GlideLoader {

    private static GlideLoader instance;

    public static GlideLoader getInstance() {
        if (instance == null) {
            instance = new GlideLoader();
        }
        return instance;
    }

    /**
     * Loads url into view; a null or empty url loads nothing.
     */
    public void get(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
    }
}
