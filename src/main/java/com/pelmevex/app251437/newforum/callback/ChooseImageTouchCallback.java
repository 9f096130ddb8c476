/*
 * Drag-and-drop rules for a RecyclerView driven by ItemTouchHelper. A long press starts a drag and
 * swiping is off. The last item stays in place while the adapter holds fewer than nine items.
 * getMovementFlags decides which rows may be picked up and in which directions. onMove then checks
 * both ends of each hop and passes accepted position pairs to the supplied ItemTouchAdapter;
 * returning true tells ItemTouchHelper the item now sits at the target position.
 */
package com.pelmevex.app251437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description:ChooseImageTouchCallback<br>
 **/
public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Receives accepted moves and swipe positions; it is set once, in the constructor.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private OnDragListener onDragListener;

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last slot is frozen only while the count is below nine. With 5 items, position 4
        // gets flags 0 and cannot be picked up. With 9 items, position 8 drags like any other row.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount()<9) {
            return makeMovementFlags(0, 0);
        } else {
            // 设置拖拽方向为上下左右
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // A grid needs all four directions because a neighbour can sit beside a cell as
                // well as above or below it. The second argument 0 means no swipe directions.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        , 0);
            } else {
                // 设置拖拽方向为上下,不支持左右拖动
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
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
        // Swipe frames are skipped, so only drag offsets reach the base class, which applies the
        // dragged view's translation.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
            RecyclerView.ViewHolder targetViewHolder) {
        int srcPosition = srcViewHolder.getAdapterPosition();
        int targetPosition = targetViewHolder.getAdapterPosition();
        // Moves from or onto the frozen last slot are refused under the same below-nine rule as
        // getMovementFlags. Without the target check, another item could be dropped there and push
        // the last one out of place.
        if(srcPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount()<9){
            return false;
        }
        if(targetPosition == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount()<9){
            return false;
        }
        // Both values are adapter positions read at the moment of this hop, passed on unchanged.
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
    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener){
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener{
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);
        void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }
}
