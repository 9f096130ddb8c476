/*
 * ListView that turns scroll-state changes into start and end callbacks, set through
 * setScrollStateListener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 带快速滚动索引的 ListView（适配器实现 SectionIndexer 时按分组字母滚动），回调滚动开始与结束
 */
public class IndexableListView extends ListView {

    public interface ScrollStateListener {
        void onScrollStart();

        void onScrollEnd();
    }

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any OnScrollListener already set. The listener is called without a null check, so
     * it must not be null.
     */
    public void setScrollStateListener(final ScrollStateListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // IDLE maps to onScrollEnd. Both TOUCH_SCROLL and FLING map to onScrollStart, so
                // onScrollStart can fire twice in a row when a drag turns into a fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    listener.onScrollEnd();
                } else {
                    listener.onScrollStart();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

}
