/*
 * RecyclerView that caps the width it is measured with at three quarters of the screen width.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;


/**
 * 限制最大宽度的 RecyclerView
 */
public class MaxWidthRecyclerView extends RecyclerView {

    public MaxWidthRecyclerView(Context context) {
        this(context, null);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 宽度最多为屏幕宽度的 3/4 */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer arithmetic; a 1080px-wide screen gives 810.
        int max = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        if (MeasureSpec.getSize(widthSpec) > max) {
            // Keeps the original mode, so EXACTLY becomes exactly the cap and AT_MOST becomes at
            // most the cap.
            widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
