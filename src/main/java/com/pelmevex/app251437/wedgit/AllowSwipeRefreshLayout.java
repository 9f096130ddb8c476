/*
 * SwipeRefreshLayout whose pull gesture can be turned off with setAllowSwipe.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;


/**
 * 可以开关下拉刷新手势的 SwipeRefreshLayout
 */
public class AllowSwipeRefreshLayout extends SwipeRefreshLayout {

    public AllowSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AllowSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean allowSwipe = true;

    public void setAllowSwipe(boolean allowSwipe) {
        this.allowSwipe = allowSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // When turned off, super is skipped, so the layout never intercepts and the child keeps
        // the whole gesture.
        return allowSwipe && super.onInterceptTouchEvent(ev);
    }
}
