/*
 * An overlay that darkens everything outside a range picked by two draggable handles and draws a
 * moving progress line inside that range. The handles are pixel offsets startX and endX, and
 * getCropTime turns them into milliseconds, with the full width standing for at most
 * defaultTotalDuration seconds. A touch moves the handle nearest the finger and reports both
 * offsets to the listener. The tick runnable, started by resetProgress and ended by stopProgress,
 * moves the line every 50 ms.
 */
package com.pelmevex.app251437.video.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪视频的双滑块：盖在缩略图条上，左右两个把手选出一段；
 * 一屏 10 格，每格代表 durationPerGrid 毫秒，最多选 defaultTotalDuration 秒。
 * 播放时有一条进度线在选区里走过。
 */
public class TwoSideSeekBar extends View {

    public interface OnVideoStateChangeListener {
        void onPositionChanged(float startLeft, float endLeft);

        void onDragStart();

        void onDragEnd();
    }

    private static final int GRIDS = 10;
    /**
     * Cap, in seconds, on the span that the full width stands for.
     */
    private final int defaultTotalDuration = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalDuration = defaultTotalDuration;
    private float startX;
    /**
     * -1 means not set yet; onDraw and getCropTime treat it as the right edge.
     */
    private float endX = -1;
    /**
     * Pixel x of the progress line, or -1 when stopped.
     */
    private float progress = -1;
    /**
     * 0 for no drag, 1 for the start handle, 2 for the end handle.
     */
    private int dragging;
    private OnVideoStateChangeListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < 0) {
                return;
            }
            // Splits the range into cropTime/50 steps so that one pass takes about cropTime ms;
            // 5000 ms gives 100 steps.
            float step = (endX - startX) / Math.max(1, getCropTime() / 50f);
            // Past the end handle the line jumps back to the start handle.
            progress = progress + step > endX ? startX : progress + step;
            invalidate();
            postDelayed(this, 50);
        }
    };

    public TwoSideSeekBar(Context context) {
        this(context, null);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) { this.listener = listener; }
    /** 视频总时长（秒） */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
        // Puts the end handle back at the right edge for the new length.
        endX = -1;
        invalidate();
    }
    /**
     * getDurationPerGrid uses the same cap: a 30 s video gives 1000 ms per grid, a 6 s video 600
     * ms.
     */
    public int getmDefaultTotalDuration() { return defaultTotalDuration; }
    /** 一格代表的毫秒数 */
    public int getDurationPerGrid() { return Math.min(totalDuration, defaultTotalDuration) * 1000 / GRIDS; }
    /**
     * The floor of 1 px also sets the smallest gap between handles before layout.
     */
    public int getSingleWidth() { return Math.max(1, getWidth() / GRIDS); }
    public int getSingleHeight() { return Math.max(1, getHeight()); }

    /** 选中的时长（毫秒） */
    public long getCropTime() {
        float end = endX < 0 ? getWidth() : endX;
        // Width 1000, startX 200, endX 700, 30 s video: 500/1000 × 10 × 1000 = 5000 ms; 0 before
        // layout.
        return getWidth() == 0 ? 0 : (long) ((end - startX) / getWidth() * Math.min(totalDuration, defaultTotalDuration) * 1000);
    }

    /** 进度线回到选区开头并开始走 */
    public void resetProgress() {
        removeCallbacks(tick);
        progress = startX;
        post(tick);
    }

    public void stopProgress() {
        removeCallbacks(tick);
        progress = -1;
        invalidate();
    }

    public void release() {
        stopProgress();
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sets the end handle to the right edge at first draw, once the width is known.
        if (endX < 0) {
            endX = getWidth();
        }
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, startX, getHeight(), paint);
        canvas.drawRect(endX, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        float w = getSingleWidth() / 4f;
        canvas.drawRect(startX, 0, startX + w, getHeight(), paint);
        canvas.drawRect(endX - w, 0, endX, getHeight(), paint);
        if (progress >= 0) {
            canvas.drawRect(progress, 0, progress + 4, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamps the finger to the view so the handles cannot leave it.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float min = getSingleWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the closer handle; a tie goes to the end handle.
                dragging = Math.abs(x - startX) < Math.abs(x - endX) ? 1 : 2;
                if (listener != null) {
                    listener.onDragStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each handle stays at least one grid width away from the other.
                    startX = Math.min(x, endX - min);
                } else if (dragging == 2) {
                    endX = Math.max(x, startX + min);
                }
                invalidate();
                if (listener != null) {
                    listener.onPositionChanged(startX, endX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (listener != null) {
                    listener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
