/*
 * Image view with its own zoom and pan. The base matrix fits the drawable centered in the view,
 * supp holds the user's zoom and pan on top of that, and apply() combines the two into the matrix
 * that is drawn. Pinch, drag and double-tap gestures change only supp. fit() recomputes base and
 * clears supp whenever the drawable or the view size changes, so every new image or resize starts
 * fitted. getScale() reads supp alone, so 1 means the fitted size.
 */
package com.pelmevex.app251437.wedgit.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放（1 到 4 倍）、拖动、双击在 1 倍与 2.5 倍之间切换；图片初始居中完整显示。
 */
public class PhotoView extends ImageView {

    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = getScale() * d.getScaleFactor();
                // A step that would leave 1..4 is dropped, not clamped: at 3.8, a factor of 1.1
                // would give 4.18, so nothing changes.
                if (scale >= 1f && scale <= 4f) {
                    supp.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                    apply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // Dragging pans only while zoomed in. dx and dy are the distance scrolled
                    // since the last event, so they are negated to move the image with the finger.
                    supp.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1 returns to the fitted size; otherwise the image zooms
                // 2.5x around the tap point.
                if (getScale() > 1f) {
                    supp.reset();
                } else {
                    supp.postScale(2.5f, 2.5f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /** 当前放大倍数（相对完整显示） */
    public float getScale() {
        float[] v = new float[9];
        supp.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        supp.reset();
        // Without a drawable of positive intrinsic width, or before layout gives the view a width,
        // base stays the identity matrix.
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        // postConcat applies supp after base, so zoom focus points and drag distances are in view
        // coordinates.
        draw.postConcat(supp);
        setImageMatrix(draw);
    }

    /** 回到完整显示 */
    /** 缩放控制者（即本视图：update() 重置缩放，setOnLongClickListener 设长按） */
    public PhotoView getAttacher() {
        return this;
    }

    public void update() {
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, asks the parent not to intercept touches, so a drag pans the image instead
        // of scrolling the parent.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes the event so that both detectors see the whole gesture.
        return true;
    }
}
