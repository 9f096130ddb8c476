package com.pelmevex.app251437.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;


/**
 * 自动换行的标签布局
 */
public class LabelLayout extends ViewGroup {

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
