/*
 * Lays out a board's threads as three kinds of row: an optional first row that hosts a nested
 * RecyclerView of topped threads, one row per thread, and a closing footer that is always present.
 * toppedCount decides whether the topped row exists, and each thread position has it subtracted
 * before items is indexed. The owner feeds data through clearData, addToppedData, addData and
 * addUploadFailedItems, moves the footer through setFooterState, and learns of removed upload rows
 * through OnUploadItemDeleteListener; the Handler receives retry requests from the footer.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.forum.ForumListActivityEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Threads of one board: an optional block of topped threads first, then the threads (rows of
 * posts still uploading or failed to upload carry state 1 or 2), then the footer. Footer states:
 * 1 loading, 2 no more, 3 failed (a tap sends message 1 to the handler to retry).
 */
public class ForumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOPPED = 0, TYPE_THREAD = 1, TYPE_FOOTER = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * A supplied list is used as is, so the caller and this adapter share the same list object;
     * null is replaced by a new empty list.
     */
    private List<ForumListActivityEntity.DataEntity.ThreadEntity> items;
    private Handler handler;
    /**
     * Starts at 1, so a fresh list shows the loading spinner in its footer.
     */
    private int footerState = 1;
    private ToppedListAdapter toppedAdapter;
    private OnUploadItemDeleteListener deleteListener;

    public ForumListAdapter(Context context, List<ForumListActivityEntity.DataEntity.ThreadEntity> items, Handler handler, int listType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<ForumListActivityEntity.DataEntity.ThreadEntity>();
        this.handler = handler;
    }

    private int toppedCount() {
        // The topped block takes one row, and only when its adapter exists and has items;
        // otherwise it takes none.
        return toppedAdapter != null && toppedAdapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, which is always there: 2 threads with the topped block give 4
        // rows, 2 threads without it give 3, and an empty list still gives 1.
        return toppedCount() + items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < toppedCount()) {
            return TYPE_TOPPED;
        }
        // After the topped row, only the last position is the footer: with 4 rows and the topped
        // block shown, position 3 is the footer and positions 1 and 2 are threads.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_THREAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPPED) {
            // The topped block is a vertical nested list built in code; its adapter is attached
            // when the row is bound.
            RecyclerView toppedList = new RecyclerView(context);
            toppedList.setLayoutManager(new LinearLayoutManager(context));
            return new RecyclerView.ViewHolder(toppedList) {
            };
        } else if (viewType == TYPE_THREAD) {
            return new ThreadViewHolder(inflater.inflate(R.layout.item_forumlist_thread, parent, false));
        }
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreadViewHolder) {
            // Skips the topped row: with it shown, position 1 maps to items index 0.
            bindThread((ThreadViewHolder) holder, position - toppedCount());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // States 1, 2 and 3 each show exactly one of spinner, no-more text and retry text; any
            // other value hides all three.
            footer.progressBar.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            footer.noMoreText.setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            footer.retryText.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            footer.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message 1 asks the owning screen to load the failed page again.
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (((RecyclerView) holder.itemView).getAdapter() != toppedAdapter) {
            ((RecyclerView) holder.itemView).setAdapter(toppedAdapter);
        }
    }

    private void bindThread(final ThreadViewHolder holder, final int index) {
        final ForumListActivityEntity.DataEntity.ThreadEntity entity = items.get(index);
        // The empty-string prefix turns a null icon into the text "null" rather than passing null
        // on.
        ImageUtils2.loadImage(context, holder.avatar, "" + entity.getIcon());
        holder.authorName.setText("" + entity.getAuthor());
        holder.contentText.setText(SpannableLinkHelper.linkifyText(context, holder.contentText, "" + entity.getSubject()));
        List<ForumListActivityEntity.DataEntity.ThreadEntity.ImgsEntity> imgs = entity.getImgs();
        SimpleDraweeView[] photos = {holder.photoOne, holder.photoTwo, holder.photoThree};
        // A null list counts as no images, and at most three are shown: 2 images show two photos
        // and leave the third invisible but still taking space, while 5 images still show only
        // three.
        int count = imgs == null ? 0 : imgs.size();
        holder.photoContainer.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < photos.length; i++) {
            photos[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
            if (i < count) {
                ImageUtils2.loadImage(context, photos[i], imgs.get(i).getAttachurl());
            }
        }
        holder.lookCountText.setText(entity.getHits() + "人浏览");
        holder.replyCountText.setText(entity.getReplies() + "人更贴");
        // Rows of posts not published yet show their upload state instead of the time, and a tap
        // on a failed one removes it.
        if (entity.getState() == 0) {
            holder.timeText.setText("" + entity.getPostdate());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("tid", "" + entity.getTid());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.timeText.setText(entity.getState() == 1 ? "发送中…" : "发送失败，点击删除");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getState() == 2) {
                        // The index is looked up when the tap happens, because rows above may have
                        // been removed since binding; the listener receives that items index after
                        // the removal.
                        int position = items.indexOf(entity);
                        items.remove(position);
                        notifyDataSetChanged();
                        if (deleteListener != null) {
                            deleteListener.onDelete(position);
                        }
                    }
                }
            });
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + entity.getAuthorid());
                context.startActivity(intent);
            }
        });
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the last row, which is always the footer, is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearData() {
        items.clear();
        // Dropping the topped adapter also drops the topped row, because toppedCount then returns
        // 0.
        toppedAdapter = null;
        notifyDataSetChanged();
    }

    /** Shows the topped threads as one block ahead of the threads; returns the rows it takes. */
    public int addToppedData(List<ForumListActivityEntity.DataEntity.Topped> topped, int topLimit) {
        // Each call builds a new adapter, so the previous topped block is replaced rather than
        // added to.
        toppedAdapter = new ToppedListAdapter(context);
        if (topped != null) {
            toppedAdapter.addItems(topped, topLimit);
        }
        notifyDataSetChanged();
        // Returns 1 when at least one topped item ended up in the new block, else 0.
        return toppedCount();
    }

    public void addData(List<ForumListActivityEntity.DataEntity.ThreadEntity> threads) {
        if (threads != null) {
            items.addAll(threads);
        }
        notifyDataSetChanged();
    }

    /** Puts the rows of posts that are uploading or failed ahead of the threads. */
    public void addUploadFailedItems(List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadItems) {
        if (uploadItems != null) {
            // Inserted at index 0, so these rows come before the server's threads.
            items.addAll(0, uploadItems);
        }
        notifyDataSetChanged();
    }

    /**
     * The index counts within items only, not counting the topped row.
     */
    public ForumListActivityEntity.DataEntity.ThreadEntity getThreadItem(int index) {
        return items.get(index);
    }

    public void setOnUploadItemDeleteListener(OnUploadItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Receives the items index that the removed failed-upload row had.
     */
    public interface OnUploadItemDeleteListener {
        void onDelete(int position);
    }

    static class ThreadViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar, photoOne, photoTwo, photoThree;
        TextView authorName, contentText, lookCountText, replyCountText, timeText;
        LinearLayout photoContainer;

        ThreadViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            authorName = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            photoContainer = (LinearLayout) itemView.findViewById(R.id.ll_photo);
            photoOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_one);
            photoTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_two);
            photoThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_three);
            lookCountText = (TextView) itemView.findViewById(R.id.tv_look_num);
            replyCountText = (TextView) itemView.findViewById(R.id.tv_reply_num);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText, retryText;
        ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
        }
    }
}
