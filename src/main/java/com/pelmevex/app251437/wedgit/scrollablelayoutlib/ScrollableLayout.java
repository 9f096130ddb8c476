/*
 * A vertical layout that scrolls itself by up to maxY pixels, the header height minus the toolbar
 * height, before the inner list gets the drag. onMeasure grows the layout by maxY so the content
 * still fills the screen once the header is hidden. dispatchTouchEvent takes the moves that should
 * shift the header, and scrollTo clamps every scroll to 0..maxY and reports it.
 */
package com.pelmevex.app251437.wedgit.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖直布局：第一个子视图是头部，向上滑时先把头部滑出去，之后由当前页面的列表滚动；
 * 列表回到顶部后再向下滑，头部滑回来。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener listener;
    private boolean canScroll = true;
    private float lastY;
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() { return helper; }
    public void setOnScrollListener(OnScrollListener listener) { this.listener = listener; }
    public void setCanScroll(boolean canScroll) { this.canScroll = canScroll; }
    public int getMaxY() { return maxY; }

    private int toolbarHeight;

    /** 顶部悬浮工具栏的高度：头部最多上滑到露出这段高度为止 */
    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = Math.max(0, toolbarHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with unlimited height so that its full natural height is
            // known, whatever spec the parent passes.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, header.getMeasuredHeight() - toolbarHeight);
            // Example: a 1920 px spec, a 600 px header and a 150 px toolbar give a maxY of 450 and
            // an exact height of 2370 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, and lastY is updated on every move, so
                // each step scrolls only by the distance since the previous event.
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                boolean up = dy > 0;
                // Upward drags are taken while the header is not yet fully hidden, and downward
                // ones only once the inner list is at its top, so the list scrolls back first.
                if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && helper.isTop())) {
                    scrollBy(0, (int) dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (listener != null) {
            listener.onScroll(clamped, maxY);
        }
    }
}
