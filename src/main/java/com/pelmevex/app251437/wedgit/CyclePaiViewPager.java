package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;


/**
 * 自动轮播的 ViewPager
 */
public class CyclePaiViewPager extends ViewPager {

    public CyclePaiViewPager(Context context) {
        this(context, null);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
