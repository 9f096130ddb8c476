/*
 * SimpleDraweeView that routes every touch through a GestureDetector and reports double taps
 * through DoubleTapTextView's listener interface.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 双击时回调的 SimpleDraweeView
 */
public class DoubleTapSimpleDraweeView extends SimpleDraweeView {

    /**
     * Of that interface only onDoubleTap() is called here, so a listener that overrides only
     * onDoubleTap4() is never notified by this view.
     */
    private DoubleTapTextView.OnDoubleTapListener listener;
    private final GestureDetector detector;

    public DoubleTapSimpleDraweeView(Context context) {
        this(context, null);
    }

    public DoubleTapSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(DoubleTapTextView.OnDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true without calling the superclass, so the image view's own touch handling
        // never runs.
        return true;
    }
}
