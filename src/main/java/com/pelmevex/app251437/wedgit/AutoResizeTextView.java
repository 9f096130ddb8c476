/*
 * TextView that shrinks its font size after measuring until the text fits on one line.
 */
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

    /** 一行放不下时缩小字号，最小 8sp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float min = 8 * getResources().getDisplayMetrics().scaledDensity;
        // Lowers the size 1 px per pass and measures the whole text as one line; with
        // scaledDensity 3 the floor is 24 px. The loop stops once the text fits, at the floor, or
        // when no width is available.
        while (available > 0 && getTextSize() > min && getPaint().measureText(getText().toString()) > available) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }
}
