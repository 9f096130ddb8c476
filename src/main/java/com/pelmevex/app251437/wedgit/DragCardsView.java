/*
 * FrameLayout subclass that adds nothing beyond its two constructors.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 可以左右拖走的卡片堆
 */
public class DragCardsView extends FrameLayout {

    public DragCardsView(Context context) {
        this(context, null);
    }

    public DragCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
