/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem calls from
 * code.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;


/**
 * 不能左右滑动的 ViewPager
 */
public class NoHScrollFixedViewPager extends ViewPager {

    public NoHScrollFixedViewPager(Context context) {
        this(context, null);
    }

    public NoHScrollFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 不响应左右滑动，只能由代码切换页面 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting means child views inside the pages still receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
