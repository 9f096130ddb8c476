/*
 * Horizontal tab strip bound to a ViewPager. setViewPager creates one equal-width TextView per
 * adapter page, titled by getPageTitle, and adds a page-change listener. That listener keeps
 * current and offset in step with scrolling for the indicator, restyles the tabs on selection and
 * forwards every callback to the delegate. updateTabs applies colour, size and bold from current,
 * and onDraw paints a 2dp indicator under the current tab that slides toward the next tab during a
 * swipe.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 跟随 ViewPager 的标签条：标签文字取自适配器的 getPageTitle，点击切换页面，当前页下方有指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Receives every page-change callback after the strip has updated itself; it can be set before
     * or after setViewPager.
     */
    private ViewPager.OnPageChangeListener delegate;
    /**
     * Index the indicator starts from; during a swipe this is the left page reported by
     * onPageScrolled.
     */
    private int current;
    /**
     * Fraction from 0 to 1 of the distance from current toward the next tab.
     */
    private float offset;
    private int textColor = Color.BLACK;
    private int unselectTextColor = Color.GRAY;
    private float selectTextSize = 15;
    private float unselectTextSize = 15;
    /** 0 不加粗，1 选中的加粗，2 全部加粗 */
    private int textBold;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport, so the weighted tabs stretch across the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(Color.parseColor("#15bfff"));
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setUnselectTextColor(int color) {
        unselectTextColor = color;
        updateTabs();
    }

    /** 选中标签的字号（sp） */
    public void setTextsize(float sp) {
        // Applies to existing tabs immediately through updateTabs; setters called before
        // setViewPager take effect when the tabs are built.
        selectTextSize = sp;
        updateTabs();
    }

    /** 未选中标签的字号（sp） */
    public void setTextUnselectSize(int sp) {
        unselectTextSize = sp;
        updateTabs();
    }

    /** 0 不加粗，1 选中的加粗，2 全部加粗 */
    public void setTextBold(int mode) {
        textBold = mode;
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Rebuilds the tabs. Each call adds another page-change listener to the pager, and earlier
        // listeners are not removed.
        tabs.removeAllViews();
        // With no adapter there are no tabs, so the pager needs its adapter before this call.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 15sp is only the initial size; updateTabs at the end replaces it with the configured
            // sizes.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int p = ScreenUtil.dp2px(getContext(), 12);
            tab.setPadding(p, 0, p, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe toward the previous page, position is already that page, so
                // current can differ from the selected page until onPageSelected runs.
                current = position;
                offset = positionOffset;
                invalidate();
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                // Text styling changes only on selection, not during a drag.
                updateTabs();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        // Syncs with the pager's current page before the first styling pass.
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? textColor : unselectTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : unselectTextSize);
            // Mode 2 bolds every tab, mode 1 bolds only the selected tab, and any other value
            // bolds none.
            tab.getPaint().setFakeBoldText(textBold == 2 || (textBold == 1 && selected));
            tab.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.getChildCount() == 0) {
            return;
        }
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft(), right = tab.getRight();
        // Moves both edges toward the next tab. With the tab at 0..200, the next at 200..350 and
        // offset 0.5, the bar spans 100..275.
        if (offset > 0 && current + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // 2dp bar along the bottom edge of the strip.
        int h = ScreenUtil.dp2px(getContext(), 2);
        canvas.drawRect(left, getHeight() - h, right, getHeight(), paint);
    }
}
