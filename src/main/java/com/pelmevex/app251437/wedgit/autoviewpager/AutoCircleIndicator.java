/*
 * Subclass of CircleIndicator that adds no behaviour of its own; the one-argument constructor
 * passes null attributes to the two-argument one.
 */
package com.pelmevex.app251437.wedgit.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmevex.app251437.wedgit.CircleIndicator;

/**
 * 自动轮播的圆点指示器
 */
public class AutoCircleIndicator extends CircleIndicator {

    public AutoCircleIndicator(Context context) {
        this(context, null);
    }

    public AutoCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
