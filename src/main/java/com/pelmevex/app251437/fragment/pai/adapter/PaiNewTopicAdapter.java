/*
 * Shows new topics in a RecyclerView with one extra footer row at the end, whose look follows
 * footerState: a spinner while loading, a no-more label, or a retry label. Topic rows show the
 * name, a count text and an icon over a random placeholder colour, and a tap opens PaiTagActivity
 * for that topic's id. The host owns the topics list, grows it through addTopics, empties it
 * through clearTopics and sets the footer through setFooterState. Tapping retry sends message 2 to
 * the handler passed in, so that handler decides what happens next.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.pai.PaiNewTopicEntity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

public class PaiNewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives message 2 when the footer's retry text is tapped.
     */
    private Handler handler;
    // UI状态常量
    private static final int STATE_LOADING = 1;   // 加载中
    private static final int STATE_NOMORE = 2;    // 没有更多
    private static final int STATE_RETRY = 3;     // 点击重试
    /**
     * Shared with the caller by reference; getItemCount is always its size plus one, so position
     * topics.size() is the footer.
     */
    private List<PaiNewTopicEntity.DataEntity> topics;
    // 当前状态
    private int footerState = STATE_LOADING;
    /**
     * Keeps the given list itself, so changes the caller makes to it appear after a notify call.
     */
    public PaiNewTopicAdapter(Context context, List<PaiNewTopicEntity.DataEntity>topics,Handler handler){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.topics = topics;
    }
    // 最后一项为底部加载项
    @Override
    public int getItemViewType(int position) {

        // Only the last position is type 1, the footer. For example, 3 topics give a count of 4:
        // position 3 is the footer and positions 0 to 2 are topics.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return topics.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates a topic row; any other type inflates the footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_pai_newtopic, parent, false);
            viewHolder = new NewTopicViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer background is set on every bind, including for recycled views.
            footerViewHolder.footerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            // Values other than the three constants leave the footer's visibilities as the
            // recycled view last had them.
            switch (footerState) {
                case STATE_LOADING:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case STATE_NOMORE:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case STATE_RETRY:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }

            // The listener is set again on every bind; what retry triggers depends on how the
            // handler treats message 2.
            footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(2);
                }
            });
        } else if (holder instanceof NewTopicViewHolder) {
            // Any exception while binding a topic is printed, and the row stays partly bound
            // instead of stopping the list.
            try {
                final NewTopicViewHolder newTopicViewHolder = (NewTopicViewHolder) holder;
                // Topic rows only occupy positions below topics.size(), so this index stays in
                // range.
                final PaiNewTopicEntity.DataEntity topic = topics.get(position);
                newTopicViewHolder.nameText.setText("" + topic.getName());
                newTopicViewHolder.descText.setText("" + topic.getNum_str());
                GenericDraweeHierarchy hierarchy = newTopicViewHolder.iconView.getHierarchy();
                // A new index below 7 into colorIds is drawn on every bind, so a row's placeholder
                // colour can change when it is rebound.
                Random random = new Random();
                int temp = random.nextInt(7);
                hierarchy.setPlaceholderImage(colorIds[temp]);
                // Fresco loads the icon on top of the placeholder colour chosen just above.
                newTopicViewHolder.iconView.setImageURI(Uri.parse("" + topic.getIcon()));
                newTopicViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiTagActivity.class);
                        // The topic id is passed as a string extra under tag_id.
                        intent.putExtra("tag_id", topic.getId() + "");
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Inserts the batch at index totalCount - 1 and notifies one insertion at that index.
     * totalCount - 1 must lie between 0 and topics.size(), or addAll throws
     * IndexOutOfBoundsException. For example, with 10 topics loaded and totalCount 11, the new
     * topics go after the existing ten, just before the footer.
     */
    public void addTopics(List<PaiNewTopicEntity.DataEntity> topics, int totalCount) {
        this.topics.addAll(totalCount-1,topics);
        notifyItemInserted(totalCount-1);
    }

    /**
     * This also empties the caller's list, since it is the same object; the footer row remains.
     */
    public void clearTopics() {
        topics.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the footer row; callers pass 1, 2 or 3, matching STATE_LOADING, STATE_NOMORE
     * and STATE_RETRY.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // 刷新底部
        notifyItemChanged(getItemCount()-1);
    }

    /**
     * Holds the views of one topic row, found by id in item_pai_newtopic.
     */
    static class NewTopicViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView descText;
        SimpleDraweeView iconView;
        RelativeLayout container;
        public NewTopicViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            descText = (TextView)itemView.findViewById(R.id.tv_description);
            iconView = (SimpleDraweeView)itemView.findViewById(R.id.simpleDraweeView);
            container = (RelativeLayout)itemView.findViewById(R.id.rel_item_topic);
        }
    }

 //上拉加载
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar progressBar;
        LinearLayout footerLayout;
        /**
         * Finds the footer's three state views and its container in item_footer.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout)itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Eight colour resources used as placeholder backgrounds behind topic icons.
     */
    private static final int[] colorIds = {R.color.color_1,R.color.color_2,R.color.color_3,
            R.color.color_4,R.color.color_5,R.color.color_6,R.color.color_7,R.color.color_8};
}
