/*
 * Feeds topic recommendations into a RecyclerView: each row loads the topic picture with a random
 * placeholder and opens the topic's direct target when tapped. setItems copies the list and sets
 * hideText before redrawing. Each bind then either clears the name and description and hides the
 * cover, or shows the cover with the name wrapped in # marks and the description.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InfoFlowTopicRecommendAdapter extends RecyclerView.Adapter {
    private Random random;
    private Context context;
    private LayoutInflater inflater;
    private List<InfoFlowTopicRecommendEntity.ItemsBean> items;
    /**
     * Starts true, so rows bound before the first setItems call show no text; each setItems call
     * overwrites it.
     */
    private boolean hideText = true;

    public InfoFlowTopicRecommendAdapter(Context context) {
        this.context = context;
        random = new Random();
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(R.layout.item_topic_recommmend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicViewHolder viewHolder = (TopicViewHolder) holder;
        final InfoFlowTopicRecommendEntity.ItemsBean item = items.get(position);
        // Hidden text is set to empty strings rather than skipped, so a recycled holder never
        // keeps text from an earlier item.
        if(hideText) {
            viewHolder.cover.setVisibility(View.GONE);
            viewHolder.name.setText("");
            viewHolder.desc.setText("");
        }else{
            viewHolder.cover.setVisibility(View.VISIBLE);
            // For example, a topic named travel is shown as #travel#.
            viewHolder.name.setText("#" + item.getName() + "#");
            viewHolder.desc.setText(item.getDesc());
        }
        loadImage(viewHolder.image, item.getImage());

        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ScreenUtil.isFastClick() flags is ignored.
                if (ScreenUtil.isFastClick()) {
                    return;
                }
                ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1004;
    }

    /**
     * hideText is stored before notifyDataSetChanged, so every rebind uses the new value.
     */
    public void setItems(List<InfoFlowTopicRecommendEntity.ItemsBean> items,boolean hideText) {
        this.hideText = hideText;
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    private void loadImage(SimpleDraweeView draweeView, String imageUrl) {
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // Picks index 0 to 6 of PlaceholderDrawables.drawables and reuses that drawable as the
        // failure image.
        Drawable placeholderImage = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(placeholderImage);
        hierarchy.setFailureImage(placeholderImage);

        // A null URL becomes the text "null" rather than a null argument to Uri.parse.
        draweeView.setImageURI(Uri.parse(imageUrl + ""));
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        TextView name;
        TextView desc;
        SimpleDraweeView image;
        View cover;

        public TopicViewHolder(View itemView) {
            super(itemView);
            this.root = (ConstraintLayout) itemView.findViewById(R.id.rl_root);
            this.image = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            this.name = (TextView) itemView.findViewById(R.id.tv_topic_name);
            this.desc = (TextView) itemView.findViewById(R.id.tv_topic_desc);
            this.cover = itemView.findViewById(R.id.cover);
        }
    }
}
