/*
 * Binds recommended feed posts, each a PaiDynamicItem, into rows of type 0 (image post) or type 1
 * (video post) through BaseMultiItemAdapter's convert callback. convert fills the author header,
 * text, likes, replies, address and badges. It wires clicks to the share, like, reply, profile and
 * detail screens, and hides sharing and the lower bar for ads. State is shared across rows:
 * expanded-text flags by position, the set of nine-image grids currently bound, and the last click
 * time used to debounce opening details. onViewRecycled removes a recycled row's grid from that
 * set, so getImageLayouts holds grids that are bound and not yet recycled.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.base.adapter.BaseMultiItemAdapter;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.fragment.pai.listener.DialogLongClickListener;
import com.pelmevex.app251437.fragment.pai.listener.LikeClickListener;
import com.pelmevex.app251437.fragment.pai.listener.PersonHomeClickListener;
import com.pelmevex.app251437.fragment.pai.listener.ReplyClickListener;
import com.pelmevex.app251437.fragment.pai.listener.ShareClickListener;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaiRecommendAdapter extends BaseMultiItemAdapter<PaiDynamicItem> {
    /**
     * Passed on to setReplies and to each ReplyClickListener.
     */
    private FragmentManager fragmentManager;
    /**
     * Overwritten in the constructor with the video setting, and later by setAutoPlay.
     */
    Boolean autoPlay = true;
    /**
     * Handed to setExpandableContent together with each row's layout position; it lives here so it
     * outlasts individual holders.
     */
    private SparseBooleanArray expandedStates;
    private Set<YcNineGridView> imageLayouts;
    private Set<SimpleDraweeView> videoViews;
    /**
     * Time of the previous isDoubleClick call in milliseconds; all rows share this one value.
     */
    long lastClickTime = 0;

    public PaiRecommendAdapter(List<PaiDynamicItem> data, FragmentManager fragmentManager) {
        super(data);
        this.fragmentManager = fragmentManager;
        // Layout types are registered only when the initial list is non-empty, so an adapter
        // created with an empty list has none registered.
        if (data.size() > 0) {
            addItemType(0, R.layout.pai_recommend_image_content);
            addItemType(1, R.layout.pai_recommend_video_content);

        }

        expandedStates = new SparseBooleanArray();
        imageLayouts = new HashSet<>();
        videoViews = new HashSet<>();
        autoPlay = SettingsManager.getInstance().isVideoEnabled();
    }

    @Override
    protected void convert(BaseViewHolder holder, PaiDynamicItem data) {
        final InfoFlowPaiEntity entity = data.getEntity();
        if (entity == null) {
            return;
        }
        // The first row hides its divider; every other row shows it.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.divider);
        } else {
            holder.setVisible(R.id.divider, true);
        }
        // The chain runs in order, so setExpandableContent has already filled expandable_text by
        // the time its text is read for the long-click listener further down.
        holder.
                setImageUrl(mContext, R.id.simpleDraweeView_head, entity.getAvatar())
                .setOnClickListener(R.id.simpleDraweeView_head, new PersonHomeClickListener(mContext, entity.getUser_id()))
                .setText(R.id.tv_name, entity.getNickname())
                .setText(R.id.tv_time, entity.getCreated_at())
                .setUserLevel(entity.getGender(), entity.getU_level(), entity.getLv_name(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color())
                .setOnClickListener(R.id.ll_below, new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                    }
                })
                .setLikeState(mContext, R.id.img_zan, entity.getIs_liked())
                .setReplies(mContext, entity.getReply_num(), entity, fragmentManager, this)
                .setExpandableContent(mContext, expandedStates, holder.getLayoutPosition(), R.id.expand_text_view, R.id.expandable_text, entity.getContent(), entity.getTags(), entity.getUser_id(), entity.getModule_from())
                .setOnClickListener(R.id.expandable_text, new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Ads jump by their to_type, to_id and to_url without the double-click
                        // check; other posts open PaiDetailActivity with the id as a string extra.
                        if (entity.getIs_ad() == 1) {
                            ScreenUtil.jumpByType(mContext, entity.getTo_type(), entity.getTo_id() + "", "", entity.getTo_url(), 0, "");
                        } else {
                            // A second tap within a second of the previous call is dropped.
                            if (isDoubleClick())
                                return;

                            Intent intent = new Intent(mContext, PaiDetailActivity.class);
                            intent.putExtra("id", entity.getId() + "");
                            mContext.startActivity(intent);

                        }
                    }}).setOnLongClickListener(R.id.expandable_text, new DialogLongClickListener(mContext, ((TextView) holder.getView(R.id.expandable_text)).getText().toString()))
                .setOnClickListener(R.id.tv_share, new ShareClickListener(mContext, entity))
                .setOnClickListener(R.id.ll_zan_operation, new LikeClickListener(mContext, entity, this, holder))
                .setOnClickListener(R.id.tv_pinglun, new ReplyClickListener(entity,mContext,holder.getView(R.id.tv_pinglun).getWindowToken(), fragmentManager, this));

        // A null or empty address hides the whole address row.
        if (TextUtils.isEmpty(entity.getAddress())) {
            holder.setGone(R.id.address_Layout);
        } else {
            holder.setVisible(R.id.address_Layout, true);
            holder.setText(R.id.tv_address, entity.getAddress());
        }
        // Ads lose the share and lower bars, and the promotion mark shows only when show_ad is
        // above zero; other posts always show both bars and hide the mark.
        if (entity.getIs_ad() == 1) {
            holder.setGone(R.id.share_layout);
            holder.setGone(R.id.ll_below);
            if (entity.getShow_ad() > 0) {
                holder.setVisible(R.id.imv_tuiguang, true);
            } else {
                holder.setGone(R.id.imv_tuiguang);
            }
        } else {
            holder.setVisible(R.id.share_layout, true);
            holder.setVisible(R.id.ll_below, true);
            holder.setGone(R.id.imv_tuiguang);
        }

        // A vip value of 0 hides the badge; any other value shows it.
        if (entity.getVip() == 0) {
            holder.setGone(R.id.imv_vip);
        } else {
            holder.setVisible(R.id.imv_vip, true);
        }
        // Only image rows bind the nine-image grid and record it in imageLayouts; video rows bind
        // nothing extra here.
        if (mData.size()> 0) {
            switch (holder.getItemViewType()) {
                case 0:
                    holder.bindImageLayout(holder.getLayoutPosition(),R.id.imageLayout, entity);
                    imageLayouts.add(holder.getImageLayout(R.id.imageLayout, entity));
                    break;
                case 1:
                    //do nothing
                    break;
                default:
                    DebugLog.logDebugMessage("不支持的布局类型");
                    break;
            }
        }
    }

    /**
     * 防止快速点击触发相应的效果 这是一个设定好的快速点击方法
     *
     * @return 如果快速点击返回true 否则返回false
     */
    public boolean isDoubleClick() {
        // lastClickTime is updated on every call, so the gap is measured from the previous call,
        // not from the previous accepted click. For example, after a call at time t, a call at
        // t+500 returns true, and one at t+1700 returns false because the gap of 1200 exceeds
        // 1000.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return timeD <= 1000;
    }

    /**
     * Overrides the value read from SettingsManager in the constructor.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns the live set, so callers see grids being added on bind and removed on recycle.
     */
    public Set<YcNineGridView> getImageLayouts() {
        return imageLayouts;
    }

    public Set<SimpleDraweeView> getVideoViews() {
        return videoViews;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Drops the recycled row's grid so the set keeps only rows that are still bound.
        imageLayouts.remove(viewHolder.findImageLayout(R.id.imageLayout));
    }
}
