// Stand-in for CrossAnimationButton: a round button drawing a cross that turns 45 degrees to a close mark when selected.
package net.archeryc.crossanimationbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws two white round-capped 2dp lines, each half the shorter side long; rotation animates only
 * when selection changes.
 */
public class CrossAnimationButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrossAnimationButton(Context context) {
        this(context, null);
    }

    public CrossAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected != isSelected()) {
            animate().rotation(selected ? 45 : 0).start();
        }
        super.setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float arm = Math.min(cx, cy) / 2;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
    }
}
