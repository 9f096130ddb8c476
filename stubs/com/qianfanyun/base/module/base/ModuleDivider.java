// Stand-in for the maker's base library (com.qianfanyun.base): spacing between the modules of an info-flow list.
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/** Leaves a thin gap under the last row of each module (sub-adapter) except the last one. */
public class ModuleDivider extends RecyclerView.ItemDecoration {
    private final int gap;
    private final List<DelegateAdapter.Adapter> adapters;

    public ModuleDivider(Context context, List<DelegateAdapter.Adapter> adapters) {
        this.adapters = adapters;
        this.gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || adapters == null) {
            return;
        }
        int end = 0;
        for (int i = 0; i < adapters.size() - 1; i++) {
            end += adapters.get(i).getItemCount();
            if (position == end - 1) {
                outRect.bottom = gap;
                return;
            }
            if (position < end) {
                return;
            }
        }
    }
}
