/*
 * TextView that routes every touch through a GestureDetector and, on a double tap, calls both of
 * its listener's methods in turn.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 双击时回调的 TextView（如双击标题回到顶部）
 */
public class DoubleTapTextView extends TextView {

    /** 双击回调；实现其中一个方法即可 */
    public interface OnDoubleTapListener {
        /**
         * Both methods have empty defaults, so an implementer overrides only the one it needs.
         */
        default void onDoubleTap() {
        }

        default void onDoubleTap4() {
        }
    }

    private OnDoubleTapListener listener;
    private final GestureDetector detector;

    public DoubleTapTextView(Context context) {
        this(context, null);
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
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
                    // Runs right after onDoubleTap, so a listener that overrides both receives two
                    // calls per double tap.
                    listener.onDoubleTap4();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the same field as setOnDoubleTapListener; whichever setter runs last wins.
     */
    public void setOnDoubleTapCallback(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Consumes every event without calling the superclass, so TextView's own touch handling is
        // skipped.
        return true;
    }
}
