/*
 * Shows a topic ranking in a RecyclerView, with a header row at position 0, a load-more footer at
 * the last position, and each topic in between taken from list index position - 1. The header
 * shows optional count text and two entries. One opens the user's own topics, or the login screen
 * for someone not logged in, and the other opens topic creation. A rank row opens that topic's tag
 * screen, and the first three rank rows get rank badge images. The host pages data with
 * appendTopics, clearTopics and setFooterState, and receives message 2 on its Handler when the
 * footer's retry text is tapped.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app251437.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.pai.PaiTopicRankEntity;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

public class TopicRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<PaiTopicRankEntity.DataEntity> topics;
    private Handler handler;
    /**
     * Text for the header's count label; null or empty hides the label.
     */
    private String headerText;
    /**
     * Uses the same footer codes as the switch in onBindViewHolder, and starts at 1 so the footer
     * first shows loading.
     */
    private int footerState = 1;
    private static final int[] colorIds = {R.color.color_1,R.color.color_2,R.color.color_3,R.color.color_4
            ,R.color.color_5,R.color.color_6,R.color.color_7,R.color.color_8};

    public TopicRankAdapter(Context context, List<PaiTopicRankEntity.DataEntity> items, String headerText, Handler handler){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.topics = items;
        this.headerText = headerText;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (1), position 0 is the header (2), and anything between
        // is a rank row (0). Example with 5 topics: there are 7 rows, position 6 is the footer and
        // positions 1 to 5 show topics 0 to 4. With no topics, position 1 is the footer, since
        // that check comes first.
        return position + 1 == getItemCount()? 1: position == 0?2:0;
    }

    @Override
    public int getItemCount() {
        // Two extra rows, header and footer, so an empty list still shows both.
        return topics.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            //内容
            View view = inflater.inflate(R.layout.item_pai_topic_rank, parent, false);
            holder = new RankItemHolder(view);
        }else if (viewType == 2) {
            //我的话题
            View view = inflater.inflate(R.layout.item_pai_topic_top, parent, false);
            holder = new MyTopicHolder(view);
        } else {
            //加载更多item
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder)holder;
            // The footer background is set to white on every bind.
            footerHolder.footerLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            switch(footerState){
                case 1://正在加载
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2://没有更多
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3://其他问题（网络问题等）
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry posts what = 2 to the host's Handler; nothing is reloaded here.
                    handler.sendEmptyMessage(2);
                }
            });
        }else if(holder instanceof RankItemHolder) {//排行item
            // Any exception while binding a rank row, such as a position outside topics, is
            // printed and leaves the row partly bound.
            try {
                RankItemHolder rankHolder = (RankItemHolder) holder;
                // Position 0 is the header, so the list index is position - 1.
                final PaiTopicRankEntity.DataEntity entity = topics.get(position - 1);
                rankHolder.nameText.setText("#" + entity.getName() + "#");
                rankHolder.descText.setText(entity.getNum_str() + "");
                GenericDraweeHierarchy hierarchy = rankHolder.bannerImage.getHierarchy();
                Random random = new Random();
                // Picks a placeholder colour from indexes 0 to 6, again on every bind.
                int index = random.nextInt(7);
                hierarchy.setPlaceholderImage(colorIds[index]);
                rankHolder.bannerImage.setImageURI(Uri.parse(entity.getBanner() + ""));
                rankHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiTagActivity.class);
                        intent.putExtra("tag_id", entity.getId() + "");
                        context.startActivity(intent);
                    }
                });
                // Positions 1 to 3 are the first three topics and get badge images. Every other
                // row sets the badge to GONE, which also clears a badge left on a recycled holder.
                switch (position) {
                    case 1:
                        rankHolder.rankImage.setVisibility(View.VISIBLE);
                        rankHolder.rankImage.setBackgroundResource(R.mipmap.icon_topic_rank1);
                        break;
                    case 2:
                        rankHolder.rankImage.setVisibility(View.VISIBLE);
                        rankHolder.rankImage.setBackgroundResource(R.mipmap.icon_topic_rank2);
                        break;
                    case 3:
                        rankHolder.rankImage.setVisibility(View.VISIBLE);
                        rankHolder.rankImage.setBackgroundResource(R.mipmap.icon_topic_rank3);
                        break;
                    default:
                        rankHolder.rankImage.setVisibility(View.GONE);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(holder instanceof MyTopicHolder){//我的话题item
            MyTopicHolder myTopicHolder = (MyTopicHolder)holder;
            // TextUtils.isEmpty already treats null as empty, so the label shows only for
            // non-empty text.
            if(headerText != null && !TextUtils.isEmpty(headerText)){
                myTopicHolder.numText.setText(headerText);
                myTopicHolder.numText.setVisibility(View.VISIBLE);
            }else{
                myTopicHolder.numText.setVisibility(View.GONE);
            }

            myTopicHolder.myTopicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's own topics need a logged-in user; otherwise the login screen
                    // opens. The new-topic entry below has no such check.
                    if(UserManager.getInstance().isLoggedIn()){
                        Intent intent = new Intent(context, PaiMyTopicActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                }
            });

            myTopicHolder.newTopicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PaiNewTopicActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Only stores the text; no change is announced, so the text appears the next time row 0 is
     * bound.
     */
    public void setHeaderText(String text){
        headerText = text;
    }

    //点击加载更多按钮时，加载更多数据后组件更新的方法
    public void appendTopics(List<PaiTopicRankEntity.DataEntity> newRows, int position) {
        // New rows go at the end of topics, just before the footer. Only one insertion, at
        // position - 1, is announced, whatever the number of newRows.
        topics.addAll(newRows);
        notifyItemInserted(position - 1);
    }

    public void clearTopics(){
        // Header and footer remain after clearing, since getItemCount never drops below 2.
        topics.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int state){
        this.footerState = state;
        // Only the footer at the last position is rebound.
        int position = getItemCount() - 1;
        notifyItemChanged(position);
    }

    /**
     * Looks up a rank row's child views once per inflated row. itemLayout is the click target that
     * opens the tag screen.
     */
    static class RankItemHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView descText;
        SimpleDraweeView bannerImage;
        RelativeLayout itemLayout;
        ImageView rankImage;

        public RankItemHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            descText = (TextView)itemView.findViewById(R.id.tv_description);
            bannerImage = (SimpleDraweeView)itemView.findViewById(R.id.simpleDraweeView);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rel_item_topic);
            rankImage = (ImageView)itemView.findViewById(R.id.imv_rank);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder{
        TextView noMoreText;
        TextView againText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            noMoreText= (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Looks up the header's count label and its two entries, my topics and new topic.
     */
    static class MyTopicHolder extends RecyclerView.ViewHolder{
        TextView numText;
        RelativeLayout myTopicLayout;
        RelativeLayout newTopicLayout;

        public MyTopicHolder(View itemView) {
            super(itemView);
            numText = (TextView)itemView.findViewById(R.id.tv_mytopic_num);
            myTopicLayout = (RelativeLayout) itemView.findViewById(R.id.rel_mytopic);
            newTopicLayout = (RelativeLayout) itemView.findViewById(R.id.rel_newtopic);
        }
    }
}
