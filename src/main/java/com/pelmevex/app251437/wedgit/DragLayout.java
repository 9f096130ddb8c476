package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 可以拖出侧边菜单的布局
 */
public class DragLayout extends FrameLayout {

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
