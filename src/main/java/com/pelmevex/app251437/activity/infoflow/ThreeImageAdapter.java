/*
 * Shows a single three-image article row from an InfoFlowListEntity as one section of a vlayout
 * list. The real binding runs in onBindViewHolderWithOffset. That method calls bindClickableItem,
 * which fills the holder through bindMultiImageItem and attaches a click listener. The plain
 * onBindViewHolder path goes to bindData, which changes nothing. The clicked flag is shared
 * between the click listener and later binds.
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
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowArticleHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;

public class ThreeImageAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private InfoFlowListEntity listEntity;
    /**
     * Starts false and is only ever set to true, by the click listener. Every bind passes its
     * current value to bindMultiImageItem.
     */
    private boolean clicked = false;

    public ThreeImageAdapter(Context context, InfoFlowListEntity listEntity) {
        this.context = context;
        this.listEntity = listEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemViewType(int position) {
        return 0x71;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InfoFlowArticleHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_info_flow_three_image, parent, false);
        return new InfoFlowArticleHolder(root);
    }

    public void bindData(final InfoFlowArticleHolder holder, final int position) {

    }

    /**
     * Runs on each bind, so the holder is refilled and its click listener replaced every time the
     * row is rebound.
     */
    protected void bindClickableItem(final InfoFlowArticleHolder holder, final int position, int offsetTotal) {
        holder.bindMultiImageItem(context, clicked, listEntity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenUtil.openDirect(context, listEntity.getDirect(), listEntity.getNeed_login());
                // Set before notifyItemChanged so that the rebind it requests passes clicked =
                // true to bindMultiImageItem.
                clicked = true;
                ThreeImageAdapter.this.notifyItemChanged(position);
                //上报点击数据
                if (listEntity.getAdvert_id() != 0) {
                    AdvertisingStatistics.reportStatistics(listEntity.getId(), 2, 4);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoFlowArticleHolder viewHolder = (InfoFlowArticleHolder) holder;
        bindData(viewHolder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        InfoFlowArticleHolder viewHolder = (InfoFlowArticleHolder) holder;
        bindClickableItem(viewHolder, position, offsetTotal);
    }

}
