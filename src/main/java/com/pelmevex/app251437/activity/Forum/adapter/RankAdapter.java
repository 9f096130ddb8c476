/*
 * Lists ranking entries in a RecyclerView with a trailing footer row that reports paging state.
 * getItemCount and getItemViewType decide the layout: the last position is the footer (view type
 * 0), and every earlier one is a rank row (type 1) read from rankList. replaceRankList and
 * appendRankList change the data and redraw everything. setFooterState changes only the footer
 * mode and refreshes that one slot.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.forum.RankDetailEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {

    private List<RankDetailEntity> rankList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * 上拉加载的状态：
     * 1表示正在加载，显示进度条
     * 2表示隐藏底部全部内容
     * 3表示加载出错，显示重试
     */
    private int footerState = 1;

    public RankAdapter(Context context) {
        this.context = context;
        // Caches an inflater from the given context for reuse with every row and footer.
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so this null is never returned.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            // Inflated against the parent without attaching, so the layout's own parameters apply
            // and RecyclerView adds the view itself.
            View view = inflater.inflate(R.layout.item_rank, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new ViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            com.zhy.autolayout.c.b.a(view);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Mode 1 shows the progress bar, 3 shows the retry text, and 2 hides all three views.
            // Any other value leaves the recycled views as they were, and no case shows
            // noMoreText.
            switch (footerState) {
                case 1:
                    footerViewHolder.loadingProgress.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;

                case 2:
                    footerViewHolder.loadingProgress.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 3:
                    footerViewHolder.loadingProgress.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Non-footer positions are below rankList.size(), so this lookup stays in range.
            final RankDetailEntity rankDetail = rankList.get(position);
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;

                // The floor value is converted to a String before it is set as text.
                viewHolder.tv_num.setText(rankDetail.getFloor() + "");
                viewHolder.tv_name.setText(rankDetail.getUsername());
                viewHolder.tv_follow.setText(rankDetail.getAmount());
                viewHolder.user_level.setLevel(rankDetail.getU_level(), rankDetail.getLevel_name(), rankDetail.getGender());
                // Both setLevel overloads run in turn; the six-argument call comes last and also
                // passes the group name and color.
                viewHolder.user_level.setLevel(rankDetail.getU_level(), rankDetail.getLevel_name(), rankDetail.getGender(),0, rankDetail.getGroup_name(), rankDetail.getGroup_color());
                ImageUtils2.loadRandomPlaceholder(context, viewHolder.sdv_image, rankDetail.getAvatar());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A uid of 0 opens no profile and shows the username in a long toast
                        // instead. Otherwise the uid is passed to PersonHomeActivity as a String
                        // extra.
                        if (rankDetail.getUid() != 0) {
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid", rankDetail.getUid() + "");
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, rankDetail.getUsername(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Both branches set visibility because holders are recycled, and only a vip value
                // of 1 shows the badge.
                if (rankDetail.getVip() == 1) {
                    viewHolder.imv_vip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imv_vip.setVisibility(View.GONE);
                }

            }
        }
    }


    @Override
    public int getItemCount() {
        // An empty list yields no items, not even the footer. Otherwise one slot is added; for
        // example, 3 entries give 4 items with the footer at position 3.
        return (rankList != null && rankList.size() > 0) ? rankList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing with the count keeps the footer in the last slot.
        return (position + 1 == getItemCount()) ? 0 : 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tv_num;

        @BindView(R.id.sdv_image)
        SimpleDraweeView sdv_image;

        @BindView(R.id.imv_vip)
        ImageView imv_vip;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_follow)
        TextView tv_follow;

        @BindView(R.id.user_level)
        UserLevelLayout user_level;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar loadingProgress;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Looks up the footer views with findViewById rather than binding annotations.
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadingProgress = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }


    public void replaceRankList(List<RankDetailEntity> list) {
        // Clears existing rows before copying in the new ones, then redraws the whole list.
        rankList.clear();
        if (rankList == null){
            rankList = new ArrayList<>();
        }
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendRankList(List<RankDetailEntity> list) {
        // Adds rows after the existing ones and redraws everything.
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置上拉加载的状态
     *
     * @param state 1表示正在加载，显示进度条
     *              2表示隐藏底部全部内容
     *              3表示加载出错，显示重试
     */
    public void setFooterState(int state) {
        footerState = state;
        // Refreshes only the last slot, which holds the footer whenever rows exist.
        notifyItemChanged(getItemCount() - 1);
    }


}
