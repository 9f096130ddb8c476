/*
 * A SwipeRefreshLayout with two pass-through helpers. b reports whether the spinner is refreshing,
 * and hideRefresh stops the spinner; setting refreshing to false never fires the refresh listener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;


/**
 * 下拉刷新布局
 */
public class QFSwipeRefreshLayout extends SwipeRefreshLayout {

    public QFSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public QFSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 是否正在刷新 */
    public boolean b() {
        return isRefreshing();
    }

    /** 结束刷新动画 */
    public void hideRefresh() {
        setRefreshing(false);
    }
}
