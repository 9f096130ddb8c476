/*
 * Shows a paged list of asset balance records in a RecyclerView, followed by one footer row that
 * reflects the loading state. The owning screen fills the list through replaceItems or appendItems
 * and reports progress through setLoadState, and both the record rows and the footer read the same
 * list and state code when bound. getItemCount reserves the last position for the footer, and
 * getItemViewType maps each position to the record type 1204 or the footer type 1203. The retry
 * text in the failed footer posts message 1103 to the supplied handler, so the reload itself is
 * left to whoever owns that handler.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app251437.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app251437.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AssetBalanceAdapter extends RecyclerView.Adapter {
    private final static String TAG = AssetBalanceAdapter.class.getSimpleName();
    Context context;
    /**
     * Backing list, created empty in the constructor and changed only through replaceItems and
     * appendItems; it never contains the footer.
     */
    List<MyAssetBalanceEntity.MyAssetBalanceData> items;
    /**
     * Receives message 1103 when the user taps retry in a failed footer; this adapter never
     * handles the message itself.
     */
    Handler handler;
    // 脚部状态：1103 加载中，1104 加载更多，1105 没有更多，1106 加载失败
    private int state = 1103;
    private LayoutInflater inflater;

    public AssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        this.items = new ArrayList<>();
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows a single row, the footer
        // at position 0.
        return items.size() + 1;
    }

    // 1204 列表项，1203 脚部
    @Override
    public int getItemViewType(int position) {
        // Only the final position gets the footer type; with 3 records, positions 0 to 2 are 1204
        // and position 3 is 1203.
        return position < getItemCount() - 1 ? 1204 : 1203;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1204:
                viewHolder = new AssetBalanceHolder(inflater.inflate(R.layout.item_asset_balance, parent, false));
                break;
            case 1203:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                // getItemViewType produces only the two handled codes; any other type is only
                // logged here, and the method then returns null.
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssetBalanceHolder) {
            final AssetBalanceHolder balanceHolder = (AssetBalanceHolder) holder;
            // Footer positions are routed to the other branch by holder type, so position is
            // always a valid index into items here.
            final MyAssetBalanceEntity.MyAssetBalanceData data = items.get(position);
            balanceHolder.titleText.setText(data.getTitle());
            balanceHolder.priceText.setText(data.getAmount());
            balanceHolder.dateText.setText(data.getDate());
            balanceHolder.balanceText.setText(data.getBalance());
            // Rows are recycled, so the tips view must be hidden explicitly when the tip is empty,
            // or a previous row's tip would stay visible.
            if (!TextUtils.isEmpty(data.getTips())) {
                balanceHolder.tipsText.setVisibility(View.VISIBLE);
                balanceHolder.tipsText.setText(data.getTips());
            } else {
                balanceHolder.tipsText.setVisibility(View.GONE);
            }
            balanceHolder.balanceText.setText(data.getBalance());
            balanceHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records with a positive order id open the detail screen, and that
                    // screen receives the record id rather than the order id.
                    if (data.getOrder_id() > 0) {
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", data.getId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            bindFooter(holder);
        }
    }

    /**
     * 绑定脚部
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        final FooterHolder footerHolder = (FooterHolder) holder;
        // Each branch sets all four footer views because a recycled footer keeps the visibility
        // its previous state left; a state code outside 1103 to 1106 leaves them unchanged.
        switch (state) {
            case 1103:
                footerHolder.loadingBar.setVisibility(View.VISIBLE);
                footerHolder.loadmoreText.setVisibility(View.GONE);
                footerHolder.nomoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.loadingBar.setVisibility(View.GONE);
                footerHolder.loadmoreText.setVisibility(View.VISIBLE);
                footerHolder.nomoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadmoreText.setVisibility(View.GONE);
                footerHolder.loadingBar.setVisibility(View.GONE);
                footerHolder.nomoreText.setVisibility(View.VISIBLE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadmoreText.setVisibility(View.GONE);
                footerHolder.loadingBar.setVisibility(View.GONE);
                footerHolder.nomoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.VISIBLE);
                footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1103 is the same code as the loading state, asking the handler's owner
                        // to load again.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    public void setLoadState(int state) {
        this.state = state;
        // Only the footer row is redrawn; the record rows are untouched.
        notifyItemChanged(getItemCount() - 1);
    }

    public void appendItems(List<MyAssetBalanceEntity.MyAssetBalanceData> items) {
        this.items.addAll(items);
        // The whole list is refreshed rather than only the inserted range.
        notifyDataSetChanged();
    }

    public void replaceItems(List<MyAssetBalanceEntity.MyAssetBalanceData> items) {
        // Clearing first lets a refresh replace earlier pages; passing an empty list leaves only
        // the footer.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar loadingBar;
        TextView nomoreText;
        TextView againText;
        TextView loadmoreText;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            nomoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadmoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * rootView is the whole row and is the target of the click listener set in onBindViewHolder.
     */
    class AssetBalanceHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView priceText;
        TextView dateText;
        TextView balanceText;
        TextView tipsText;
        View rootView;

        AssetBalanceHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            balanceText = (TextView) itemView.findViewById(R.id.tv_balance);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
            rootView = itemView;
        }
    }
}
