/*
 * View that fills an upward-pointing triangle spanning its full bounds, in the colour given to
 * setColor.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Path;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.view.View;


/**
 * 三角形
 */
public class TriangleView extends View {

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The paint keeps its default colour until setColor is called.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** 尖朝上的三角形 */
    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The apex is at top centre and the base runs along the bottom edge; in a 40x20 view the
        // corners are (20,0), (40,20) and (0,20).
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
