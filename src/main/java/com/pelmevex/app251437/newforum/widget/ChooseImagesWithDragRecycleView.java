/*
 * Shows a post item's attachments in a four-column grid whose cells can be dragged to reorder them
 * through an ItemTouchHelper. dealWithData wires the grid once, then feeds later attachment lists
 * to the same adapter, and scrolls to the last cell.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.newforum.adapter.AddImageAdapter;
import com.pelmevex.app251437.newforum.adapter.AddImageGridSpaceItemDecoration;
import com.pelmevex.app251437.newforum.callback.ChooseImageTouchCallback;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

public class ChooseImagesWithDragRecycleView extends LinearLayout {
    public Context mContext;
    private RecyclerView recyclerView;

    public ChooseImagesWithDragRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseImagesWithDragRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View inflate = inflate(context, R.layout.layout_choose_drag_image, this);
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }


    private AddImageAdapter addDragImageAdapter;

    public void dealWithData(ForumItemEntity entity, int rightMargin) {
        // Adapter, spacing decoration, layout manager and touch helper are created only on the
        // first call, bound to that call's entity; later calls pass just the new attaches list.
        if (recyclerView.getAdapter() == null) {
            addDragImageAdapter = new AddImageAdapter(mContext, entity.attaches, entity);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            // Added only in this branch, so repeated calls do not stack extra spacing.
            recyclerView.addItemDecoration(new AddImageGridSpaceItemDecoration(mContext, rightMargin));
            recyclerView.setLayoutManager(layoutManager);
            ChooseImageTouchCallback callback = new ChooseImageTouchCallback(addDragImageAdapter);
            final ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(addDragImageAdapter);
        } else {
            addDragImageAdapter.updateData(entity.attaches);
        }
        // Scrolls only when there are at least two cells: 5 cells scroll to position 4, while 1
        // cell stays put.
        if (addDragImageAdapter.getItemCount() - 1 > 0) {
            recyclerView.smoothScrollToPosition(addDragImageAdapter.getItemCount() - 1);
        }

    }
}
