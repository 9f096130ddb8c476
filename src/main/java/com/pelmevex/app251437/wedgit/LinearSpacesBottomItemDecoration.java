/*
 * RecyclerView decoration that puts a bottom offset of space under each item; the last item gets
 * an offset of zero unless includeLast is true.
 */
package com.pelmevex.app251437.wedgit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表每个条目下方留出间距；includeLast 为 false 时最后一条不留
 */
public class LinearSpacesBottomItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeLast;

    public LinearSpacesBottomItemDecoration(int space, boolean includeLast) {
        this.space = space;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is the final position by the state's item count; with 5 items this is
        // position 4.
        boolean last = position == state.getItemCount() - 1;
        outRect.bottom = last && !includeLast ? 0 : space;
    }
}
