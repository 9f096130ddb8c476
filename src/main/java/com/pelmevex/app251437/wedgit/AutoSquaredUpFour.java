/*
 * Lays out up to four images in one or two equal-width columns of equal-height cells and makes its
 * height equal its width. setDatas rebuilds all children and ignores entries past the fourth. Each
 * URL comes from AutoSudokuLinearLayout.urlOf.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 方形的缩略图：1 张占满；2 张左右各半；3 张左一右二；4 张田字格
 */
public class AutoSquaredUpFour extends LinearLayout {

    public AutoSquaredUpFour(Context context) {
        this(context, null);
    }

    public AutoSquaredUpFour(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private SimpleDraweeView image(Object item) {
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setImageURI(Uri.parse(AutoSudokuLinearLayout.urlOf(item)));
        return view;
    }

    private LinearLayout column(List<?> items, int from, int to) {
        LinearLayout col = new LinearLayout(getContext());
        col.setOrientation(VERTICAL);
        for (int i = from; i < to; i++) {
            // Zero height with weight 1 splits each column evenly.
            col.addView(image(items.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        return col;
    }

    public void setDatas(List<?> items) {
        removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        int n = Math.min(4, items.size());
        // Index ranges per count: 1 → [0,1); 2 → [0,1) and [1,2); 3 → [0,1) and [1,3); 4 → [0,2)
        // and [2,4).
        View left = n == 4 ? column(items, 0, 2) : column(items, 0, 1);
        addView(left, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (n > 1) {
            View right = n == 2 ? column(items, 1, 2) : column(items, n == 4 ? 2 : 1, n);
            addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
