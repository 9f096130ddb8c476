/*
 * Backs a rank list whose rows come from setNewData and addData, with one footer row always after
 * them at position items.size(). The page drives the footer through setFooterState, which rebinds
 * only that last position, and onBindViewHolder then shows exactly one of the four footer views
 * for the known states. A footer tap moves the state to 1103 before calling onLoadMore, so further
 * taps do nothing until the page sets 1104 or 1106 again.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.MeetListEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rows of a dating rank list (rank, avatar, name) and a footer whose state the page sets: 1103
 * loading, 1104 more, 1105 no more, 1106 failed; a tap on the footer in state 1104 or 1106 calls the
 * page's load-more function.
 */
public class DatingCharmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Function0<Unit> onLoadMore;
    private final List<MeetListEntity.RankEntity> items = new ArrayList<>();
    /**
     * Starts at 1104, so before the page sets any state the footer offers more and a tap loads.
     */
    private int footerState = 1104;

    public DatingCharmAdapter(Context context, Function0<Unit> onLoadMore) {
        this.context = context;
        this.onLoadMore = onLoadMore;
    }

    /**
     * Replaces the rows by clearing first and then going through addData, so a null list leaves no
     * rows and still refreshes the view.
     */
    public void setNewData(List<MeetListEntity.RankEntity> list) {
        items.clear();
        addData(list);
    }

    public void addData(List<MeetListEntity.RankEntity> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // getItemCount() - 1 is the footer's position whatever the row count; with 3 rows it
        // rebinds position 3.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the row count is the footer; every position below it is a rank row
        // of type 0.
        return position == items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_dating_charm;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerState == 1104 || footerState == 1106) {
                        // The state changes before the callback, so a second tap while loading
                        // fails the 1104/1106 check.
                        setFooterState(1103);
                        onLoadMore.invoke();
                    }
                }
            });
            return;
        }
        MeetListEntity.RankEntity item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_rank)).setText(item.getRank());
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getUsername());
        // A null avatar is passed on as an empty string, and the default avatar serves as both
        // placeholder and error image.
        ImageLoader.loadImage((ImageView) view.findViewById(R.id.iv_avatar), item.getAvatar() == null ? "" : item.getAvatar(),
                ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
    }
}
