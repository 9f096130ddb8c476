/*
 * Pages a FragmentPagerAdapter with one EmojiGridFragment per position. The page count is the
 * number of DisplayRules entries of type 0 divided by 20, rounded up.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app251437.fragment.pai.EmojiGridFragment;
import com.qianfan.DisplayRules;

public class PaiPagerAdapter extends FragmentPagerAdapter {
    public PaiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createPaiFragment(position);
    }

    public EmojiGridFragment createPaiFragment(int position) {
        EmojiGridFragment fragment = new EmojiGridFragment(position, 0);
        return fragment;
    }

    @Override
    public int getCount() {
        int size = DisplayRules.getAllByType(0).size();
        // Ceiling division by 20. Example: 41 entries give (40 + 20) / 20 = 3 pages, and 0 entries
        // give 0 pages.
        size = (size - 1 + 20) / 20;
        return size;
    }
}
