/*
 * Overlay FrameLayout that hides itself on the first touch and reports this through
 * OnDismissListener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 提示层：用户一触摸就隐藏并回调
 */
public class HintGestureDetectLayout extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener listener;

    public HintGestureDetectLayout(Context context) {
        this(context, null);
    }

    public HintGestureDetectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN while the layout is visible hides it, so the listener fires once per
        // showing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onDismiss();
            }
        }
        // Consumes every event, so touches that reach this layout stop here and do not pass to
        // views beneath it.
        return true;
    }
}
