package com.lc.culturalcloud.culturalcalendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment of the list. A FragmentPagerAdapter keeps the fragment instances it was
 * given, which matters because the page fragments have no no-argument constructor.
 */
public class CulturalCalendarFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public CulturalCalendarFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
