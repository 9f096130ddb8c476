// Stand-in for the maker's utility library (com.wangjing): a list whose rows can be dragged to new places.
package com.wangjing.recyclerview_drag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.List;

public class DragRecyclerView extends RecyclerView {
    private final ItemTouchHelper touchHelper;
    private List<?> data;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int a = from.getAdapterPosition();
                int b = to.getAdapterPosition();
                if (data != null && a >= 0 && b >= 0 && a < data.size() && b < data.size()) {
                    Collections.swap(data, a, b);
                }
                if (getAdapter() != null) {
                    getAdapter().notifyItemMoved(a, b);
                }
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(this);
    }

    /** The list behind the adapter, reordered as rows are dragged. */
    public void setData(List<?> data) {
        this.data = data;
    }

    /** Starts dragging the row. */
    public void e(ViewHolder holder) {
        touchHelper.startDrag(holder);
    }
}
