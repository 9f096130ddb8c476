/*
 * Moves one bound child view vertically between translation 0 (closed) and distance (open), and
 * reports its state to one listener. bindContent must run first: until then every touch falls
 * through to FrameLayout, and openGroup and closeGroup do nothing. During a drag the view follows
 * the finger through setTranslation, which clamps the position and reports progress. On release
 * moveTo animates the view to the nearer end, and the open flag and the open or close callback
 * change only when that animation ends.
 */
package com.pelmevex.app251437.activity.redpacket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the bound content of the red packet detail (RewardRedPackDetailActivity) between two
 * places: "open" slides it down to show the story banner above it, "closed" brings it back.
 * With a story (mode 2) it starts open and can be dragged or tapped shut; other modes only shift
 * the content by the given offset. Progress runs from 0 (open) to 1 (closed).
 */
public class MoveGroupView extends FrameLayout {

    public interface ViewStateListener {
        void open();

        void close();

        void onProgress(float progress);

        void onMoveFinish();
    }

    private View content;
    private boolean movable;
    private boolean open;
    /**
     * Open translation in pixels, 30% of the screen width: 324 on a 1080-pixel-wide screen.
     */
    private float distance;
    /**
     * Finger position and content translation at ACTION_DOWN; each move is applied relative to
     * these, so the content does not jump to the finger.
     */
    private float downY;
    private float downTranslation;
    private ViewStateListener listener;

    public MoveGroupView(Context context) {
        this(context, null);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindContent(View content, int mode, int offset) {
        this.content = content;
        // Only mode 2 is movable, and only then does the open flag start true; other modes are
        // placed at offset with no clamping and ignore gestures.
        movable = mode == 2;
        open = movable;
        distance = getResources().getDisplayMetrics().widthPixels * 0.3f;
        content.setTranslationY(movable ? distance : offset);
    }

    public boolean isOpen() {
        return open;
    }

    public void openGroup() {
        moveTo(true);
    }

    public void closeGroup() {
        moveTo(false);
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!movable || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTranslation = content.getTranslationY();
                // Returning true claims the gesture, so the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the view's own translation does not skew the
                // drag distance.
                setTranslation(downTranslation + event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Fires before the settle animation starts, so the open or close callback
                    // comes after it.
                    listener.onMoveFinish();
                }
                // Snaps to the nearer end: with distance 324, a release at 200 (over 162) opens
                // and a release at 150 closes. A tap with no movement settles back to the end it
                // started at and repeats that end's callback.
                moveTo(content.getTranslationY() > distance / 2);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setTranslation(float y) {
        // Clamped to [0, distance]: a drag to -40 becomes 0 and reports progress 1.
        y = Math.max(0, Math.min(distance, y));
        content.setTranslationY(y);
        if (listener != null) {
            listener.onProgress(1 - y / distance);
        }
    }

    private void moveTo(final boolean toOpen) {
        if (!movable || content == null) {
            return;
        }
        // Starts from the current translation, so a call during a drag or another animation
        // continues from where the view is.
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationY(), toOpen ? distance : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslation((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flag changes only here, so isOpen reports the old state while the animation
                // runs.
                open = toOpen;
                if (listener != null) {
                    if (toOpen) {
                        listener.open();
                    } else {
                        listener.close();
                    }
                }
            }
        });
        animator.start();
    }
}
