/*
 * Shows a single text-entrance row from an InfoFlowTxtEntranceEntity as one section of a vlayout
 * list. createHolder inflates item_info_flow_txt_entrance into an InfoFlowTxtEntranceHolder. The
 * filling happens in onBindViewHolderWithOffset through bindEntrance, while the plain
 * onBindViewHolder path reaches bindData, which leaves the holder unchanged.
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
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowTxtEntranceHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

public class TxtEntranceAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private InfoFlowTxtEntranceEntity entranceEntity;

    public TxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entranceEntity) {
        this.context = context;
        this.entranceEntity = entranceEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemViewType(int position) {
        return 0xcd;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InfoFlowTxtEntranceHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_info_flow_txt_entrance,
                parent, false);
        return new InfoFlowTxtEntranceHolder(root);
    }

    public void bindData(final InfoFlowTxtEntranceHolder holder, final int position) {

    }

    /**
     * Passes all the work to holder.bind, which receives the context, the entity given to the
     * constructor, and this adapter. The position and offsetTotal arguments are not forwarded.
     */
    protected void bindEntrance(InfoFlowTxtEntranceHolder holder, int position, int offsetTotal) {
        holder.bind(context, entranceEntity, this);
    }

    @Override
    public int getItemCount() {
        // The section is always one row, so every bind of this adapter shows the same entity.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoFlowTxtEntranceHolder viewHolder = (InfoFlowTxtEntranceHolder) holder;
        bindData(viewHolder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        InfoFlowTxtEntranceHolder viewHolder = (InfoFlowTxtEntranceHolder) holder;
        bindEntrance(viewHolder, position, offsetTotal);
    }
}
