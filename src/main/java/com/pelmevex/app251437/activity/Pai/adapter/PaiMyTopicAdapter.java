/*
 * Lists the user's topics in a RecyclerView with sticky section headers; each entry wraps a topic
 * with a type, 1 for created and 2 for followed. addData appends created topics before followed
 * ones, so while the host adds them in that order each type forms one run and getHeaderId yields
 * one header per run. The last position is always the footer, whose look follows footerState. A
 * topic tap opens its tag page, passing along its list position.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.pai.PaiMyTopicActivityEntity;
import com.pelmevex.app251437.entity.pai.PaiMyTopicActivity_AdapterEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * The user's topics, created ones (header id 1) before followed ones (header id 2), then a footer.
 * Footer states: 1 more to come, 2 no more, 3 failed (a tap asks the host to load again).
 */
public class PaiMyTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PaiMyTopicActivity_AdapterEntity> topics;
    private final Handler handler;
    private final LayoutInflater inflater;
    /**
     * Starts at 1; bound only in the footer branch of onBindViewHolder.
     */
    private int footerState = 1;

    public PaiMyTopicAdapter(Context context, List<PaiMyTopicActivity_AdapterEntity> topics, Handler handler) {
        this.context = context;
        this.topics = topics;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearData() {
        topics.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PaiMyTopicActivityEntity.DataEntity.TopicEntity> created,
                        List<PaiMyTopicActivityEntity.DataEntity.TopicEntity> followed, int start) {
        // A null list is skipped, so either section may be missing.
        if (created != null) {
            for (PaiMyTopicActivityEntity.DataEntity.TopicEntity topic : created) {
                topics.add(new PaiMyTopicActivity_AdapterEntity(1, topic));
            }
        }
        if (followed != null) {
            for (PaiMyTopicActivityEntity.DataEntity.TopicEntity topic : followed) {
                topics.add(new PaiMyTopicActivity_AdapterEntity(2, topic));
            }
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is the last position, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The topic at this position was unfollowed on its own page.
     */
    public void onTopicEvent(int position) {
        // Out-of-range positions are ignored, so a stale or duplicate event cannot throw.
        if (position >= 0 && position < topics.size()) {
            topics.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index topics.size(), one past the last topic.
        return position == topics.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return topics.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == 1 ? R.layout.item_footer : R.layout.item_pai_my_topic, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer branch; the return keeps the topic binding below from running on the footer row.
        if (position == topics.size()) {
            holder.itemView.findViewById(R.id.pro_footer).setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            View again = holder.itemView.findViewById(R.id.tv_footer_again);
            again.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(PaiMyTopicActivity.TRYAGAIN);
                }
            });
            return;
        }
        final PaiMyTopicActivity_AdapterEntity item = topics.get(position);
        final PaiMyTopicActivityEntity.DataEntity.TopicEntity topic = item.getTopic();
        ImageUtils2.loadImage(context, (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_icon), "" + topic.getIcon());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(topic.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(topic.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTagActivity.class);
                intent.putExtra("tag_id", "" + topic.getId());
                intent.putExtra("tag_name", topic.getName());
                // Followed topics send 1 and created topics send 0, taken from the wrapper type.
                intent.putExtra("pai_follow_topic", item.getType() == 2 ? 1 : 0);
                intent.putExtra("pai_follo_topic_item_position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Topics use their type, 1 or 2, as the header id. The footer gets -1, so it never joins a
        // topic section.
        return position < topics.size() ? topics.get(position).getType() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_pai_my_topic_header, parent, false)) {
        };
    }

    /**
     * Picks the title from the type: 我创建的 for created topics, 我关注的 for followed ones.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_header)).setText(topics.get(position).getType() == 1 ? "我创建的" : "我关注的");
    }
}
