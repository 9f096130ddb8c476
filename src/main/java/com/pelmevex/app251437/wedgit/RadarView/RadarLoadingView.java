/*
 * Draws three faint rings, and while scanning, a rotating sweep-gradient disc. A posted Runnable
 * advances the angle and re-posts itself every 16 ms while scanning is true. startSearch and
 * stopSearch flip that flag, start or cancel the loop, and notify the listener exactly once per
 * change.
 */
package com.pelmevex.app251437.wedgit.RadarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达扫描动画：扫描时一道扇形光绕中心旋转
 */
public class RadarLoadingView extends View {

    /** 扫描开始与结束的回调 */
    public interface LoadingStateListener {
        void onLoadingStart();

        void onLoadingStop();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean scanning;
    private LoadingStateListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each step adds 4 degrees, so a full turn takes 90 steps, or about 1.44 seconds at
            // best.
            angle = (angle + 4) % 360;
            invalidate();
            if (scanning) {
                postDelayed(this, 16);
            }
        }
    };

    public RadarLoadingView(Context context) {
        this(context, null);
    }

    public RadarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingStateChangedListener(LoadingStateListener listener) {
        this.listener = listener;
    }

    public void startSearch() {
        // The guard keeps a second start from posting a second tick loop, which would double the
        // speed, and from firing onLoadingStart twice.
        if (!scanning) {
            scanning = true;
            post(tick);
            if (listener != null) {
                listener.onLoadingStart();
            }
        }
    }

    public void stopSearch() {
        if (scanning) {
            scanning = false;
            // The pending tick is cancelled and one redraw is forced, so the sweep disappears even
            // though no further tick runs.
            removeCallbacks(tick);
            invalidate();
            if (listener != null) {
                listener.onLoadingStop();
            }
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // The shader left from the previous frame's sweep must be cleared, or it would paint the
        // rings.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x3315bfff);
        for (int i = 1; i <= 3; i++) {
            // Rings sit at one, two and three thirds of the radius. For example, a 300x200 view
            // has centre (150,100) and radius 100, giving rings of about 33, 67 and 100.
            canvas.drawCircle(cx, cy, r * i / 3, paint);
        }
        if (scanning) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, 0x8815bfff));
            canvas.save();
            // Rotating the canvas, not the gradient, turns the sweep by angle around the centre;
            // restore undoes the rotation for later drawing.
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, r, paint);
            canvas.restore();
        }
    }
}
