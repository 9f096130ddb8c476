/*
 * ViewPager that inherits the exception handling of MultiTouchViewPager and adds no behaviour of
 * its own.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;

public class FixedViewPager extends MultiTouchViewPager {

    public FixedViewPager(Context context) {
        this(context, null);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
