/*
 * Shows reward-balance entries as a list with one trailing footer row whose look follows
 * footerState. setData replaces the entries and addData appends to them, setFooterState redraws
 * only the footer, and tapping the footer's retry text sends a message to the owner's Handler.
 * Tapping an entry opens a post, a detail screen or a link, chosen by the entry's source type.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app251437.util.LoginHelper;
import imageloader.ImageLoader;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {

    public static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    /**
     * Only getItemViewType and onCreateViewHolder use these values, to tell the footer from
     * entries.
     */
    private static final int VIEW_TYPE_FOOTER = 1203;
    private static final int VIEW_TYPE_ITEM = 1204;
    public List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    public final LayoutInflater inflater;
    public Context context;
    /**
     * Starts in state 1103, where the footer shows only its progress bar.
     */
    public int footerState = 1103;
    public Handler handler;
    public final int mode;

    public MyRewardBalanceAdapter(Context context, Handler handler, int mode) {
        this.context = context;
        items = new ArrayList<>();
        this.handler = handler;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end and keeps the footer last; the whole list is refreshed, not only the new
     * range.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so zero entries still give one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before the last is the items entry at the same index; with 3 entries,
        // positions 0 to 2 are entries and position 3 is the footer.
        if (position < getItemCount() - 1) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_FOOTER;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.item_footer, parent, false);
            return new RewardFooterViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_reward_balance, parent, false);
            return new RewardItemViewHolder(itemView);
        } else {
            LogUtils.e(TAG, "onCreateViewHolder,no such type");
            // This adapter's own rows never reach this branch, since getItemViewType returns only
            // the two types above.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardItemViewHolder) {
            final MyRewardBalanceEntity.MyRewardBalanceData entity = items.get(position);
            RewardItemViewHolder itemViewHolder = (RewardItemViewHolder) holder;
            ImageLoader.INSTANCE.loadAvatar(itemViewHolder.avatarView, entity.getUser().getAvatar());
            itemViewHolder.nameText.setText(entity.getUser().getUsername());
            itemViewHolder.timeText.setText(entity.getDate());
            itemViewHolder.contentText.setText(entity.getDesc());
            itemViewHolder.moneyText.setText(entity.getAmount());
            // Both visibility states are set because holders are recycled.
            if (entity.getUser().getIs_vip() == 1) {
                itemViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vipIcon.setVisibility(View.GONE);
            }
            // The listener is set on every bind so that a recycled row opens the source of the
            // entity now at its position.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Source type 1 opens a post by tid, 2 opens a detail screen by id, 3 opens
                    // the entity's link, and any other value only shows a toast naming the type.
                    switch (entity.getSourcetype()) {
                        case 1:
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            // The numeric source id is passed as a String extra.
                            intent.putExtra("tid", String.valueOf(entity.getSourceid()));
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, PaiDetailActivity.class);
                            intent2.putExtra("id", String.valueOf(entity.getSourceid()));
                            context.startActivity(intent2);
                            break;

                        case 3:
                            LoginHelper.openLink(context, entity.getSourcelink(), null);
                            break;
                        default:
                            Toast.makeText(context, "跳转类型错误" + entity.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        } else if (holder instanceof RewardFooterViewHolder) {
            bindFooter(holder);
        }

    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView vipIcon;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView moneyText;
        /**
         * Holds the same view as the one passed to the constructor, so this field and the
         * inherited one point to one view.
         */
        public View itemView;

        public RewardItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_header);
            vipIcon = itemView.findViewById(R.id.imv_vip);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }

    public class RewardFooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public RewardFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * 脚部
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        // The cast assumes the footer holder, which onBindViewHolder checks before calling.
        RewardFooterViewHolder footerViewHolder = (RewardFooterViewHolder) holder;
        // There is no default branch, so an unknown state leaves the footer views as they were.
        switch (footerState) {
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);

                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                // Retry posts message 1103 to the owner's Handler; the listener exists only after
                // this state has been bound.
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1103); // 加载更多
                    }
                });
                break;
        }
    }

    /**
     * Replaces all entries; the argument must be non-null, because addAll is called on it
     * directly.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> r) {
        items.clear();
        items.addAll(r);
        notifyDataSetChanged();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // getItemCount() - 1 is the footer's position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }
}
