/*
 * Supplies a view pager with exactly two pages, a MyPublishForumListFragment at position 0 and a
 * MyReplyForumListFragment at position 1, each titled from the array handed to the constructor.
 * getItem builds a new fragment each time the pager asks for one. destroyItem first lets the base
 * class discard the page, then removes that fragment from its own fragment manager.
 */
package com.pelmevex.app251437.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelmevex.app251437.activity.My.myforums.MyPublishForumListFragment;
import com.pelmevex.app251437.activity.My.myforums.MyReplyForumListFragment;
import com.pelmevex.app251437.base.BaseFragment;

public class MyForumPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    /**
     * titles needs at least two entries, because getPageTitle indexes it directly with positions 0
     * and 1.
     */
    public MyForumPagerAdapter(FragmentManager fm, String[] titles){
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
        // Any position other than 0 or 1 would return null; getCount keeps the pager to those two.
        switch (position){
            case 0:
                baseFragment = new MyPublishForumListFragment();
                break;
            case 1:
                baseFragment = new MyReplyForumListFragment();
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
        // The removal runs as its own transaction through the fragment's own manager and is
        // committed at once.
        FragmentTransaction ft = ((Fragment)object).getFragmentManager().beginTransaction();
        ft.remove((Fragment) object);
        ft.commit();
    }

}
