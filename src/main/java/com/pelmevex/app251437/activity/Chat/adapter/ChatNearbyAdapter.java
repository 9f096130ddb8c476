/*
 * RecyclerView adapter for the nearby-people list. Data rows come first and one footer row is
 * always last, so the item count is the data size plus one. The host activity calls clearData,
 * addData and setFooterState as pages load. A tap on a person opens their home page, and a tap on
 * the footer's retry text posts FootView_GET_DATA_AGAIN to the host's Handler.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.NearbyActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * People nearby, then one footer row. Footer states: 5 loading, 6 idle, 7 no more, 8 failed (a tap
 * asks the host's handler to load again).
 */
public class ChatNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Belongs to the host activity. The footer uses it only to ask for a reload, so the adapter
     * itself starts no requests.
     */
    private final Handler handler;
    private final List<NearbyEntity.DataEntity> items = new ArrayList<>();
    /**
     * Starts at 5 (loading), so the footer shows a spinner before the first page arrives.
     */
    private int footerState = 5;

    public ChatNearbyAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NearbyEntity.DataEntity> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The footer sits at index getItemCount() - 1, which equals the data size, so only that row is
     * rebound. With 10 people, row 10 is refreshed.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 1203 marks the footer, which is the position just past the data, and 1204 marks a
        // person. With 10 people, position 10 is the footer and 0 to 9 are people.
        return position == items.size() ? 1203 : 1204;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1203) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_chat_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // Each view is shown only for its own state. State 6, or any state not listed, hides
            // all three views and leaves an empty footer.
            footer.progressBar.setVisibility(footerState == 5 ? View.VISIBLE : View.GONE);
            footer.noMoreText.setVisibility(footerState == 7 ? View.VISIBLE : View.GONE);
            footer.againText.setVisibility(footerState == 8 ? View.VISIBLE : View.GONE);
            // The listener is set on every bind, but the text can only be tapped while it is
            // visible, which is state 8.
            footer.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(NearbyActivity.FootView_GET_DATA_AGAIN);
                }
            });
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final NearbyEntity.DataEntity data = items.get(position);
        // The face value is turned into a String by concatenation before loading.
        ImageUtils2.loadImage(context, itemHolder.avatar, "" + data.getFace());
        itemHolder.nameText.setText(data.getUsername());
        itemHolder.distanceText.setText(data.getDistance());
        itemHolder.signText.setText(data.getSign());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                // The uid is passed as a String extra, built by concatenation.
                intent.putExtra("uid", "" + data.getUid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the avatar, name, distance and signature views of one person row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView distanceText;
        TextView signText;

        ItemViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            distanceText = (TextView) view.findViewById(R.id.tv_distance);
            signText = (TextView) view.findViewById(R.id.tv_sign);
        }
    }

    /**
     * Caches the spinner, no-more text and retry text, which onBindViewHolder shows or hides by
     * footerState.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView againText;

        FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            noMoreText = (TextView) view.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) view.findViewById(R.id.tv_footer_again);
        }
    }
}
