/*
 * Drag-and-drop rules for a RecyclerView driven by ItemTouchHelper, with long-press drag and no
 * swipe. The first row is fixed at every list size. getMovementFlags keeps position 0 from being
 * picked up, and onMove refuses any hop that starts or ends there. Accepted position pairs go to
 * the supplied ItemTouchAdapter unchanged. onSwiped, by contrast, shifts the position down by one
 * to account for the fixed first row.
 */
package com.pelmevex.app251437.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

/**
 * @description:PostItemTouchCallback<br>
 **/
public class PostItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Receives accepted moves and swipe positions; it is set in the constructor.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    private OnDragListener onDragListener;
    /**
     * The caller's list reference, stored as given and not copied.
     */
    private List<ForumItemEntity> list;

    public PostItemTouchCallback(ItemTouchAdapter itemTouchAdapter,List<ForumItemEntity> list) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.list = list;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Position 0 is always frozen, whatever the item count; every later row can be dragged.
        if (viewHolder.getAdapterPosition() == 0) {
            return makeMovementFlags(0, 0);
        } else {
            // 设置拖拽方向为上下左右
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Four directions for grids; 0 means no swipe directions.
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
            // Unlike the two image callbacks, this passes every action state, including swipe, to
            // the base drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
            RecyclerView.ViewHolder targetViewHolder) {
        int srcPosition = srcViewHolder.getAdapterPosition();
        int targetPosition = targetViewHolder.getAdapterPosition();
        // With positions 0 to 4, dragging 3 onto 0 is refused. Nothing can move into or out of the
        // first slot.
        if (srcPosition == 0||targetPosition == 0 ) {
            return false;
        }
        // Adapter positions go out unshifted here, unlike onSwiped below.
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
        // Subtracts one to skip the fixed first row. Adapter position 3 reaches the adapter as 2,
        // and position 1 as 0.
        itemTouchAdapter.onSwiped(pos-1);
    }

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
    public PostItemTouchCallback setOnDragListener(OnDragListener onDragListener){
        this.onDragListener = onDragListener;
        return this;
    }

    public interface OnDragListener{
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);
        void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }
}
