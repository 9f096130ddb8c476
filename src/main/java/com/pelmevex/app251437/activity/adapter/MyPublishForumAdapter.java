/*
 * Lists threads the user has published in a RecyclerView, each row showing its date, hit count and
 * subject, with a footer row appended after the last thread. Callers add pages with addForums,
 * reset with clearForums and switch the footer between loading, no-more and retry through
 * setFooterState, and each call redraws the entire list. A row tap starts PostActivity with the
 * thread's tid as a string extra. A tap on the footer's retry text sends empty message 1 to the
 * Handler supplied at construction, which is expected to reload.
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

public class MyPublishForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 1 shows the spinner, 2 the no-more text and 3 the retry text. Every other value, starting
     * with -1, hides the footer row.
     */
    private int footerState = -1;
    private LayoutInflater inflater;
    private List<MyForumEntity> forums;
    private Context context;
    /**
     * Receives message 1 from the footer's retry text.
     */
    private Handler handler;

    public MyPublishForumAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        forums = new ArrayList<>();
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View convertView = null;

        // getItemViewType returns 1 only for the final position, so exactly one footer holder is
        // bound at a time.
        switch (viewType) {
            case 0:
                convertView = inflater.inflate(R.layout.item_my_publish_forum_detail, parent, false);
                viewHolder = new MyPublishViewHolder(convertView);
                break;
            case 1:
                // With a null parent the XML root's layout params are not kept, which is why
                // match-parent width and wrap-content height are set afterwards.
                convertView = inflater.inflate(R.layout.item_footer, null, false);
                convertView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new PublishFooterViewHolder(convertView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyPublishViewHolder) {

            MyPublishViewHolder realHolder = (MyPublishViewHolder) holder;
            // Only non-footer positions reach here, so the index lies within forums.
            final MyForumEntity forum = forums.get(position);
            // The dateline, hit count and subject are prefixed with "" so that numbers are shown
            // as text and are not taken as resource ids.
            realHolder.timeText.setText("" + forum.getDateline());
            realHolder.hitsText.setText("" + forum.getHits());
            realHolder.titleText.setText("" + forum.getSubject());

            // Captures the bound entity, so the tid sent matches what the row displayed when it
            // was tapped.
            realHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tid = forum.getTid();
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("tid", "" + tid);
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof PublishFooterViewHolder) {
            PublishFooterViewHolder footerViewHolder = (PublishFooterViewHolder) holder;

            // Forced visible before the switch, so only the default branch can hide it again.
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

            // Attached in every state, but the retry text is only visible, and tappable, in state
            // 3.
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
        // With n threads the count is n + 1, and position n is the footer. For example, 0 threads
        // gives a single footer at position 0.
        if (position + 1 == getItemCount())
            return 1;
        return 0;
    }

    /**
     * Triggers a full redraw, so the footer rebinds with the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    /**
     * Lets the owner check the current footer mode, for example before starting another load.
     */
    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        return forums.size() + 1;
    }

    /**
     * Keeps the earlier threads and appends the new ones after them. Passing null makes addAll
     * throw.
     */
    public void addForums(List<MyForumEntity> list) {
        forums.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * After clearing, the footer is the only row.
     */
    public void clearForums() {
        forums.clear();
        notifyDataSetChanged();
    }

    /**
     * Row views for one published thread: the root for taps, plus the title, time and hit-count
     * text.
     */
    public static class MyPublishViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView hitsText;
        TextView timeText;
        TextView titleText;

        public MyPublishViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            titleText = (TextView) convertView.findViewById(R.id.forum_title);
            timeText = (TextView) convertView.findViewById(R.id.publish_time);
            hitsText = (TextView) convertView.findViewById(R.id.tv_hits);
        }
    }

    /**
     * Footer views whose visibility the three footer states switch between.
     */
    public class PublishFooterViewHolder extends RecyclerView.ViewHolder {

        View footerView;
        ProgressBar loadingBar;
        TextView noMoreText;
        TextView retryText;

        public PublishFooterViewHolder(View convertView) {
            super(convertView);
            footerView = convertView;
            loadingBar = (ProgressBar) convertView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) convertView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) convertView.findViewById(R.id.tv_footer_again);
        }
    }

}
