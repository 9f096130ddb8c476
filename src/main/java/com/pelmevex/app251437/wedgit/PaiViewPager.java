package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;


/**
 * 可以禁止左右滑动的 ViewPager
 */
public class PaiViewPager extends ViewPager {

    public PaiViewPager(Context context) {
        this(context, null);
    }

    public PaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
