/*
 * Supplies the two ranking pages to a ViewPager, making a new fragment per position and taking the
 * titles from the given array.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app251437.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app251437.fragment.pai.PaiTotalActiveFragment;

/**
 * The two activity rankings: page 0 the last 24 hours, page 1 all time.
 */
public class SubscribePagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public SubscribePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the all-time page, while the page count comes from
        // titles.length.
        return position == 0 ? new Pai24hActiveFragment() : new PaiTotalActiveFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
