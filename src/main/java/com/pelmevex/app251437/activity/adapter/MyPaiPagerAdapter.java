/*
 * Supplies a view pager with exactly two pages, a MyPublishPaiFragment at position 0 and a
 * MyReplyPaiFragment at position 1, with titles taken from the array given to the constructor.
 * Each getItem call builds a new fragment. destroyItem hands the page to the base class first and
 * then removes the fragment from its own fragment manager.
 */
package com.pelmevex.app251437.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelmevex.app251437.activity.My.mypai.MyPublishPaiFragment;
import com.pelmevex.app251437.activity.My.mypai.MyReplyPaiFragment;
import com.pelmevex.app251437.base.BaseFragment;

public class MyPaiPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    /**
     * titles must hold at least two entries, because getPageTitle indexes it directly by position.
     */
    public MyPaiPagerAdapter(FragmentManager fm, String[] titles){
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // Only positions 0 and 1 produce a fragment; any other value returns null, and getCount
        // keeps the pager to two.
        switch (position){
            case 0:
                baseFragment = new MyPublishPaiFragment();
                break;
            case 1:
                baseFragment = new MyReplyPaiFragment();
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The fragment is removed in its own transaction on its own manager and committed
        // immediately.
        FragmentTransaction ft = ((Fragment)object).getFragmentManager().beginTransaction();
        ft.remove((Fragment) object);
        ft.commit();
    }

}
