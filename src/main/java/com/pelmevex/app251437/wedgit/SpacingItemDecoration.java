/*
 * Gives every RecyclerView item except adapter position 0 a top offset of 10dp, so gaps appear
 * only between items.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 列表条目之间 10dp 的间距（第一条上方不留）
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration(Context context) {
        // Converted to pixels once here, so getItemOffsets does no unit conversion.
        space = ScreenUtil.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed, and
        // that case also gets the full gap.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
