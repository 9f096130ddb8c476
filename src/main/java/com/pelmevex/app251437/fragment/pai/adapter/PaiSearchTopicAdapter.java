/*
 * Lists topic search results in a RecyclerView with a footer row after the last result, whose look
 * follows footerState: 0 hides everything, 1 shows a spinner, 2 a no-more label and 3 a retry
 * label. Each result row shows the topic name, its count text (or a fixed fallback when that is
 * null) and an icon over a random placeholder colour; a tap opens PaiTagActivity for the topic id.
 * The caller owns the topics list and changes it through addTopics and clearTopics. Footer changes
 * go through updateFooterState, which rebinds only the footer, or setFooterStateAndRefresh, which
 * rebinds every row. Tapping retry sends message 2 to the supplied handler.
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
import com.pelmevex.app251437.entity.pai.PaiSearchTopicEntity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

/**
 *挖派搜索话题适配器
 */
public class PaiSearchTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives message 2 when retry is tapped.
     */
    private Handler handler;
    //数据项
    private List<PaiSearchTopicEntity.DataEntity> topics;
    // 当前状态
    private int footerState = 1;
    /**
     * Keeps the given list by reference, so later changes the caller makes to it appear after a
     * notify call.
     */
    public PaiSearchTopicAdapter(Context context, List<PaiSearchTopicEntity.DataEntity>topics,Handler handler){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.topics = topics;
    }

    // 最后一项为底部加载项
    @Override
    public int getItemViewType(int position) {
        // The row after the last result is type 1, the footer. For example, 5 results give 6 rows,
        // with position 5 as the footer.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, the footer, even when there are no results.
        return topics.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates a result row; any other type inflates the shared footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_pai_search_topic, parent, false);
            viewHolder = new SearchTopicViewHolder(view);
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
            footerViewHolder.footerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // States outside 0 to 3 leave the footer as the recycled view last showed it.
            switch (footerState) {
                case 0:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 1:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }

            // The listener is set again on every bind, and the handler decides what message 2
            // does.
            footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(2);
                }
            });
        } else if (holder instanceof SearchTopicViewHolder) {
            // Binding errors are printed and swallowed, leaving the row partly filled.
            try {
                final SearchTopicViewHolder searchtopicViewHolder = (SearchTopicViewHolder) holder;
                final PaiSearchTopicEntity.DataEntity topic = topics.get(position);
                searchtopicViewHolder.nameText.setText("" + topic.getName());
                // Only a non-null count text is shown; otherwise a fixed fallback text fills the
                // line.
                if(topic.getNum_str()!=null){
                    searchtopicViewHolder.descText.setText("" + topic.getNum_str());
                }else{
                    searchtopicViewHolder.descText.setText("Happy Christmas");
                }
                GenericDraweeHierarchy hierarchy = searchtopicViewHolder.iconView.getHierarchy();
                Random random = new Random();
                // An index below 7 into colorIds is drawn on each bind, so a row's placeholder
                // colour can change when it is rebound.
                int temp = random.nextInt(7);
                hierarchy.setPlaceholderImage(colorIds[temp]);
                searchtopicViewHolder.iconView.setImageURI(Uri.parse("" + topic.getIcon()));
                searchtopicViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiTagActivity.class);
                        // The topic id is sent as a string extra under tag_id.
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
     * Inserts at index totalCount - 1 and notifies a single insertion there; that index must be
     * between 0 and topics.size(), or addAll throws IndexOutOfBoundsException. For example, with
     * 20 results and totalCount 21, the batch is appended after them, just before the footer.
     */
    public void addTopics(List<PaiSearchTopicEntity.DataEntity> searchTopic, int totalCount) {
        this.topics.addAll(totalCount-1,searchTopic);
        notifyItemInserted(totalCount-1);
    }

    /**
     * This also clears the caller's list, since both refer to the same object; the footer row
     * stays.
     */
    public void clearTopics() {
        topics.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the footer row, at position getItemCount() - 1.
     */
    public void updateFooterState(int footerState) {
        this.footerState = footerState;
        // 刷新底部
        notifyItemChanged(getItemCount()-1);
    }

    /**
     * Makes the same state change as updateFooterState, but rebinds every row, including all
     * results.
     */
    public void setFooterStateAndRefresh(int footerState) {
        this.footerState = footerState;
        // 刷新底部
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one result row, found by id in item_pai_search_topic.
     */
    static class SearchTopicViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView descText;
        SimpleDraweeView iconView;
        RelativeLayout container;

        public SearchTopicViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            descText = (TextView)itemView.findViewById(R.id.tv_description);
            iconView = (SimpleDraweeView)itemView.findViewById(R.id.simpleDraweeView);
            container = (RelativeLayout)itemView.findViewById(R.id.rel_item_topic);
        }
    }

    //加载更多
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView retryText;
        ProgressBar progressBar;
        LinearLayout footerLayout;
        /**
         * Finds the footer's state views and its container in item_footer.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
    //随机占位颜色
    private static final int[] colorIds = {R.color.color_1,R.color.color_2,R.color.color_3,
            R.color.color_4,R.color.color_5,R.color.color_6,R.color.color_7,R.color.color_8};
}
