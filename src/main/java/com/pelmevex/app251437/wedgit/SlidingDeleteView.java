/*
 * A row that slides left to reveal buttons. The single child is a horizontal layout whose first
 * child is sized to this view's width, and everything after it is the menu. On release, the row
 * snaps fully open or closed depending on how far it was scrolled. A snap to open notifies the
 * listener, and a touch-down tells the listener which row is being handled.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出右侧删除按钮的条目：内容为一个横向布局，第一个子视图宽度等于条目宽度，后面是按钮。
 * 松手时按滑动距离打开或关闭；打开时回调 SlidingButtonListener。
 */
public class SlidingDeleteView extends HorizontalScrollView {

    public interface SlidingButtonListener {
        /** 开始滑动的条目 */
        void setOpenedSlideView(android.view.View view);

        void onSlidingOpened(SlidingDeleteView view);
    }

    private SlidingButtonListener listener;

    public SlidingDeleteView(Context context) {
        this(context, null);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    private int menuWidth() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return 0;
        }
        // The menu width is the content width beyond the visible width. For example, content of
        // 1280px in a 1080px view gives 200, and content that is no wider gives 0.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            ((ViewGroup) getChildAt(0)).getChildAt(0).getLayoutParams().width = r - l;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.setOpenedSlideView(this);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The row opens once it has scrolled past half the menu width. With a 200px menu,
            // scrollX 101 snaps open to 200, while 100 closes it.
            if (getScrollX() > menuWidth() / 2) {
                smoothScrollTo(menuWidth(), 0);
                if (listener != null) {
                    listener.onSlidingOpened(this);
                }
            } else {
                closeMenu();
            }
            // Consuming the release keeps the base class from handling it, so no fling follows the
            // snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
