/*
 * Renders one banner row in a vlayout DelegateAdapter list from a single InfoFlowListEntity. A
 * holder is inflated from item_info_flow_banner and filled on the offset-aware bind path, which
 * hands the holder the adapter's clicked flag and the entity. A click opens the entity's direct
 * target, marks the banner clicked and rebinds the row so the holder redraws with the new flag.
 * The plain onBindViewHolder path leaves the holder untouched.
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
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowArticleHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;

public class InfoFlowBannerAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private InfoFlowListEntity entity;

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // Both bind overloads cast to InfoFlowArticleHolder, which holds because
        // onCreateViewHolder only produces that type.
        bindBannerHolderWithOffset((InfoFlowArticleHolder) holder, position, offsetTotal);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((InfoFlowArticleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    public InfoFlowBannerAdapter(Context context, InfoFlowListEntity articleItemEntity) {
        this.context = context;
        this.entity = articleItemEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.a.g();
    }

    @Override
    public int getItemViewType(int position) {
        return 114;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /********************************* banner ********************************/

    private boolean clicked = false;

    public InfoFlowArticleHolder createBannerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_banner, parent, false);
        return new InfoFlowArticleHolder(view);
    }

    public void bindBannerHolder(InfoFlowArticleHolder holder, int position) {

    }

    /**
     * The clicked field starts false. Once a click sets it, it stays true for this adapter's
     * lifetime, so every later bind passes true to bindVideoCoverItem.
     */
    protected void bindBannerHolderWithOffset(final InfoFlowArticleHolder holder, final int position, int offsetTotal) {
        holder.bindVideoCoverItem(context, clicked, entity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.openDirect(context, entity.getDirect(), entity.getNeed_login());

                clicked = true;
                // Rebinding the clicked position re-runs bindVideoCoverItem with clicked now true.
                notifyItemChanged(position);
                // Statistics are reported only for entities with a non-zero advert id; other
                // banners skip the report.
                if(entity.getAdvert_id()!=0){
                    AdvertisingStatistics.reportStatistics(entity.getId(), 2,4);
                }
            }
        });
    }
}
