package com.lc.culturalcloud.base;

import android.app.Activity;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPost;
import com.lc.culturalcloud.view.LoadingDialog;

/**
 * Request base of the app: sends to BaseConn's root, and execute() shows a LoadingDialog over the
 * activity in the foreground until the reply arrives (execute(false) shows none).
 */
public class BaseAsyPost<T> extends AsyPost<T> {

    private LoadingDialog loadingDialog;

    private Activity loadingActivity;

    public BaseAsyPost(AsyCallBack<T> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String serverRoot() {
        return BaseConn.service();
    }

    @Override
    protected void onStart() {
        Activity activity = AppApplication.INSTANCE.getCurrentActivity();
        if (activity == null || activity.isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingActivity = activity;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    @Override
    protected void onEnd() {
        // A dialog whose activity is gone was already removed with its window.
        if (loadingDialog != null && loadingDialog.isShowing() && !loadingActivity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        loadingActivity = null;
    }
}
