/*
 * Pages a ViewPager over a fixed fragment list: position maps straight to a list index, and a null
 * list becomes empty, giving zero pages.
 */
package com.talvedor.sample.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position throws from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The constructor never stores null, so this always returns the list's size.
        return fragments != null ? fragments.size() : 0;
    }

}
