/*
 * Supplies a single divider row for a vlayout list, with its look chosen by the viewType given at
 * construction. getItemViewType returns that stored value, so onCreateViewHolder receives it and
 * inflates the matching divider layout. Binding does nothing because the row carries no data.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;

public class InfoFlowDividerAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private int viewType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDividerHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDividerHolder(parent, viewType);
    }

    public InfoFlowDividerAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.a.g();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public BaseViewHolder createDividerHolder(ViewGroup parent, int viewType) {
        View view;
        // 1 selects the thin thread layout, 2 the short thread and 3 the thick divider. Any other
        // value, e.g. 0 or 7, falls back to the same layout as 1.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.info_flow_item_divider_thread,
                    parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.info_flow_item_divider_short_thread,
                    parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.info_flow_item_divider_thick,
                    parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.info_flow_item_divider_thread,
                    parent, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    public void bindDividerHolder(BaseViewHolder holder, int position) {

    }
}
