/*
 * Shows one single-image article row in a vlayout feed. Binding draws the entity through the
 * holder's bindVideoItem with a clicked flag. Every tap jumps to the entity's target, sets the
 * flag, requests a rebind of the row and records the entity id with ActionTracker.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowArticleHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;

public class OneImageAdapter extends DelegateAdapter.Adapter<InfoFlowArticleHolder> {

    private Context context;

    /**
     * Changes only from false to true, on a tap. Every later bind passes true to the holder.
     */
    private boolean clicked = false;

    private InfoFlowListEntity listEntity;

    public OneImageAdapter(Context context, InfoFlowListEntity listEntity){
        this.context = context;
        this.listEntity = listEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 112;
    }

    @Override
    public InfoFlowArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_one_image, parent, false);
        return new InfoFlowArticleHolder(view);
    }

    @Override
    protected void onBindViewHolderWithOffset(final InfoFlowArticleHolder holder, final int position, int offsetTotal) {
        // All binding is done in this offset hook, and onBindViewHolder does nothing.
        holder.bindVideoItem(context, clicked, listEntity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.jump(context, listEntity.getDirect(), listEntity.getNeed_login());
                // Set before notifyItemChanged so the rebind it triggers draws the row as clicked.
                clicked = true;
                notifyItemChanged(position);
                // Unlike the no-image row, every tap is tracked here, not only advert entries.
                ActionTracker.getInstance().track(listEntity.getId());
            }
        });
    }

    @Override
    public void onBindViewHolder(InfoFlowArticleHolder holder, int position) {
    }
}
