/*
 * Shows a board's topped posts in a list that starts collapsed to a limit, with a toggle row after
 * it. When there are more posts than collapsedLimit, visibleCount is the limit + 1 while collapsed
 * and all posts + 1 while expanded, the extra last row being the toggle. Otherwise every post is
 * shown and there is no toggle. addItems sets the posts and the limit, and expand and collapse
 * switch between the two counts. Tapping a post opens PostActivity with its tid.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.entity.forum.ForumListActivityEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ToppedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ForumListActivityEntity.DataEntity.Topped> items;
    /**
     * Row count reported to the RecyclerView; it is set only in addItems, expand and collapse.
     */
    private int visibleCount = 0;
    /**
     * Picks the toggle row's label and icon, and whether a tap on it expands or collapses.
     */
    private boolean expanded = false;
    private LayoutInflater inflater;
    private Context context;

    public ToppedListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return visibleCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0, the toggle, is the last row and exists only when posts exceed the limit: with 5
        // posts and limit 3, collapsed rows 0 to 2 are posts and row 3 is the toggle; expanded
        // rows 0 to 4 are posts and row 5 is the toggle.
        if (items.size() > collapsedLimit && position + 1 == getItemCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_forumlist_top_detail, parent, false);
            viewHolder = new TopViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_more_top_item, parent, false);
            viewHolder = new MoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = (TopViewHolder) holder;
            // Post rows index items directly, since they all come before the toggle row.
            viewHolder.titleText.setText("" + items.get(position).getSubject());
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//进入帖子
                    // Reads the post at tap time, using the position captured at bind.
                    String tid = "" + items.get(position).getTid();
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("tid", tid);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            if (items.size() > collapsedLimit) {
                // resource uri of the collapse/expand arrow icon
                String imagePath = "res://" + context.getPackageName() + "/";
                // The collapsed and expanded states get different label strings and icons.
                if (expanded) {
                    viewHolder.tipText.setText(context.getString(R.string.plate_collapse));
                    imagePath += "2131493273";
                } else {
                    viewHolder.tipText.setText(context.getString(R.string.plate_expand));
                    imagePath += "2131493294";
                }
                viewHolder.arrowIcon.setImageURI(Uri.parse(imagePath));
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expanded) {
                            collapse();
                        } else {
                            expand();
                        }
                    }
                });
            } else {
                // When posts don't exceed the limit, the toggle holder is hidden.
                viewHolder.rootView.setVisibility(View.GONE);
            }
        }
    }


    public class MoreViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tipText;
        SimpleDraweeView arrowIcon;

        public MoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tipText = (TextView) itemView.findViewById(R.id.tv_view_more);
            arrowIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_down);
        }
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText;

        public TopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.tv_top_title);
        }
    }

    /**
     * Number of posts shown while collapsed; it stays 0 until addItems sets it.
     */
    private int collapsedLimit;

    public void addItems(List<ForumListActivityEntity.DataEntity.Topped> items, int limit) {
        // Appends to the posts already held rather than replacing them, then recomputes the count
        // for the collapsed layout.
        this.items.addAll(items);
        this.collapsedLimit = limit;
        if (this.items.size() == 0) {
            visibleCount = 0;
        } else if (this.items.size() > collapsedLimit) {
            // One extra row for the toggle: 5 posts with limit 3 give 4 rows.
            visibleCount = collapsedLimit + 1;
        } else {
            // At or under the limit every post shows and there is no toggle: 3 posts with limit 3
            // give 3 rows.
            visibleCount = this.items.size();
        }
        notifyDataSetChanged();
    }

    public void expand() {
        // All posts plus the toggle row: 5 posts give 6 rows.
        visibleCount = items.size() + 1;
        expanded = true;
        notifyDataSetChanged();
    }

    public void collapse() {
        // Back to collapsedLimit posts plus the toggle row: 5 posts with limit 3 give 4 rows
        // again.
        visibleCount = collapsedLimit + 1;
        expanded = false;
        notifyDataSetChanged();
    }
}
