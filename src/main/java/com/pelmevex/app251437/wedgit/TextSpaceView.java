package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 字间距可调的 TextView
 */
public class TextSpaceView extends TextView {

    public TextSpaceView(Context context) {
        this(context, null);
    }

    public TextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
