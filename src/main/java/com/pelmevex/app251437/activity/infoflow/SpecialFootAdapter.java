/*
 * Adds a single footer row for a special-topic block. Clicking the footer opens the entity's
 * direct target, and the subject text is set to a fixed label. All view setup runs in
 * onBindViewHolderWithOffset; the plain onBindViewHolder path calls bindFooterHolder, which does
 * nothing. Holders are created as InfoFlowArticleHolder and bound through the BaseViewHolder type,
 * whose footerView field and getView lookup supply the views.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowArticleHolder;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class SpecialFootAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private InfoFlowSpecialEntity entity;


    public SpecialFootAdapter(Context context, InfoFlowSpecialEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new helper on every call rather than a stored one.
        return new g();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type for the one footer row.
        return 1008;
    }

    @Override
    public InfoFlowArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterHolder(parent, viewType);

    }

    public InfoFlowArticleHolder createFooterHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_special_foot, parent, false);
        return new InfoFlowArticleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooterHolder((BaseViewHolder) holder, position);
    }

    /**
     * Intentionally empty; the binding work is in bindFooterHolderWithOffset.
     */
    public void bindFooterHolder(final BaseViewHolder holder, final int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindFooterHolderWithOffset((BaseViewHolder) holder, position, offsetTotal);
    }

    /**
     * The listener reads entity at click time, so it uses whatever direct and need_login the
     * entity holds when it is tapped.
     */
    protected void bindFooterHolderWithOffset(BaseViewHolder footerHolder, int position, int offsetTotal) {
        footerHolder.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.openDirect(context, entity.getDirect(), entity.getNeed_login());
            }
        });

        TextView textView = footerHolder.getView(R.id.tv_subject);
        // Fixed text; nothing from the entity is shown here.
        textView.setText("查看专题全部内容");
    }
}
