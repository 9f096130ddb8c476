/*
 * Supplies a two-page pager of dynamic-feed fragments: index 0 is the latest feed and index 1 is
 * the friends feed, with titles taken from the list given at construction. getItem creates each
 * fragment lazily and keeps it in a field. The other methods reach the pages only through those
 * fields, so a page that has not been created yet is skipped. isPageReady, refreshPage and
 * updatePage let the host ask a page about its scroll position or send it back to the top.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.fragment.pai.PaiFriendDynamicFragment;
import com.pelmevex.app251437.fragment.pai.PaiLastedDynamicFragment;

import java.util.List;

public class PaiDynamicPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this list by position, so it needs at least getCount() entries, which
     * is two.
     */
    private List<String> titles;

    PaiLastedDynamicFragment lastedFragment;
    PaiFriendDynamicFragment friendFragment;

    public PaiDynamicPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two
        // positions.
        BaseFragment3 fragment = null;
        switch (position) {
            case 0:
                // Caching means getItem always returns the same instance, so the scroll calls
                // below reach the fragment the pager actually shows.
                if (lastedFragment == null) {
                    lastedFragment =  new PaiLastedDynamicFragment();
                }
                fragment = lastedFragment;
                break;
            case 1:
                if (friendFragment == null) {
                    friendFragment = new PaiFriendDynamicFragment();
                }
                fragment = friendFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public boolean isPageReady(int position) {
        // A page that has not been created yet counts as ready, and so does any position other
        // than 0 or 1.
        boolean isReady = true;
        switch (position) {
            case 0:
                if (lastedFragment != null) {
                    isReady = lastedFragment.canScrollUp();
                }
                break;
            case 1:
                if (friendFragment != null) {
                    isReady = friendFragment.canScrollUp();
                }
                break;
        }
        return isReady;
    }

    public void refreshPage(int position) {
        // Exceptions thrown by the fragment calls are printed and swallowed.
        try{
            // Nothing happens until the latest-feed fragment exists, even for position 1; any
            // position other than 0 scrolls the friends page.
            if (lastedFragment != null) {
                if (position == 0) {
                    if(lastedFragment != null){
                        lastedFragment.scrollToTop();
                    }
                } else {
                    if(friendFragment != null){
                        friendFragment.scrollToTop();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void updatePage(int position) {
        try{
            if(lastedFragment != null){
                // Position 0 sends the latest feed back to the top and reloads it.
                if (position == 0) {
                    if(lastedFragment != null) {
                        lastedFragment.backToTopAndRefresh();
                    }
                } else {
                    if(lastedFragment != null){
                        friendFragment.scrollToTopAndRefresh();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
