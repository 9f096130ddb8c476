/*
 * Flow layout for tags: setLabels() replaces all children with one SingleLabelTextView per
 * TagsData. onMeasure and onLayout then place the visible children left to right with an 8dp gap,
 * starting a new row when the next child would pass the inner width. Both passes run the same
 * wrapping loop, so the measured height matches where the children end up; a change to one loop
 * must be made in the other too.
 */
package com.pelmevex.app251437.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.entity.my.TagsData;

import java.util.List;

/**
 * 自动换行的标签布局：子视图从左到右排列，放不下时换行
 */
public class LabelLayout extends ViewGroup {

    /**
     * Gap in pixels, used both between tags on a row and between rows.
     */
    private final int spacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = LabelLayoutUtil.dp2px(context, 8f);
    }

    /** 每个标签一个 SingleLabelTextView（文字与颜色取自 TagsData）；clickable 为是否可以点选 */
    public void setLabels(List<TagsData> labels, boolean clickable) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (TagsData tag : labels) {
            SingleLabelTextView view = new SingleLabelTextView(getContext());
            view.setText(String.valueOf(tag));
            // A color of 0 is treated as unset, so the view keeps its default text color or
            // background.
            if (tag.getTextColor() != 0) {
                view.setTextColor(tag.getTextColor());
            }
            if (tag.getBackground() != 0) {
                view.setBackgroundColor(tag.getBackground());
            }
            view.setClickable(clickable);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test keeps a child that is wider than the row on the current row when it
            // comes first, instead of wrapping it onto an empty row. Example with maxWidth 300 and
            // spacing 8: widths 100, 100, 100 give x = 0, 108, 216; the third would end at 316 >
            // 300, so it starts a new row at y = rowHeight + 8.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // No spacing is added below the last row, and the width always takes the size from the
        // spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
