/*
 * FrameLayout that passes the same window insets to every child.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;


/**
 * 处理窗口 insets 的 FrameLayout
 */
public class WindowInsertFrameLayout extends FrameLayout {

    public WindowInsertFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsertFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 把窗口 insets 分发给每个子视图 */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Every child receives the full insets, even after an earlier child consumes them. This
        // layout's own onApplyWindowInsets is not called, and the insets are returned unchanged.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
