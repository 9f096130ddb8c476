/*
 * Serves a fixed list of fragments to a ViewPager, one page each, and names each page from the
 * matching slot of a title array.
 */
package com.pelmevex.app251437.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the dating rank screens: the given fragments under the given tab titles, in order.
 */
public class DatingCharmPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Must have at least as many entries as there are fragments; asking for the title of a page
     * past its end throws.
     */
    private final String[] titles;

    public DatingCharmPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
