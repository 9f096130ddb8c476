/*
 * LinearLayout subclass that adds only a click-callback interface for radar items. Both
 * constructors defer to LinearLayout, and the callback is given the clicked view with its
 * position.
 */
package com.pelmevex.app251437.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 雷达上散落的结果的容器；点击某一项回调 RippleClickListener
 */
public class RandomLinearlayout extends LinearLayout {

    public interface RippleClickListener {
        void onRippleViewClicked(View view, int position);
    }

    public RandomLinearlayout(Context context) {
        this(context, null);
    }

    public RandomLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
