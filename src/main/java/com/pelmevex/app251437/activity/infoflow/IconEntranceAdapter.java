/*
 * Shows one icon-entrance row in a vlayout feed. It inflates the icon-entrance layout into an
 * InfoFlowIconEntranceHolder, and on bind passes the holder the context, the entity and the shared
 * view pool so the holder fills itself. The row count is fixed at one and the view type at 201.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowIconEntranceHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowIconEntranceEntity;

public class IconEntranceAdapter extends DelegateAdapter.Adapter<InfoFlowIconEntranceHolder> {

    private Context context;

    private InfoFlowIconEntranceEntity iconEntity;

    private RecyclerView.RecycledViewPool viewPool;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call builds a new layout helper instead of caching one in a field.
        return new g();
    }

    @Override
    public InfoFlowIconEntranceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_icon_entrance, parent, false);
        return new InfoFlowIconEntranceHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoFlowIconEntranceHolder holder, int position) {
        // All drawing is done by the holder. position is not used, because the block has only one
        // row.
        holder.bindIconEntrance(context, iconEntity, viewPool);
    }

    /**
     * Overridden empty, so all binding for this block stays in onBindViewHolder.
     */
    @Override
    protected void onBindViewHolderWithOffset(InfoFlowIconEntranceHolder holder, int position, int offsetTotal) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 201;
    }

    /**
     * Only stores its arguments; the inflater is fetched from context each time a holder is
     * created.
     */
    public IconEntranceAdapter(Context context, InfoFlowIconEntranceEntity iconEntity, RecyclerView.RecycledViewPool viewPool){
        this.context = context;
        this.iconEntity = iconEntity;
        this.viewPool = viewPool;
    }
}
