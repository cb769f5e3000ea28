package com.lc.culturalcloud.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrilio.helper.activity.AppV4Activity;
import com.lc.culturalcloud.R;

/**
 * Activity base of the app, with helpers for the title bar of base_title_layout. The title views
 * are looked up when a helper is called, so the helpers work from onAsyLayoutInit on.
 */
public class BaseActivity extends AppV4Activity {

    /**
     * Runs when the content is set, before onAsyLayoutInit: the left title button closes the
     * screen and the right one calls onRightClick, unless the layout gave them its own
     * android:onClick. A layout without the title bar (or no content at all) is left alone.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View left = findViewById(R.id.base_left_click);
        if (left != null && !left.hasOnClickListeners()) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        View right = findViewById(R.id.base_right_click);
        if (right != null && !right.hasOnClickListeners()) {
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick(v);
                }
            });
        }
    }

    public void setTitleName(String title) {
        ((TextView) findViewById(R.id.base_title)).setText(title);
    }

    public void setLeftImg(int resId) {
        ((ImageView) findViewById(R.id.base_left_img)).setImageResource(resId);
    }

    /**
     * Shows the right image, which is hidden until set.
     */
    public void setRightImg(int resId) {
        ImageView rightImg = (ImageView) findViewById(R.id.base_right_img);
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
    }

    public void setRightTex(String text) {
        ((TextView) findViewById(R.id.base_right_tex)).setText(text);
    }

    public void goneRightImg() {
        findViewById(R.id.base_right_img).setVisibility(View.GONE);
    }

    /**
     * Tap on the right title button; does nothing here.
     */
    public void onRightClick(View view) {
    }
}
