/*
 * RelativeLayout that feeds every touch into a GestureDetector and reports double taps to one
 * listener. b wraps a no-argument DoubleClickListener into that same listener slot.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 双击时回调的 RelativeLayout
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    public interface OnDoubleTapListener {
        void onDoubleTap(View view);
    }

    /** 双击回调（无参数） */
    public interface DoubleClickListener {
        void a();
    }

    private OnDoubleTapListener listener;
    private final GestureDetector detector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture, which
                // double-tap detection needs.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(DoubleTapRelativeLayout.this);
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any listener set through setOnDoubleTapListener, because both share one field.
     */
    public void b(final DoubleClickListener l) {
        setOnDoubleTapListener(new OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View view) {
                l.a();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Consumes every event without calling the superclass, so the parent never gets these
        // touches back.
        return true;
    }
}
