package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 文字放不下时自动缩小字号的 TextView
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
