/*
 * Keeps the page that currently supplies the scrollable view and reports whether that view is at
 * its top. ScrollableLayout checks this before it lets a downward drag pull its header back. Each
 * set call replaces the page, and isTop reads it on every query.
 */
package com.pelmevex.app251437.wedgit.scrollablelayoutlib;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 记住当前可滚动的子视图（由页面提供），并判断它是否已滚到顶部
 */
public class ScrollableHelper {

    /** 提供当前可滚动视图的页面 */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public interface ScrollableChild extends ScrollableContainer {
    }

    private ScrollableContainer current;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        current = container;
    }

    public void setCurrentScrollableChild(Object child) {
        // Any object that is not a ScrollableContainer, null included, clears the current page, so
        // isTop then reports true.
        current = child instanceof ScrollableContainer ? (ScrollableContainer) child : null;
    }

    /** 当前子视图是否在顶部（没有子视图时算在顶部） */
    public boolean isTop() {
        View view = current == null ? null : current.getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return !view.canScrollVertically(-1);
        }
        return !view.canScrollVertically(-1);
    }
}
