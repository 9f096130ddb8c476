package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


/**
 * 最多四张图片的方格布局
 */
public class AutoSquaredUpFour extends LinearLayout {

    public AutoSquaredUpFour(Context context) {
        this(context, null);
    }

    public AutoSquaredUpFour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
