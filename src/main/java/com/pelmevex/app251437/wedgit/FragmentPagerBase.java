/*
 * Abstract FragmentPagerAdapter base that only forwards the FragmentManager; subclasses supply the
 * pages and the count.
 */
package com.pelmevex.app251437.wedgit;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment 分页适配器基类
 */
public abstract class FragmentPagerBase extends FragmentPagerAdapter {

    public FragmentPagerBase(FragmentManager fm) {
        super(fm);
    }
}
