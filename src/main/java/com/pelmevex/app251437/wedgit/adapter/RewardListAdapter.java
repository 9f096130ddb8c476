/*
 * RecyclerView adapter that shows reward rows followed by one footer row. addData appends a page
 * of entries and wraps each in a Row that records whether it came from the cash list or the gold
 * list; clearData empties the rows but keeps the footer. footerState decides which footer view is
 * visible. A tap on load-more or retry switches the footer to loading and then hands the request
 * to the click listener or, if none is set, to the Handler as a message whose what is the tapped
 * state.
 */
package com.pelmevex.app251437.wedgit.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.reward.RewardListEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏列表（RewardListDialog 内）：现金打赏在前、金币打赏在后，末尾一行 footer。
 * footer 状态：10 可加载更多，11 加载中，12 没有更多，13 加载失败（点击重试）。
 */
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public footer states: setFooterState takes one of these values, and the Handler receives 10
     * or 13 as the message code.
     */
    public static final int FOOTER_LOAD_MORE = 10;
    public static final int FOOTER_LOADING = 11;
    public static final int FOOTER_NO_MORE = 12;
    public static final int FOOTER_FAILED = 13;

    /**
     * View types: every position before rows.size() is an item, and the last position is the
     * footer.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final Handler handler;
    /**
     * Rows from every page appended so far; the footer is not stored here and is added by
     * position.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Starts as loading, so the footer shows a spinner before any data arrives.
     */
    private int footerState = FOOTER_LOADING;
    private View.OnClickListener onFooterClickListener;

    /** 一行：一条打赏及其种类（现金或金币）。 */
    private static class Row {
        final RewardListEntity.DataEntity.RewardEntity reward;
        final boolean cash;

        Row(RewardListEntity.DataEntity.RewardEntity reward, boolean cash) {
            this.reward = reward;
            this.cash = cash;
        }
    }

    public RewardListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    /** 点击“加载更多/重试”时回调；未设置时改向 handler 发送当前 footer 状态。 */
    public void setOnFooterClickListener(View.OnClickListener listener) {
        this.onFooterClickListener = listener;
    }

    public void addData(RewardListEntity.DataEntity data) {
        if (data == null) {
            return;
        }
        // Within one call cash rows come before gold rows; across calls, a later page's cash rows
        // follow the earlier page's gold rows.
        if (data.getCash() != null) {
            for (RewardListEntity.DataEntity.RewardEntity r : data.getCash()) {
                rows.add(new Row(r, true));
            }
        }
        if (data.getGold() != null) {
            for (RewardListEntity.DataEntity.RewardEntity r : data.getGold()) {
                rows.add(new Row(r, false));
            }
        }
        // The full refresh also rebinds the footer.
        notifyDataSetChanged();
    }

    public void clearData() {
        rows.clear();
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always at the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which is present even when there are no rows.
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rows, positions 0 to 2 are items and position 3 is the footer.
        return position < rows.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new RewardHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
        }
        return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type chooses the branch; each holder was created for the matching view type.
        if (holder instanceof RewardHolder) {
            Row row = rows.get(position);
            RewardListEntity.DataEntity.RewardEntity reward = row.reward;
            RewardHolder h = (RewardHolder) holder;
            // Any of these views may be missing from the layout. A null view is skipped here, and
            // setText and show skip null views too.
            if (h.avatar != null) {
                ImageUtils2.loadImage(context, h.avatar, reward.getAvatar());
            }
            setText(h.name, reward.getUsername());
            setText(h.content, reward.getDesc());
            setText(h.time, reward.getTime());
            // 现金显示“¥金额”，金币显示“数量金币”
            setText(h.money, row.cash ? "¥" + reward.getNum() : reward.getNum() + "金币");
            if (h.vip != null) {
                h.vip.setVisibility(reward.getVip() == 1 ? View.VISIBLE : View.GONE);
            }
        } else if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
        }
    }

    private static void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    private void bindFooter(FooterHolder f) {
        // For each of the four known states exactly one footer view is visible; any other value
        // hides all four.
        show(f.progress, footerState == FOOTER_LOADING);
        show(f.loadMore, footerState == FOOTER_LOAD_MORE);
        show(f.noMore, footerState == FOOTER_NO_MORE);
        show(f.retry, footerState == FOOTER_FAILED);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before switching to loading, so a tap on retry sends 13 and a
                // tap on load more sends 10.
                int state = footerState;
                // Switching first shows the spinner, and the tapped view is hidden on the next
                // rebind.
                setFooterState(FOOTER_LOADING);
                // A listener set through setOnFooterClickListener takes priority; the Handler is
                // used only when no listener is set.
                if (onFooterClickListener != null) {
                    onFooterClickListener.onClick(v);
                } else if (handler != null) {
                    handler.sendEmptyMessage(state);
                }
            }
        };
        // A new listener is created on each bind and attached only to the retry and load-more
        // views; the spinner and the no-more text get no listener.
        if (f.retry != null) {
            f.retry.setOnClickListener(click);
        }
        if (f.loadMore != null) {
            f.loadMore.setOnClickListener(click);
        }
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    static class RewardHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final ImageView vip;
        final TextView name, content, time, money;

        RewardHolder(View v) {
            super(v);
            // findViewById returns null for ids absent from the inflated layout, and the bind code
            // allows for that.
            avatar = (SimpleDraweeView) v.findViewById(R.id.sdv_header);
            vip = (ImageView) v.findViewById(R.id.imv_vip);
            name = (TextView) v.findViewById(R.id.tv_name);
            content = (TextView) v.findViewById(R.id.tv_content);
            time = (TextView) v.findViewById(R.id.tv_time);
            money = (TextView) v.findViewById(R.id.tv_money);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView loadMore, noMore, retry;

        FooterHolder(View v) {
            super(v);
            progress = (ProgressBar) v.findViewById(R.id.pro_footer);
            loadMore = (TextView) v.findViewById(R.id.tv_footer_loadmore);
            noMore = (TextView) v.findViewById(R.id.tv_footer_nomore);
            retry = (TextView) v.findViewById(R.id.tv_footer_again);
        }
    }
}
