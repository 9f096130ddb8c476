/*
 * ViewFlipper that cycles its children every 3 s with fade animations; setViews replaces them.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 滚动公告：几条内容每 3 秒向上切换一次
 */
public class AutoTextView extends ViewFlipper {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setViews(List<View> views) {
        // Stops first so flipping never runs while the old children are removed.
        stopFlipping();
        removeAllViews();
        for (View v : views) {
            addView(v);
        }
        // A single view stays still, and an empty list shows nothing.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
