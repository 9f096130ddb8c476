// Stand-in for Highlight's shortened circle light shape (b.b): clears a circle around the highlighted view.
package zhy.com.highlight.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class b {
    public void a(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
    }
}
