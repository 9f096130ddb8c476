/*
 * ViewDragHelper lets only the last child move, horizontally between 0 and 60% of the width.
 * Releasing it starts a smooth slide that computeScroll advances frame by frame, and onLayout
 * reapplies the stored offset so a relayout keeps the current position.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单布局：第一个子视图是菜单，第二个是主内容；向右拖动主内容打开菜单。
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private final ViewDragHelper dragHelper;
    private DragListener listener;
    private View mainView;
    /**
     * Maximum offset in px, recomputed on each size change.
     */
    private int range;
    private int left;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int l, int dx) {
                return Math.max(0, Math.min(l, range));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public void onViewPositionChanged(View changedView, int l, int t, int dx, int dy) {
                left = l;
                if (listener != null) {
                    // Progress fraction, e.g. offset 300 with range 600 gives 0.5; before the
                    // first size change the range is 0, which gives 0.
                    listener.onDrag(range == 0 ? 0 : (float) l / range);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens, even near the left edge; otherwise it opens only past
                // half the range, e.g. beyond 300 of 600.
                if (xvel > 0 || left > range / 2) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of 1000 px gives a range of 600.
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mainView != null) {
            // Layout puts children back at their FrameLayout positions; shifting by left minus the
            // current left restores the dragged position.
            mainView.offsetLeftAndRight(left - mainView.getLeft());
        }
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public void open() {
        if (mainView != null && dragHelper.smoothSlideViewTo(mainView, range, 0)) {
            postInvalidateOnAnimation();
        }
        // The listener fires as soon as the slide starts, not when it finishes.
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void close() {
        if (mainView != null && dragHelper.smoothSlideViewTo(mainView, 0, 0)) {
            postInvalidateOnAnimation();
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation and requests another frame until the helper reports it is
        // finished.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
