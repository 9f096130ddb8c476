/*
 * Pages type-0 DisplayRules entries twenty at a time, giving each page a new EmojiPageFragment
 * built from its page index and type 0.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelmevex.app251437.fragment.forum.EmojiPageFragment;
import com.qianfan.DisplayRules;

public class ForumPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        return getForumFragment(position);
    }

    @Override
    public int getCount() {
        // Ceiling of size / 20: 45 entries give (44 + 20) / 20 = 3 pages, and an empty list gives
        // 19 / 20 = 0.
        return (DisplayRules.getAllByType(0).size() - 1 + 20) / 20;
    }

    public ForumPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public EmojiPageFragment getForumFragment(int i) {
        EmojiPageFragment fragment = new EmojiPageFragment(i, 0);
        return fragment;
    }


}
