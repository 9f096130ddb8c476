/*
 * Binds a RecyclerView of hot forum posts followed by one footer row that reports paging status.
 * Each post row shows the author's avatar and name, the board name, a linkified subject, up to
 * three images, view and reply counts and the post date. Tapping the avatar or the board name
 * opens the author's home page or the board list. The footer's look follows footerState, which the
 * host changes through setFooterState, and its retry text sends message 1 to the supplied Handler
 * so the host can load again.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Forum_48HotActivityEntity.DataEntity> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Footer mode read in onBindViewHolder; it starts at 1, the loading state, and any value other
     * than 1, 2 or 3 leaves the footer's views as they were last set.
     */
    private int footerState = 1;


    /**
     * Receives message 1 when the user taps the footer's retry text; what happens next is up to
     * the host that owns the Handler.
     */
    private Handler handler;

    public HotPostListAdapter(Context context, List<Forum_48HotActivityEntity.DataEntity> items, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Keeps the caller's list itself, so clearItems and addItems change the host's list too.
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // One more than the post count, for the footer: 10 posts give 11 rows, and an empty list
        // still gives the footer alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1: with 10 posts, position 10 gives 10 + 1 == 11 and is
        // the footer, while positions 0 to 9 are posts.
        return position + 1 == getItemCount() ? 1 : 0;//position+1为索引，加上footView
    }

    public void clearItems() {
        // Empties the shared list, leaving only the footer row on screen.
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Forum_48HotActivityEntity.DataEntity> items, int pageCount) {
        // Appends the new page to the end of the list; the footer stays last because its position
        // is items.size().
        this.items.addAll(items);
        notifyItemInserted(pageCount - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a post row; every other type, which in practice is only 1, gets the footer
        // layout.
        if (viewType == 0) {
            //itemview
            View view = inflater.inflate(R.layout.item_forum_48hot, parent, false);
            viewHolder = new HotPostViewHolder(view);
        } else {
            //footer
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotPostViewHolder) {
            try {
                HotPostViewHolder viewHolder = (HotPostViewHolder) holder;
                // Posts occupy positions 0 to items.size() - 1, so position indexes the list
                // directly; the footer never reaches this branch.
                final Forum_48HotActivityEntity.DataEntity entity = items.get(position);
                // "" + value turns a null field into the text "null" instead of failing; the same
                // pattern is used for the other text fields below.
                ImageUtils2.loadImage(context, viewHolder.avatar, "" + entity.getAuthoricon());
                viewHolder.authorName.setText("" + entity.getAuthor());
                // Each bind installs new listeners that capture this row's entity, so a tap uses
                // the post most recently bound to the holder.
                viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//进入作者主页
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getAuthorid());
                        context.startActivity(intent);

                    }
                });
                viewHolder.forumName.setText("" + entity.getForumname());
                viewHolder.forumName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//进入版块界面
                        Intent intent = new Intent(context, ForumListActivity.class);
                        intent.putExtra("fid", "" + entity.getFid());
                        intent.putExtra("FNAME", "" + entity.getForumname());
                        context.startActivity(intent);
                    }
                });
                viewHolder.contentText.setText(SpannableLinkHelper.linkifyText(context, viewHolder.contentText, "" + entity.getSubject()));
                int count = 0;
                // A null image list throws here; the exception is swallowed and count stays 0, so
                // the photo row is hidden.
                try {
                    count = entity.getImgs().size();
                } catch (Exception e) {
                }
                // Shows as many image slots as there are images, capped at three: with 5 images
                // the default branch loads only the first three.
                switch (count) {
                    case 0:
                        viewHolder.photoContainer.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.photoContainer.setVisibility(View.VISIBLE);
                        viewHolder.photoOne.setVisibility(View.VISIBLE);
                        // Unused slots are INVISIBLE rather than GONE, so they keep their space in
                        // the row.
                        viewHolder.photoTwo.setVisibility(View.INVISIBLE);
                        viewHolder.photoThree.setVisibility(View.INVISIBLE);
                        ImageUtils2.loadImage(context, viewHolder.photoOne, entity.getImgs().get(0).getAttachurl());
                        break;
                    case 2:
                        viewHolder.photoContainer.setVisibility(View.VISIBLE);
                        viewHolder.photoOne.setVisibility(View.VISIBLE);
                        viewHolder.photoTwo.setVisibility(View.VISIBLE);
                        viewHolder.photoThree.setVisibility(View.INVISIBLE);
                        ImageUtils2.loadImage(context, viewHolder.photoOne, entity.getImgs().get(0).getAttachurl());
                        ImageUtils2.loadImage(context, viewHolder.photoTwo, entity.getImgs().get(1).getAttachurl());
                        break;
                    default:
                        viewHolder.photoContainer.setVisibility(View.VISIBLE);
                        viewHolder.photoOne.setVisibility(View.VISIBLE);
                        viewHolder.photoTwo.setVisibility(View.VISIBLE);
                        viewHolder.photoThree.setVisibility(View.VISIBLE);
                        ImageUtils2.loadImage(context, viewHolder.photoOne, entity.getImgs().get(0).getAttachurl());
                        ImageUtils2.loadImage(context, viewHolder.photoTwo, entity.getImgs().get(1).getAttachurl());
                        ImageUtils2.loadImage(context, viewHolder.photoThree, entity.getImgs().get(2).getAttachurl());
                        break;
                }
                viewHolder.lookCountText.setText(entity.getHits() + "人浏览");
                viewHolder.replyCountText.setText(entity.getReplies() + "人更贴");
                viewHolder.timeText.setText("" + entity.getPostdate());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Anything that is not a post holder is treated as the footer; the cast relies on
            // onCreateViewHolder making only these two holder types.
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            switch (footerState) {
                case 1://加载中
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.retryText.setVisibility(View.GONE);
                    viewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 3://加载失败，可重试
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.retryText.setVisibility(View.VISIBLE);
                    viewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2://没有更多
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.retryText.setVisibility(View.GONE);
                    viewHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
            }
            // The retry listener is set in every footer state, though the retry text is visible
            // only in state 3.
            viewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    public void setFooterState(int footerState) {
        // The stored mode takes effect when the footer is next bound.
        this.footerState = footerState;
        notifyItemChanged(getItemCount());
    }

    /**
     * Holds the views of one post row, looked up once when the row is created so binds don't
     * search the layout again.
     */
    static class HotPostViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView authorName;
        TextView forumName;
        TextView contentText;
        LinearLayout photoContainer;
        SimpleDraweeView photoOne;
        SimpleDraweeView photoTwo;
        SimpleDraweeView photoThree;
        TextView lookCountText;
        TextView replyCountText;
        TextView timeText;

        public HotPostViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            authorName = (TextView) itemView.findViewById(R.id.tv_name);
            forumName = (TextView) itemView.findViewById(R.id.tv_forum);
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

    /**
     * Holds the footer's status views, whose visibility onBindViewHolder switches according to
     * footerState.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
