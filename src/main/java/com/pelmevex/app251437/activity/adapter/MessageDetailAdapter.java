/*
 * Shows grouped notice messages from TipMessageEntity objects in a RecyclerView, with one footer
 * row after them. The owner adds or clears messages and sets the footer state; each of these calls
 * refreshes every row. Each message row shows the friend's avatar, name and time, an optional post
 * title and reply name, and either a like icon or the linked content, depending on belong_type.
 * Tapping the avatar opens the friend's PersonHomeActivity, and tapping the row opens PostActivity
 * for the message's belong_id. The footer is hidden until a state from 1 to 3 is set, and its
 * again text sends message 1 to the constructor's Handler.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.my.TipMessageEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息片段 分类之后的消息详情
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<TipMessageEntity> messages;
    /**
     * Starts at -1, which falls to the default case and hides the whole footer until
     * setFooterState sets 1, 2 or 3.
     */
    private int footerState = -1;
    private Handler handler;

    public MessageDetailAdapter(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        messages = new ArrayList<TipMessageEntity>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hodler = null;

        if (viewType == 0) {
            View messageView = inflater.inflate(R.layout.item_forum_message_detail, parent, false);
            hodler = new MessageHolder(messageView);
        } else if (viewType == 1) {
            // Inflated against the parent without attaching, so the layout's own params are kept.
            View footerView = inflater.inflate(R.layout.item_footer, parent,false);
            hodler = new FooterHolder(footerView);
        }

        return hodler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            // Only positions below messages.size() reach here; the last position is the footer.
            final TipMessageEntity message = messages.get(position);
            ImageUtils2.loadImage(context, messageHolder.friendHead, message.getFriend_icon());
            messageHolder.friendHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", message.getFriend_id() + "");
                    context.startActivity(intent);
                }
            });

            String forumTitle = message.getTitle();
            // The title line is removed from the layout when empty and shown again otherwise,
            // because holders are recycled.
            if (StringUtils.isEmpty(forumTitle)) {
                messageHolder.forumTitle.setVisibility(View.GONE);
            } else {
                messageHolder.forumTitle.setVisibility(View.VISIBLE);
                messageHolder.forumTitle.setText(forumTitle);//帖子的标题
            }

            messageHolder.replyAuthor.setText(message.getFriend_name() + "");//帖子的回复人

            String replyUser = message.getReply_username();

            // With no reply user, both the reply label and the name are removed; otherwise the
            // name is filled in and the label shown.
            if (StringUtils.isEmpty(replyUser)) {
                messageHolder.replyText.setVisibility(View.GONE);
                messageHolder.replyer.setVisibility(View.GONE);
            } else {
                messageHolder.replyer.setText(replyUser);
                messageHolder.replyText.setVisibility(View.VISIBLE);
            }

            messageHolder.replyTime.setText(message.getTime() + "");

            // 赞的消息显示赞的图标，其余显示内容
            if ("0".equals(message.getBelong_type())||
                    "2".equals(message.getBelong_type())) {
                messageHolder.likeImage.setVisibility(View.VISIBLE);
                messageHolder.replyContent.setVisibility(View.GONE);
            } else {
                // Reached for any belong_type other than "0" or "2", including null, because
                // equals is called on the literal.
                messageHolder.likeImage.setVisibility(View.GONE);
                messageHolder.replyContent.setVisibility(View.VISIBLE);
                // The content, concatenated with "" before it is passed, goes through
                // SpannableLinkHelper.linkifyAtPhone, and the returned text is what the view
                // shows.
                messageHolder.replyContent.setText(SpannableLinkHelper.linkifyAtPhone(context, messageHolder.replyContent, message.getContent() + ""));
            }

            messageHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostActivity.class);
                    // The message's belong_id is passed as the tid extra.
                    intent.putExtra("tid", message.getBelong_id());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;

            // Shown first because a recycled footer may have been hidden by the default case
            // below.
            footerHolder.rootView.setVisibility(View.VISIBLE);

            // Example: the initial state -1 hits the default case and hides the footer;
            // setFooterState(1) then shows it with only the spinner.
            switch (footerState) {
                case 1:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    footerHolder.rootView.setVisibility(View.GONE);
                    break;
            }
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner's Handler receives what = 1 and decides how to load again.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. Example: 2 messages give 3 items, so position 2 gives
        // type 1.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the list, so an empty list still has the footer row, hidden while the
        // state is -1.
        return messages.size() + 1;
    }

    /**
     * Any value other than 1 to 3 hides the footer on the next bind.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and refreshes every row.
     */
    public void addMessages(List<TipMessageEntity> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取最顶上的一条信息
     */
    public TipMessageEntity getFirstMessage(){
        // Throws IndexOutOfBoundsException when no messages are held, so callers need at least one
        // message added first.
        return messages.get(0);
    }

    /**
     * Empties the rows; the footer stays as the only item.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the views of item_forum_message_detail once per holder, so binding only sets values.
     */
    public static class MessageHolder extends RecyclerView.ViewHolder {

        // 好友头像
        SimpleDraweeView friendHead;

        TextView replyAuthor;

        TextView replyText;

        TextView replyer;

        // 评论的内容
        TextView replyContent;

        TextView replyTime;

        TextView forumTitle;

        ImageView likeImage;

        View rootView;


        public MessageHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;

            friendHead = (SimpleDraweeView) rootView.findViewById(R.id.friend_head);

            replyAuthor = (TextView) rootView.findViewById(R.id.tv_reply_author);

            replyText = (TextView) rootView.findViewById(R.id.tv_reply);
            replyer = (TextView) rootView.findViewById(R.id.tv_replyer);

            replyContent = (TextView) rootView.findViewById(R.id.tv_reply_content);

            replyTime = (TextView) rootView.findViewById(R.id.tv_reply_time);

            forumTitle = (TextView) rootView.findViewById(R.id.tv_forum_title);

            likeImage = (ImageView) rootView.findViewById(R.id.img__like);
        }
    }


    public class FooterHolder extends RecyclerView.ViewHolder {
        View rootView;
        ProgressBar progressBar;
        TextView noMoreText;
        TextView againText;

        public FooterHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            progressBar = (ProgressBar) rootView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) rootView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) rootView.findViewById(R.id.tv_footer_again);
        }
    }
}
