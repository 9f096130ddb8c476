/*
 * ViewPager that steps pages through a single Runnable, which reposts itself while auto is set.
 * startAutoScroll and stopAutoScroll toggle the loop, and detaching stops it.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：每 4 秒翻到下一页，到最后一页后回到第一页
 */
public class CyclePaiViewPager extends ViewPager {

    /**
     * When positive, overrides the adapter's count for wrapping; 0 falls back to the adapter.
     */
    private int itemCount;
    private int pagerType;
    private boolean auto;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = itemCount > 0 ? itemCount : getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // With 5 pages, page 4 moves to page 0; with one page or none it only reschedules.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (auto) {
                postDelayed(this, 4000);
            }
        }
    };

    public CyclePaiViewPager(Context context) {
        this(context, null);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** 页面的样式类型，由适配器使用 */
    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public int getPagerType() {
        return pagerType;
    }

    public void startAutoScroll() {
        // Clears any pending step first, so repeated calls never stack callbacks.
        stopAutoScroll();
        auto = true;
        postDelayed(next, 4000);
    }

    public void stopAutoScroll() {
        auto = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view keeps no posted callbacks.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
