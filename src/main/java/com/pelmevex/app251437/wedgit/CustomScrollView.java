/*
 * ScrollView that reports to a single listener on every scroll change whether the bottom of its
 * first child is in view.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时回调是否已到底部
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isBottom);
    }

    /**
     * Empty subtype, accepted wherever the parent interface is.
     */
    public interface ScrollToBottomListener extends OnScrollToBottomListener {
    }

    private OnScrollToBottomListener listener;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getChildCount() > 0) {
            // Fires with true or false on every change, not only on reaching the end; e.g. a 2000
            // px child, an 800 px view and scrollY 1200 give true.
            listener.onScrollToBottom(t + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }
}
