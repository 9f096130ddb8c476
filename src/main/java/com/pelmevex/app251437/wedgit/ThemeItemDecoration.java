/*
 * Item decoration that puts an 8dp gap before every item except the first, on the left in a
 * horizontal list and on top otherwise.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 分类列表的间隔：横向列表条目之间 8dp，竖向列表条目之间 8dp
 */
public class ThemeItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    /**
     * Compared against LinearLayoutManager.HORIZONTAL; any other value, VERTICAL included, gives
     * top gaps.
     */
    private final int orientation;

    public ThemeItemDecoration(Context context, int orientation) {
        this.space = ScreenUtil.dp2px(context, 8);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 keeps a zero offset, so no gap appears before the first item.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
