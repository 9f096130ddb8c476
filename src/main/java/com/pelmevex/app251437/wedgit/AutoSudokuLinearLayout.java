package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


/**
 * 九宫格图片布局
 */
public class AutoSudokuLinearLayout extends LinearLayout {

    public AutoSudokuLinearLayout(Context context) {
        this(context, null);
    }

    public AutoSudokuLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
