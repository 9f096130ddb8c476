package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 带下拉刷新和加载更多的列表
 */
public class QfPullRefreshRecycleView extends FrameLayout {

    public QfPullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
