/*
 * Shows recommended topics as RecyclerView rows, each with a banner image, a "#name#" title and a
 * short count text, and opens PaiTagActivity with the topic's id when a row is tapped. The adapter
 * keeps its own topic list, which replaceTopics fills, and a hideDetails switch that
 * onBindViewHolder reads on every bind to blank the texts and hide the cover view. loadBanner
 * gives each banner a randomly chosen placeholder that also serves as its failure image.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TopicRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PaiRecommendEntity.DataEntity.TopicsEntity> topics;

    private Random random;

    /**
     * Read only while binding. The setter does not notify the adapter, so a change shows on rows
     * bound after it or after the next replaceTopics.
     */
    private boolean hideDetails = false;

    public TopicRecommendAdapter(Context context) {
        this.context = context;
        this.random = new Random();
        topics = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_topic, parent, false);
        return new TopicViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;

        // The banner is loaded and the click listener is set in both branches, so rows with hidden
        // details still show an image and still open the topic.
        final PaiRecommendEntity.DataEntity.TopicsEntity topic = topics.get(position);

        if (hideDetails) {
            viewHolder.cover.setVisibility(View.GONE);
            viewHolder.topicName.setText("");
            viewHolder.numText.setText("");
        } else {
            viewHolder.cover.setVisibility(View.VISIBLE);
            viewHolder.topicName.setText("#" + topic.getName() + "#");
            viewHolder.numText.setText(topic.getNum_str_short());
        }

        loadBanner(viewHolder.banner, topic.getBanner());

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTagActivity.class);
                // The id is sent as a string extra. For example, "" + 42 becomes "42".
                intent.putExtra("tag_id", "" + topic.getId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. A null list makes addAll throw.
     */
    public void replaceTopics(List<PaiRecommendEntity.DataEntity.TopicsEntity> list) {

        topics.clear();
        topics.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }


    public void setHideDetails(boolean hideDetails) {
        this.hideDetails = hideDetails;
    }


    class TopicViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView banner;
        RelativeLayout rootLayout;

        TextView topicName;

        TextView numText;

        View cover;

        public TopicViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            banner = itemView.findViewById(R.id.simpleDraweeView);
            topicName = itemView.findViewById(R.id.tv_topic_name);
            numText = itemView.findViewById(R.id.tv_num);
            cover = itemView.findViewById(R.id.cover);
        }
    }

    private void loadBanner(SimpleDraweeView iv, String resUri) {
        GenericDraweeHierarchy hierarchy = iv.getHierarchy();
        // one of seven placeholder drawables, picked at random
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        // The same drawable is shown while the image loads and when loading fails.
        hierarchy.setFailureImage(drawable);

        // "" + resUri turns a null banner into the text "null" instead of passing null to
        // Uri.parse.
        iv.setImageURI(Uri.parse("" + resUri));
    }
}
