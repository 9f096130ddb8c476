/*
 * Supplies a ViewPager with three fixed fragment pages and takes page titles from the array given
 * to the constructor. Each page fragment is created once together with the adapter and returned
 * again by getItem. When the pager destroys a page, destroyItem also removes that fragment from
 * its FragmentManager in a separate transaction that is committed immediately.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.fragment.my.LikeEachOtherFragment;
import com.pelmevex.app251437.fragment.my.LikeMeFragment;
import com.pelmevex.app251437.fragment.my.MeLikeFragment;

public class MyLikePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Created with the adapter and reused, so getItem returns the same instance every time a page
     * is recreated.
     */
    private LikeMeFragment likeMeFragment = new LikeMeFragment();
    private MeLikeFragment meLikeFragment = new MeLikeFragment();
    private LikeEachOtherFragment likeEachOtherFragment = new LikeEachOtherFragment();
    /**
     * getCount is the length of this array, so it sets how many pages exist; positions beyond 2
     * get likeMeFragment through the default branch of getItem.
     */
    private String[] titles;

    public MyLikePagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment3 fragment;
        switch (position) {
            case 0:
                fragment = likeMeFragment;
                break;
            case 1:
                fragment = meLikeFragment;
                break;
            case 2:
                fragment = likeEachOtherFragment;
                break;
            default:
                // Any position outside 0 to 2 falls back to the first fragment.
                fragment = likeMeFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array must have an entry for every position the pager asks for.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base call handles the pager's own bookkeeping for the page before the explicit
        // removal below.
        super.destroyItem(container, position, object);
        // Take the page's fragment out of its manager as well
        Fragment fragment = (Fragment) object;
        // The transaction is opened on the manager the fragment itself reports, and is committed
        // at once instead of waiting for the pager's transaction.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
