/*
 * Shows a paged list of gift records followed by a single footer row whose widgets reflect the
 * loading state, and opens a gift's link in a web page when the row is tapped. The item count is
 * always the gift count plus one, and the last position is always the footer. footerState selects
 * which of four footer widgets is visible, and setFooterState redraws only that row. The Handler
 * passed in is the route back to the owner: tapping retry in the footer sends it message 1103.
 * setGifts replaces the data, while addGifts appends further pages.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.wallet.MyGiftDetailEntity;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = ShippingAddressAdapter.class.getSimpleName();
    Context context;
    /**
     * Receives the retry message from the footer, so it has to be non-null once the footer can
     * reach state 1106.
     */
    Handler handler;
    List<MyGiftDetailEntity.MyGiftDeatilData> gifts;
    private LayoutInflater inflater;
    // 1103 loading, 1104 load more, 1105 no more, 1106 retry
    private int footerState = 1103;

    public GiftDetailAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        gifts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; with 0 gifts the count is 1 and position 0 is the footer.
        return gifts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1204 gift item, 1203 footer
        if (position < getItemCount() - 1) {
            return 1204;
        } else {
            return 1203;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type leaves the holder null after the warning; getItemViewType only
        // produces 1203 and 1204.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1203:
                //FooterViewHolder
                view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(view);
                break;
            case 1204:
                //GiftViewHolder
                view = inflater.inflate(R.layout.item_my_gift_detail, parent, false);
                holder = new GiftViewHolder(view);
                break;
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            // Position equals the gift index because the footer is always last and takes the other
            // branch.
            final MyGiftDetailEntity.MyGiftDeatilData data = gifts.get(position);
            // With no cover string the image view is hidden entirely rather than left blank.
            if (TextUtils.isEmpty(data.getCover())) {
                giftViewHolder.coverView.setVisibility(View.GONE);
            } else {
                giftViewHolder.coverView.setVisibility(View.VISIBLE);
                giftViewHolder.coverView.setImageURI(data.getCover());
            }
            giftViewHolder.titleView.setText(data.getTitle());
            giftViewHolder.fromView.setText(data.getFrom());
            giftViewHolder.dateView.setText(data.getDate());
            // The arrow only hints at a link; the click handler below is attached either way and
            // passes the URL as it is, possibly empty.
            if (TextUtils.isEmpty(data.getUrl())) {
                giftViewHolder.forwardIcon.setVisibility(View.GONE);
            } else {
                giftViewHolder.forwardIcon.setVisibility(View.VISIBLE);
            }
            giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转页面
                    openUrl(data.getUrl());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            updateFooter(holder);
        }
    }

    private void updateFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Every case sets all four widgets, because a recycled footer holder may still show what
        // an earlier state made visible; a state outside 1103 to 1106 leaves the footer as it was.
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
                // Set only in the retry state; the listener stays on the view afterwards, but the
                // text is GONE in every other state.
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发送重试消息
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the footer position is rebound; with 10 gifts that is position 10.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setGifts(List<MyGiftDetailEntity.MyGiftDeatilData> list) {
        gifts.clear();
        gifts.addAll(list);
        notifyDataSetChanged();
    }

    public void addGifts(List<MyGiftDetailEntity.MyGiftDeatilData> list) {
        // Appends after the existing gifts without clearing, then refreshes every row rather than
        // just the inserted range.
        gifts.addAll(list);
        notifyDataSetChanged();
    }

    private void openUrl(String url) {
        // The current context and the URL are passed on, with null as the third argument.
        IntentHelper.openWebUrl(context, url, null);
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView coverView;
        TextView titleView;
        TextView fromView;
        TextView dateView;
        ImageView forwardIcon;

        GiftViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.smv_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            fromView = (TextView) itemView.findViewById(R.id.tv_from);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            forwardIcon = (ImageView) itemView.findViewById(R.id.iv_forward);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
