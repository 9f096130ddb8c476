/*
 * Pages type-0 DisplayRules entries twenty at a time, creating a new EmojiSelectFragment for each
 * page from its page index and type 0.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelmevex.app251437.fragment.forum.EmojiSelectFragment;
import com.qianfan.DisplayRules;

public class ForumTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        return getBoardFragment(position);
    }

    @Override
    public int getCount() {
        // Rounds size / 20 up: 20 entries give 39 / 20 = 1 page, 21 give 2, and an empty list
        // gives 0.
        return (DisplayRules.getAllByType(0).size() - 1 + 20) / 20;
    }

    public ForumTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public EmojiSelectFragment getBoardFragment(int i) {
        EmojiSelectFragment fragment = new EmojiSelectFragment(i, 0);
        return fragment;
    }


}
