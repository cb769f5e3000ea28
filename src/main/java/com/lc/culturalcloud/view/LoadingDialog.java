package com.lc.culturalcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.culturalcloud.R;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Transparent modal loading indicator. The layout is scaled and bound once at construction. The
 * round_load drawable is loaded into loading_iv by Glide each time the dialog starts.
 */
public class LoadingDialog extends Dialog {

    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        // Taps outside the dialog are ignored. This call leaves cancelable unchanged, so the back
        // key can still cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) findViewById(R.id.loading_iv);
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getWindow().getDecorView()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Glide.with(getContext()).load(R.drawable.round_load).into(imageView);
    }
}
