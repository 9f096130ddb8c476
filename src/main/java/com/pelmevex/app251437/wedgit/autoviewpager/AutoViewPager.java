/*
 * Pages forward on a timer while the view is attached to a window. start() schedules a task that
 * reposts itself and reports the current page to the listener; stop() removes that task. A press
 * stops paging, and a release or cancel starts it again. Attach and detach call start() and
 * stop(), so the timer only runs while the view is in a window.
 */
package com.pelmevex.app251437.wedgit.autoviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：显示在窗口上时每 4 秒翻一页，手指按住时暂停；
 * 每次重新开始轮播时回调当前页码。
 */
public class AutoViewPager extends ViewPager {

    public interface OnRestartListener {
        void onRestart(int position);
    }

    private OnRestartListener restartListener;
    private boolean running;

    /**
     * Wraps from the last page back to the first: with 3 pages, item 2 goes to (2+1)%3 = 0. The
     * task reposts itself even with 0 or 1 pages, so the loop keeps running until stop().
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, 4000);
        }
    };

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRestartListener(OnRestartListener listener) {
        restartListener = listener;
    }

    public void start() {
        // Clearing any pending task first keeps exactly one in the queue. Without this, repeated
        // start() calls, such as one on each finger lift, would stack callbacks and page faster.
        stop();
        running = true;
        postDelayed(next, 4000);
        if (restartListener != null) {
            restartListener.onRestart(getCurrentItem());
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }
}
