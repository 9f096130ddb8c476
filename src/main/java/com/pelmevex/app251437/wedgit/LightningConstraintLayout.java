/*
 * ConstraintLayout that draws a translucent white gradient band sweeping left to right over its
 * children. start builds a 1500ms ValueAnimator whose value is stored in progress, and each update
 * triggers a redraw. dispatchDraw paints the band after the children, so it lies on top of them.
 * release cancels the animator and sets progress to -1, which stops the drawing.
 */
package com.pelmevex.app251437.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * 一道光从左到右扫过的 ConstraintLayout（广告位用）
 */
public class LightningConstraintLayout extends ConstraintLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * -1 means no sweep is running; values from 0 to 1 give the band position.
     */
    private float progress = -1;
    private boolean autoRun;

    public LightningConstraintLayout(Context context) {
        this(context, null);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (autoRun) {
            start();
        }
    }

    private void start() {
        // Cancels any running sweep first, so two animators never update progress at the same
        // time.
        release();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        // Repeats indefinitely when autoRun is set; otherwise it runs a single pass.
        animator.setRepeatCount(autoRun ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** 从头再扫一遍 */
    public void reset() {
        start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress >= 0 && getWidth() > 0) {
            float band = getWidth() / 4f;
            // The band starts fully left of the view and ends past the right edge. With width 400
            // the band is 100; progress 0 gives x -100, and progress 1 gives x 400.
            float x = -band + (getWidth() + band) * progress;
            // A new shader is needed each frame because x moves. The edges are transparent and the
            // middle is half-opaque white.
            paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[]{0x00ffffff, 0x88ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(x, 0, x + band, getHeight(), paint);
        }
    }
}
