/*
 * A plain TextView subclass that LabelLayout creates for each tag, with the standard code and
 * attribute constructors.
 */
package com.pelmevex.app251437.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 单个标签
 */
public class SingleLabelTextView extends TextView {

    public SingleLabelTextView(Context context) {
        this(context, null);
    }

    public SingleLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
