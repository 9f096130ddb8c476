/*
 * Hides and shows a CoordinatorLayout child by animating its translationY during vertical nested
 * scrolls. onNestedPreScroll sums dy for one direction at a time. It calls hide() once the sum
 * passes offsetStart in the positive direction, or show() once it passes offsetEnd in the negative
 * direction. show() and hide() reset the sum and can also be called directly. child is set by
 * from() and refreshed on each nested scroll, and the setters return this for chaining.
 */
package com.pelmevex.app251437.wedgit.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 跟随滚动显示 / 隐藏的 Behavior：挂在 CoordinatorLayout 的子视图（如顶部栏）上，
 * 列表向上滚过 offsetStart 像素时把视图上移隐藏，向下滚过 offsetEnd 像素时移回显示。
 * 用 {@link #from(View)} 取得（没有时新建并挂上），也可直接 show() / hide()。
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    private View child;
    private int offsetStart = 0;
    private int offsetEnd = 0;
    private long duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean hidden;
    /** 同一方向上累计的滚动距离（向上为正） */
    private int scrolled;

    public CommonBehavior() {
    }

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 视图上的 CommonBehavior；没有时新建，并在父布局是 CoordinatorLayout 时挂上 */
    public static CommonBehavior from(View view) {
        // Without CoordinatorLayout params the new behavior is never installed. It then only
        // animates through direct show() and hide() calls, and each call to from() returns a new
        // instance.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        CommonBehavior behavior = null;
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior b = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (b instanceof CommonBehavior) {
                behavior = (CommonBehavior) b;
            } else {
                behavior = new CommonBehavior();
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            }
        }
        if (behavior == null) {
            behavior = new CommonBehavior();
        }
        // Set even on a reused behavior, so the view passed most recently is the one that gets
        // animated.
        behavior.child = view;
        return behavior;
    }

    public CommonBehavior setOffsetStart(int offsetStart) {
        this.offsetStart = offsetStart;
        return this;
    }

    public CommonBehavior setOffsetEnd(int offsetEnd) {
        this.offsetEnd = offsetEnd;
        return this;
    }

    public CommonBehavior setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** 移回原位 */
    public void show() {
        hidden = false;
        scrolled = 0;
        if (child != null) {
            // Cancelling first stops a running hide animation from fighting this one.
            child.animate().cancel();
            child.animate().translationY(0).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    /** 向上移出自身高度 */
    public void hide() {
        hidden = true;
        scrolled = 0;
        if (child != null) {
            child.animate().cancel();
            // Moves up by the current height, e.g. a view 120 px tall ends at -120. A view not yet
            // laid out has height 0 and does not move.
            child.animate().translationY(-child.getHeight()).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTarget, View target, int axes) {
        this.child = child;
        // Only vertical nested scrolls are accepted, so horizontal ones never reach
        // onNestedPreScroll.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        this.child = child;
        // 方向变了就重新累计
        if ((dy > 0 && scrolled < 0) || (dy < 0 && scrolled > 0)) {
            scrolled = 0;
        }
        // With offsetStart 100, dy values of 40, 40 and 30 sum to 110 > 100, so hide() runs and
        // zeroes the sum. With the default offsets of 0, a single 1 px move in the right direction
        // toggles. consumed is never written, so the scrolling view still receives the full dy.
        scrolled += dy;
        if (!hidden && scrolled > offsetStart) {
            hide();
        } else if (hidden && -scrolled > offsetEnd) {
            show();
        }
    }
}
