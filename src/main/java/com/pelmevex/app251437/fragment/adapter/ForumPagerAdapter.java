/*
 * Supplies the three forum tabs (hot, latest published, latest replied) to a ViewPager, with their
 * order chosen by type. getItem builds each fragment once, passes its sort key under SELECT_ORDER,
 * and refills orders with the sort keys in tab order. canRefresh uses orders to map a tab position
 * back to its fragment and asks whether that fragment can still scroll up. It therefore depends on
 * getItem having run for the current type.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelmevex.app251437.fragment.forum.Forum24HotFragment;
import com.pelmevex.app251437.fragment.forum.ForumLatestPublishFragment;
import com.pelmevex.app251437.fragment.forum.ForumLatestReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {


    /**
     * Each fragment is created once and reused at whichever position the current type gives it.
     */
    private ForumLatestPublishFragment publishFragment;
    private ForumLatestReplyFragment replyFragment;
    private Forum24HotFragment hotFragment;


    private List<String> titles = new ArrayList<>();
    /**
     * 1 puts hot first, 2 puts latest published first, and 3 puts latest replied first; any other
     * value makes getItem return null.
     */
    private int type;

    public ForumPagerAdapter(FragmentManager fm, List<String> names, int type) {
        super(fm);
        // names is used as given; getPageTitle indexes it for positions 0 to 2, so it needs at
        // least three entries.
        this.titles = names;
        this.type = type;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Sort keys in tab order for the current type, e.g. type 3 gives lastpost, hits, postdate;
     * only getItem fills it.
     */
    private List<String> orders = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (type == 1) {
            // Rebuilt on every getItem call; the contents depend only on type, so repeated calls
            // give the same list.
            orders.clear();
            orders.add("hits");
            orders.add("postdate");
            orders.add("lastpost");
            switch (position) {
                case 0:
                    if (hotFragment == null) {
                        hotFragment = new Forum24HotFragment();
                    }
                    // Arguments can only be set before the fragment is added, so a fragment that
                    // is already attached keeps the bundle it was first given.
                    if (!hotFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "hits");
                        hotFragment.setArguments(args);
                    }
                    fragment = hotFragment;

                    break;
                case 1:
                    if (publishFragment == null) {
                        publishFragment = new ForumLatestPublishFragment();
                    }
                    if (!publishFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "postdate");
                        publishFragment.setArguments(args);
                    }
                    fragment = publishFragment;

                    break;

                case 2:
                    if (replyFragment == null) {
                        replyFragment = new ForumLatestReplyFragment();
                    }
                    if (!replyFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "lastpost");
                        replyFragment.setArguments(args);
                    }
                    fragment = replyFragment;
                    break;
            }
        } else if (type == 2) {
            orders.clear();
            orders.add("postdate");
            orders.add("hits");
            orders.add("lastpost");
            // The same three fragments as type 1, with the first two swapped.
            switch (position) {
                case 0: {
                    if (publishFragment == null) {
                        publishFragment = new ForumLatestPublishFragment();
                    }
                    if (!publishFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "postdate");
                        publishFragment.setArguments(args);
                    }
                    fragment = publishFragment;

                    break;
                }
                case 1: {
                    if (hotFragment == null) {
                        hotFragment = new Forum24HotFragment();
                    }
                    if (!hotFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "hits");
                        hotFragment.setArguments(args);
                    }
                    fragment = hotFragment;

                    break;
                }
                case 2: {
                    if (replyFragment == null) {
                        replyFragment = new ForumLatestReplyFragment();
                    }
                    if (!replyFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "lastpost");
                        replyFragment.setArguments(args);
                    }
                    fragment = replyFragment;

                    break;
                }
            }
        } else if (type == 3) {
            orders.clear();
            orders.add("lastpost");
            orders.add("hits");
            orders.add("postdate");
            // Latest replied comes first, then hot, then latest published.
            switch (position) {
                case 0: {
                    if (replyFragment == null) {
                        replyFragment = new ForumLatestReplyFragment();
                    }
                    if (!replyFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "lastpost");
                        replyFragment.setArguments(args);
                    }
                    fragment = replyFragment;

                    break;
                }
                case 1: {
                    if (hotFragment == null) {
                        hotFragment = new Forum24HotFragment();
                    }
                    if (!hotFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "hits");
                        hotFragment.setArguments(args);
                    }
                    fragment = hotFragment;

                    break;
                }
                case 2: {
                    if (publishFragment == null) {
                        publishFragment = new ForumLatestPublishFragment();
                    }
                    if (!publishFragment.isAdded()) {
                        Bundle args = new Bundle();
                        args.putString("SELECT_ORDER", "postdate");
                        publishFragment.setArguments(args);
                    }
                    fragment = publishFragment;

                    break;
                }
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at three tabs, matching the three cases in each branch of getItem.
        return 3;
    }

    public boolean canRefresh(int position) {
        boolean b = true;
        // Example: for type 3, position 1 reads hits and asks hotFragment. A fragment that has not
        // been created yet counts as true. The lookup throws if orders has not been filled yet.
        switch (orders.get(position)) {
            case "hits":
                b = hotFragment == null ? true : hotFragment.canScrollUp();
                break;
            case "postdate":
                if (publishFragment != null) {
                    b = publishFragment.canScrollUp();
                }
                break;
            case "lastpost":
                if (replyFragment != null) {
                    b = replyFragment.canScrollUp();
                }
                break;
        }
        return b;
    }

}
