/*
 * Supplies drag and swipe rules for an ItemTouchHelper and passes the results to listeners. Grid
 * lists can drag in four directions and other lists only up and down. Each move or swipe hands
 * adapter positions to an ItemActionListener, and the caller is expected to reorder or remove its
 * data. While an item is held, it gets a light grey background, and it fades while swiped. When
 * the gesture ends, clearView() restores the saved background and tells the optional
 * DragFinishListener.
 */
package com.pelmevex.app251437.activity.itemtouch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ItemTouchCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    private ItemActionListener moveListener;
    private Drawable originalBackground = null;
    /**
     * -1 marks that no color was saved; once set it is never reset, so only the first held item's
     * original background is recorded.
     */
    private int originalColor = -1;
    private DragFinishListener finishListener;

    public ItemTouchCallback(ItemActionListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Long press does not start a drag, so drags must be started by the caller through the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // up, down, left and right
            int dragFlags = 15;
            // With swipe flags of 0, onSwiped is not reached for either kind of list.
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // up and down
            int dragFlags = 3;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        moveListener.onItemMove(source, fromPosition, toPosition);
        // Returning true tells the helper that the move is done, so the listener must move the
        // item in its adapter during this call.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int swipePosition = viewHolder.getAdapterPosition();
        moveListener.onItemSwiped(swipePosition);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                 float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1: the item is being swiped
        if (actionState == 1) {
            // Opacity falls in step with the horizontal offset: on a 400 px row, dX of 100 or -100
            // gives 1 - 0.25 = 0.75, and a full-width swipe gives 0.
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags and other states keep the helper's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0: idle
        if (actionState != 0) {

            // The original background is captured only on the first selection. A row with no
            // background is restored as transparent; otherwise the drawable is saved.
            if (originalBackground == null && originalColor == -1) {
                Drawable background = viewHolder.itemView.getBackground();
                if (background == null) {
                    originalColor = Color.TRANSPARENT;
                } else {
                    originalBackground = background;
                }
            }
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //方块移动完成
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the fade from onChildDraw, because a recycled row would otherwise keep a partial
        // alpha.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (originalBackground != null) {
            viewHolder.itemView.setBackgroundDrawable(originalBackground);
        }
        // Only one of the two branches can apply, since a background is saved either as a drawable
        // or as a color, never both.
        if (originalColor != -1) {
            viewHolder.itemView.setBackgroundColor(originalColor);
        }

        // Runs after every finished gesture, swipes included, and only if a listener was set.
        if (finishListener != null) finishListener.onFinishDrag();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ItemTouchCallback setFinishListener(DragFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }


    public interface ItemActionListener {
        void onItemMove(RecyclerView.ViewHolder itemHolder, int fromPosition, int toPosition);

        void onItemSwiped(int position);
    }


    public interface DragFinishListener {
        void onFinishDrag();
    }
}
