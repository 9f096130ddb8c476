/*
 * setViewPager reads the adapter's page count, builds one 6dp dot per page and registers a page
 * listener that recolors the dots on each selection. select rebuilds the dots first whenever the
 * adapter's count differs from the stored one, so data changes show up on the next page switch.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页的点高亮；只有一页时不显示。
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * Page count the dots were last built for; select compares it with the adapter's count.
     */
    private int count;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        setCount(adapter == null ? 0 : adapter.getCount());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colors the page already showing, because the listener only fires on later selections.
        select(pager.getCurrentItem());
    }

    private void setCount(int n) {
        count = n;
        removeAllViews();
        int size = ScreenUtil.dp2px(getContext(), 6);
        // The n > 1 test is in the loop condition, so with 0 or 1 pages removeAllViews leaves the
        // layout empty.
        for (int i = 0; i < n && n > 1; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
    }

    private void select(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != count) {
            setCount(viewPager.getAdapter().getCount());
        }
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The modulo maps positions past the last dot back into range, e.g. position 7 with 5
            // dots highlights dot 2.
            dot.setColor(i == position % Math.max(1, getChildCount()) ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
