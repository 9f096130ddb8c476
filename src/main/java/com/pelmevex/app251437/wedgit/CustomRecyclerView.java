/*
 * RecyclerView subclass whose only addition is a short alias for registering a scroll listener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView（在滚动容器里使用）
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 添加滚动监听 */
    public void a(OnScrollListener listener) {
        // Adds rather than replaces, so each call registers another listener next to the existing
        // ones.
        addOnScrollListener(listener);
    }
}
