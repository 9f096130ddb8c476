/*
 * Lists forum threads in a RecyclerView, with one extra footer row at the end that shows a
 * loading, no-more or retry state. Callers append pages with addForums, empty the list with
 * clearForums and drive the footer through setFooterState, and each of these redraws the whole
 * list. Tapping a thread opens PostActivity with its tid as a string extra. Tapping retry in the
 * footer sends message 1 to the Handler passed in, so the reload is left to that handler's owner.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.entity.my.MyForumEntity;

import java.util.ArrayList;
import java.util.List;

public class MyForumReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<MyForumEntity> forums;
    /**
     * Footer mode is 1 for loading, 2 for no more and 3 for retry. Any other value, including the
     * initial -1, hides the footer entirely.
     */
    private int footerState = -1;
    private Context context;
    /**
     * The owner's handler, which gets empty message 1 when the footer's retry text is tapped.
     */
    private Handler handler;

    public MyForumReplyAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        forums = new ArrayList<>();
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View convertView = null;

        // Type 0 is a thread row and type 1 is the footer, as chosen by getItemViewType.
        switch (viewType) {
            case 0:
                convertView = inflater.inflate(R.layout.item_my_publish_forum_detail, parent, false);
                viewHolder = new MyForumViewHolder(convertView);
                break;
            case 1:
                // Because the view is inflated without a parent, the root's XML layout params are
                // dropped, so full-width, wrap-content params are set explicitly.
                convertView = inflater.inflate(R.layout.item_footer, null, false);
                convertView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new ReplyFooterViewHolder(convertView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyForumViewHolder) {

            MyForumViewHolder realHolder = (MyForumViewHolder) holder;
            // Here position is below forums.size(), because only the last position is the footer.
            final MyForumEntity forum = forums.get(position);
            realHolder.authorText.setText(forum.getAuthor());
            // Concatenating with "" turns the number into text, since setText with an int would be
            // read as a string resource id.
            realHolder.hitsText.setText("" + forum.getHits());
            realHolder.titleText.setText("" + forum.getSubject());

            // The listener reads tid from the entity captured at this bind, so a recycled row
            // opens the thread it currently shows.
            realHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tid = forum.getTid();
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("tid", "" + tid);
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof ReplyFooterViewHolder) {

            ReplyFooterViewHolder footerViewHolder = (ReplyFooterViewHolder) holder;

            // Visibility is reset first so that a footer hidden by an earlier out-of-range state
            // shows again once a valid state is set.
            footerViewHolder.footerView.setVisibility(View.VISIBLE);
            switch (footerState) {
                case 1:
                    footerViewHolder.loadingBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.loadingBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerViewHolder.loadingBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    footerViewHolder.footerView.setVisibility(View.GONE);
                    break;
            }

            // The listener is attached in every state, but it can only be tapped in state 3, when
            // the retry text is visible.
            footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With no forums the count is 1, so position 0 is the
        // footer alone.
        if (position + 1 == getItemCount())
            return 1;
        return 0;
    }

    /**
     * Values other than 1 to 3 hide the footer. The whole list is redrawn, not only the footer
     * row.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return forums.size() + 1;
    }

    /**
     * Appends after the existing threads, so pages appear in call order. The list must be
     * non-null, or addAll throws.
     */
    public void addForums(List<MyForumEntity> list) {
        forums.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the footer row, since getItemCount then returns 1.
     */
    public void clearForums() {
        forums.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's root view and its title, author and hit-count text views.
     */
    public static class MyForumViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView hitsText;
        TextView authorText;
        TextView titleText;

        public MyForumViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            titleText = (TextView) convertView.findViewById(R.id.forum_title);
            authorText = (TextView) convertView.findViewById(R.id.publish_time);
            hitsText = (TextView) convertView.findViewById(R.id.tv_hits);
        }
    }

    /**
     * Caches the footer root plus its progress bar, no-more text and retry text, which the states
     * toggle.
     */
    public class ReplyFooterViewHolder extends RecyclerView.ViewHolder {

        View footerView;
        ProgressBar loadingBar;
        TextView noMoreText;
        TextView retryText;

        public ReplyFooterViewHolder(View convertView) {
            super(convertView);
            footerView = convertView;
            loadingBar = (ProgressBar) convertView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) convertView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) convertView.findViewById(R.id.tv_footer_again);
        }
    }
}
