/*
 * Activity that only runs the base onCreate, setting no layout and binding no views.
 */
package com.lc.culturalcloud.home;

import android.os.Bundle;

import com.lc.culturalcloud.base.BaseActivity;

public class LocationSelecActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
