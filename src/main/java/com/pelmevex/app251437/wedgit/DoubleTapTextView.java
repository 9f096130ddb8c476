package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 识别双击的 TextView
 */
public class DoubleTapTextView extends TextView {

    public DoubleTapTextView(Context context) {
        this(context, null);
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
