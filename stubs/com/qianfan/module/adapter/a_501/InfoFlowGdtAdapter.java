// Stand-in for the maker's module library (com.qianfan.module): the module holding a third-party feed ad; no ad network is linked, so it has no rows.
package com.qianfan.module.adapter.a_501;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;

public class InfoFlowGdtAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final GdtAdEntity adEntity;

    public InfoFlowGdtAdapter(GdtAdEntity adEntity) {
        this.adEntity = adEntity;
    }

    public GdtAdEntity getAdEntity() {
        return adEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return adEntity != null && adEntity.getViewGroup() != null ? 1 : 0;
    }
}
