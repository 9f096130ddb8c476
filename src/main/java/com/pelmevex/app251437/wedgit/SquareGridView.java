/*
 * GridView that ignores the height it is offered and measures itself tall enough for all of its
 * rows.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;


/**
 * 方格 GridView（高度随内容展开）
 */
public class SquareGridView extends GridView {

    public SquareGridView(Context context) {
        this(context, null);
    }

    public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 在滚动容器里展开全部行 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by AT_MOST with Integer.MAX_VALUE >> 2, the largest size
        // that fits beside a MeasureSpec's two mode bits, so GridView measures every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
