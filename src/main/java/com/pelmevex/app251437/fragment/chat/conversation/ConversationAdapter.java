/*
 * Renders its own copy of the conversations it is given; the constructor and setConversations both
 * copy, and setConversations redraws everything. Each row shows an unread badge from the
 * conversation. It then reads the peer's name and avatar from the last message's attributes and
 * shows that message's text with smileys turned into spans (or a placeholder for non-text bodies),
 * plus its time. A tap routes by conversation id: five fixed ids open their notice screens, and
 * every other id opens ChatActivity with the peer's details.
 */
package com.pelmevex.app251437.fragment.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.MessageAtActivity;
import com.pelmevex.app251437.activity.Chat.MessageCommentActivity;
import com.pelmevex.app251437.activity.Chat.MessageLikeActivity;
import com.pelmevex.app251437.activity.Chat.WalletDetailActivity;
import com.pelmevex.app251437.activity.Forum.HomeHotActivity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SmileUtils;
import com.pelmevex.app251437.util.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The conversation list of the chat tab: the peer (or group) named in the last message's
 * attributes, that message as a preview, its time and the unread count; a tap opens the chat
 * (or, for the like, comment, @, wallet and today's hot notices, their lists).
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final List<EMConversation> conversations = new ArrayList<>();

    public ConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations.addAll(conversations);
    }

    public void setConversations(List<EMConversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EMConversation conversation = conversations.get(position);
        EMMessage lastMessage = conversation.getLastMessage();
        View view = holder.itemView;
        TextView unreadText = (TextView) view.findViewById(R.id.tv_unread);
        int unread = conversation.getUnreadMsgCount();
        unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 collapse to "99+", so 150 shows "99+" and 7 shows "7"; with 0 the text
        // is set but the badge is hidden.
        unreadText.setText(unread > 99 ? "99+" : "" + unread);
        if (lastMessage == null) {
            // Without a last message the bind stops after the badge, so the name, avatar, preview,
            // time and click handler are not set for this position.
            return;
        }
        // The peer's name and avatar travel in the message attributes: "to"/"theadimg" when the
        // current user sent it, "from"/"fheadimg" otherwise.
        boolean mine = lastMessage.getFrom().equals("" + UserManager.getInstance().getUid2());
        final String nickname = lastMessage.getStringAttribute(mine ? "to" : "from", "");
        // Missing attributes fall back to empty strings, which are passed on as the name, the
        // avatar and the chat extras.
        final String avatar = lastMessage.getStringAttribute(mine ? "theadimg" : "fheadimg", "");
        ImageUtils2.loadImage(context, (SimpleDraweeView) view.findViewById(R.id.img_header), avatar);
        ((TextView) view.findViewById(R.id.tv_name)).setText(nickname);
        // Only text bodies give a preview; any other body shows "[消息]".
        String preview = lastMessage.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) lastMessage.getBody()).getMessage() : "[消息]";
        ((TextView) view.findViewById(R.id.tv_content)).setText(SmileUtils.getSmiledText(context, preview), TextView.BufferType.SPANNABLE);
        ((TextView) view.findViewById(R.id.tv_msg_send_time)).setText(com.hyphenate.util.b.a(new Date(lastMessage.getMsgTime())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice conversations open their notice lists; any other one its chat.
                String id = conversation.conversationId();
                // Ids are matched exactly, so "like" opens MessageLikeActivity, and null means an
                // ordinary chat.
                Class<?> notices = "comment".equals(id) ? MessageCommentActivity.class : "like".equals(id) ? MessageLikeActivity.class : "qianfan_at".equals(id) ? MessageAtActivity.class : "qianfan_wallet_notice".equals(id) ? WalletDetailActivity.class : "qianfan_daily_topic".equals(id) ? HomeHotActivity.class : null;
                if (notices != null) {
                    context.startActivity(new Intent(context, notices));
                    return;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("uid", conversation.conversationId());
                // nickname and avatar are the values captured from the last message at bind time.
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimagename", avatar);
                // chatType is 2 for a group conversation and 1 otherwise.
                intent.putExtra("chatType", conversation.isGroup() ? 2 : 1);
                context.startActivity(intent);
            }
        });
    }
}
