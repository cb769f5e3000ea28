package com.fenrilio.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenrilio.helper.bound.BoundViewHelper;

/**
 * Activity base: the layout goes in through setContentViewAsy, the @BoundView fields are bound
 * against it, and the views are then set up in onAsyLayoutInit.
 */
public abstract class AppV4Activity extends FragmentActivity {

    protected Context context;

    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Sets the layout, binds the @BoundView fields and calls onAsyLayoutInit with the Bundle given
     * to onCreate, all before this returns (so before onResume).
     */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        BoundViewHelper.boundView(this, getWindow().getDecorView());
        onAsyLayoutInit(savedInstanceState);
    }

    /**
     * Called once the layout of setContentViewAsy is in place and bound.
     */
    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /**
     * Starts cls with the given intent as it is (extras and flags kept).
     */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }
}
