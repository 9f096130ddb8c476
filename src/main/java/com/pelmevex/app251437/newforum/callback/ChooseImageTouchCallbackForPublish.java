/*
 * Drag-and-drop rules for a RecyclerView driven by ItemTouchHelper, with long-press drag and no
 * swipe. The last item is frozen at every list size. getMovementFlags blocks that row from being
 * picked up, and onMove refuses any hop that starts or ends there. Accepted position pairs go to
 * the supplied ItemTouchAdapter. Grids allow all four directions, while other layouts allow only
 * left and right.
 */
package com.pelmevex.app251437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description:ChooseImageTouchCallbackForPublish<br>
 **/
public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {
    /**
     * Receives accepted moves and swipe positions; it is set once, in the constructor.
     */
    private ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private ChooseImageTouchCallbackForPublish.OnDragListener onDragListener;

    public ChooseImageTouchCallbackForPublish(ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // There is no item-count condition here, so the last item is always frozen. With 3 items,
        // position 2 gets flags 0. With a single item, that item is position 0 and cannot be
        // dragged either.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return makeMovementFlags(0, 0);
        } else {
            // 设置拖拽方向为上下左右
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Four directions for grids, because neighbours sit both beside and above or
                // below; 0 means no swipe directions.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        , 0);
            } else {
                // 设置拖拽方向为左右
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //  不开启滑动删除
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 开启长按拖拽
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
            float dY, int actionState, boolean isCurrentlyActive) {
        // Swipe frames are skipped; drag frames go to the base class, which translates the dragged
        // view.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
            RecyclerView.ViewHolder targetViewHolder) {
        int srcPosition = srcViewHolder.getAdapterPosition();
        int targetPosition = targetViewHolder.getAdapterPosition();
        // Both ends are checked. Refusing only the source would still let a dragged item land on
        // the last slot and displace it.
        if (srcPosition == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        if (targetPosition == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        // Positions are read at this hop and passed on unchanged; returning true tells
        // ItemTouchHelper the move took effect.
        itemTouchAdapter.onMove(srcPosition, targetPosition,srcViewHolder);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Forwards the adapter position unchanged.
        itemTouchAdapter.onSwiped(pos);
    }

    /**
     * Contract for the list owner; this class calls only onMove and onSwiped on it.
     */
    public interface ItemTouchAdapter {
        // 数据交换
        void onMove(int srcPosition, int targetPosition,RecyclerView.ViewHolder srcViewHolder);
        // 数据删除
        void onSwiped(int position);
        //拖动开始

        void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);
        //拖动结束

        void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(ChooseImageTouchCallbackForPublish.OnDragListener onDragListener){
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener{
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);
        void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }
}
