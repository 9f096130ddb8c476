/*
 * Plain ViewPager subclass; both constructors pass straight through with no added behavior.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;


/**
 * 循环轮播的 ViewPager
 */
public class CycleViewPager extends ViewPager {

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
