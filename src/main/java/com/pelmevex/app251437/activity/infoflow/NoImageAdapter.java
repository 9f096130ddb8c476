/*
 * Shows one text-only article row in a vlayout feed. On bind, the holder draws the list entity
 * through bindCoverItem together with the current clicked flag. A tap opens the entity's target,
 * marks the row clicked and asks for a rebind so the holder can redraw it as clicked. For advert
 * entries the tap is also reported to AdvertisingStatistics.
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
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;

public class NoImageAdapter extends DelegateAdapter.Adapter<InfoFlowArticleHolder> {

    private Context context;

    /**
     * Starts false and is only ever set to true, by a tap. It is passed to the holder on every
     * bind, so once tapped the row stays marked for as long as this adapter lives.
     */
    private boolean clicked = false;

    private InfoFlowListEntity listEntity;

    public NoImageAdapter(Context context, InfoFlowListEntity listEntity){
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
        return 111;
    }

    @Override
    public InfoFlowArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_no_image, parent, false);
        return new InfoFlowArticleHolder(view);
    }

    @Override
    protected void onBindViewHolderWithOffset(final InfoFlowArticleHolder holder, final int position, int offsetTotal) {
        // Binding happens here; onBindViewHolder is left empty.
        holder.bindCoverItem(context, clicked, listEntity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.jump(context, listEntity.getDirect(), listEntity.getNeed_login());
                // The flag is set before notifyItemChanged, so the rebind it triggers passes true
                // to bindCoverItem.
                clicked = true;
                notifyItemChanged(position);
                // Only entries with a nonzero advert id are reported; the id and the values 2 and
                // 4 are passed as they stand.
                if(listEntity.getAdvert_id()!=0){
                    AdvertisingStatistics.reportStatistics(listEntity.getId(),2, 4);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(InfoFlowArticleHolder holder, int position) {
    }
}
