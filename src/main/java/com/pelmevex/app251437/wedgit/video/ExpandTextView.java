package com.pelmevex.app251437.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 可以展开收起的文字
 */
public class ExpandTextView extends TextView {

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
