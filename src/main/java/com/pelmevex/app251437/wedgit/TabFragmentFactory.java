/*
 * Maps a bottom-tab code to a fragment and creates a new instance on every call, so callers that
 * reuse fragments must keep the result themselves.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;

import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.fragment.ChatFragment;
import com.pelmevex.app251437.fragment.ForumFragment;
import com.pelmevex.app251437.fragment.PaiFragment;
import com.pelmevex.app251437.fragment.discover.DiscoveryFragment;
import com.pelmevex.app251437.fragment.HomeFragment;

/**
 * 主页底部标签对应的页面：1 首页，2 论坛，3 拍拍，4 消息，5 发现；其他值没有页面
 */
public class TabFragmentFactory {

    /**
     * Returns null for any tab value outside 1 to 5, so callers must check the result before
     * adding the fragment.
     */
    public static BaseFragment2 create(Context context, int tab, int index) {
        switch (tab) {
            case 1:
                return new HomeFragment();
            case 2:
                return new ForumFragment();
            case 3:
                return new PaiFragment();
            case 4:
                return new ChatFragment();
            case 5:
                return new DiscoveryFragment();
            default:
                return null;
        }
    }
}
