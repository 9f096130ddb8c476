/*
 * Shows hot threads from a list it shares with its caller, followed by a footer at the last
 * position. clear and addData change that shared list and notify the view, with addData inserting
 * a range rather than redrawing everything. Each row shows title, author, reply count and the
 * first image if there is one, and a tap opens PostActivity with the thread's tid. The footer
 * reflects setFooterState and asks for a reload as message 1 on the caller's handler.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.entity.home.HomeHotEntity;
import com.pelmevex.app251437.util.ImageUtils2;

import java.util.List;

/**
 * Today's hot threads: title, author, reply count and the first image, then the footer (1 more to
 * load, 2 no more, 3 failed: a tap sends message 1 to the handler to reload).
 */
public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    private Context context;
    /**
     * This is the caller's own list, not a copy: clear and addData change it, and changes the
     * caller makes outside them are not notified by this adapter.
     */
    private List<HomeHotEntity.DataEntity> items;
    private Handler handler;
    private int footerState = 1;

    public HomeHotAdapter(Context context, List<HomeHotEntity.DataEntity> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, so an empty list still has one item.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.item_home_hot : R.layout.item_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            View retry = view.findViewById(R.id.tv_footer_again);
            retry.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
            return;
        }
        final HomeHotEntity.DataEntity item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getSubject());
        ((TextView) view.findViewById(R.id.tv_source)).setText(item.getAuthor());
        ((TextView) view.findViewById(R.id.tv_view_num)).setText(item.getReplies() + "评论");
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
        List<String> imgs = item.getImgs();
        // Visibility is set on every bind, so a row without images hides the image view even if an
        // earlier thread in that row showed one.
        image.setVisibility(imgs == null || imgs.isEmpty() ? View.GONE : View.VISIBLE);
        if (imgs != null && !imgs.isEmpty()) {
            ImageUtils2.loadImage(context, image, imgs.get(0));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostActivity.class);
                intent.putExtra("tid", "" + item.getTid());
                context.startActivity(intent);
            }
        });
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<HomeHotEntity.DataEntity> data, int start) {
        if (data != null) {
            // rows go in before the footer, whatever start the caller counted
            int from = Math.min(start, items.size());
            items.addAll(from, data);
            // Notifies only the inserted range; for example, 10 rows inserted at 5 cover positions
            // 5 to 14.
            notifyItemRangeInserted(from, data.size());
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // getItemCount() - 1 is always the footer's position.
        notifyItemChanged(getItemCount() - 1);
    }
}
