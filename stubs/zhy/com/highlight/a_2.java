// Stand-in for Highlight's shortened HighLight (a_2): a dimmed overlay with holes over chosen views and a tip layout beside each.
package zhy.com.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Places a tip: gets the space right and below the view, the view's rect, and fills the margins. */
    public interface d {
        void a(float rightMargin, float bottomMargin, RectF rect, c marginInfo);
    }

    /** Tip margins in the overlay: a top, b left, c right, d bottom. */
    public static class c {
        public float a;
        public float b;
        public float c;
        public float d;
    }

    private static class Item {
        int viewId;
        int layoutId;
        d callback;
        zhy.com.highlight.b.b shape;
        RectF rect;
    }

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private View anchor;
    private FrameLayout overlay;

    public a_2(Context context) {
        this.context = context;
    }

    /** The view whose window the overlay covers. */
    public a_2 a(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public a_2 a(int viewId, int layoutId, d callback, zhy.com.highlight.b.b shape) {
        Item item = new Item();
        item.viewId = viewId;
        item.layoutId = layoutId;
        item.callback = callback;
        item.shape = shape;
        items.add(item);
        return this;
    }

    /** Shows the overlay; a tap on it removes it. */
    public void d() {
        // With no anchor set nothing is shown here, whereas the library falls back to the
        // activity's content view as its anchor.
        if (overlay != null || anchor == null) {
            return;
        }
        View root = anchor.getRootView();
        final ViewGroup host = root instanceof FrameLayout ? (ViewGroup) root : (ViewGroup) anchor;
        int[] hostAt = new int[2];
        host.getLocationInWindow(hostAt);
        final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlay = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                // The mask colour is fixed here, while the library uses this colour only as a
                // default that maskColor can change.
                canvas.drawColor(0xCC000000);
                for (Item item : items) {
                    if (item.rect != null) {
                        item.shape.a(canvas, clear, item.rect);
                    }
                }
                canvas.restoreToCount(save);
                super.dispatchDraw(canvas);
            }
        };
        overlay.setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Item item : items) {
            View target = anchor.findViewById(item.viewId);
            if (target == null) {
                continue;
            }
            int[] at = new int[2];
            target.getLocationInWindow(at);
            item.rect = new RectF(at[0] - hostAt[0], at[1] - hostAt[1], at[0] - hostAt[0] + target.getWidth(),
                    at[1] - hostAt[1] + target.getHeight());
            c margins = new c();
            item.callback.a(host.getWidth() - item.rect.right, host.getHeight() - item.rect.bottom, item.rect, margins);
            View tip = inflater.inflate(item.layoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tip.getLayoutParams().width,
                    tip.getLayoutParams().height);
            lp.gravity = (margins.c != 0 && margins.b == 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (margins.d != 0 && margins.a == 0 ? Gravity.BOTTOM : Gravity.TOP);
            lp.setMargins((int) margins.b, (int) margins.a, (int) margins.c, (int) margins.d);
            overlay.addView(tip, lp);
        }
        // Any tap on the overlay always removes it here; the library can be told with
        // intercept(false) to let taps through instead.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e();
            }
        });
        host.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay. */
    public void e() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }
}
