/*
 * FrameLayout subclass that adds nothing beyond its two constructors.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 向下拖动退出的布局
 */
public class DragOutLayout extends FrameLayout {

    public DragOutLayout(Context context) {
        this(context, null);
    }

    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
