package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


/**
 * 识别双击的 RelativeLayout
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
