/*
 * Lists chat conversations from the Hyphenate SDK, one row per conversation, built from its last
 * message. A row shows the other party's nickname and avatar taken from message attributes, a
 * preview text with smileys, and the send time. Tapping the row opens the chat screen and finishes
 * the host activity, and tapping the avatar opens the user's home page. A long press asks for
 * confirmation, then deletes the conversation in the SDK and removes its row. addConversations
 * appends with a ranged insert and clearConversations empties the list.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SmileUtils;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnfollowMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; addConversations copies elements into it.
     */
    private List<EMConversation> conversations;
    /**
     * Host screen, finished once a chat is opened from a row.
     */
    private Activity activity;

    public UnfollowMessageAdapter(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
        conversations = new ArrayList<>();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_unfollow_message, parent, false);
        return new UnfollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row may be left partly
        // bound.
        try{
            UnfollowViewHolder vHolder = (UnfollowViewHolder) holder;
            if(conversations == null){
                activity.finish();
                return;
            }
            final EMConversation conversation = conversations.get(position);
            final EMMessage lastMessage = conversation.getLastMessage();
            // The user name of the last message serves as the uid for both the home page and the
            // chat screen.
            final String userName = ""+lastMessage.getUserName();
            final SpannableStringBuilder smiledContent = SmileUtils.getSmiledText(context,
                    getPreviewText(lastMessage, this.context));
            String chatNickname = null;
            String chatAvatar = null;
            // If the current user sent the last message, the other side's name and avatar come
            // from the "to" and "theadimg" attributes, otherwise from "from" and "fheadimg";
            // missing attributes default to empty.
            if(lastMessage.getFrom().equals(""+UserManager.getInstance().getUid2())){
                try{
                    chatNickname=""+lastMessage.getStringAttribute("to","");
                    chatAvatar=""+lastMessage.getStringAttribute("theadimg","");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                chatNickname=""+lastMessage.getStringAttribute("from","");
                chatAvatar=""+lastMessage.getStringAttribute("fheadimg","");
            }
            ImageUtils2.loadImage(context,vHolder.avatar,""+chatAvatar);
            vHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PersonHomeActivity.class);
                    intent.putExtra("uid",""+userName);
                    context.startActivity(intent);
                }
            });
            vHolder.contentText.setText(""+smiledContent, TextView.BufferType.SPANNABLE);
            // The message time in milliseconds is wrapped in a Date before formatting.
            vHolder.sendTimeText.setText(""+com.hyphenate.util.b.a(new Date(lastMessage.getMsgTime())));
            vHolder.nameText.setText(""+chatNickname);
            // Final copies so the click listener below can capture them.
            final String nickname = chatNickname;
            final String avatar = chatAvatar;
            vHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("uid", userName);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("headimagename", avatar);
                    context.startActivity(intent);
                    activity.finish();
                }
            });
            vHolder.rightLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String title ="提示";
                    String message = "是否删除？";
                    String positiveButton = "好";
                    String negativeButton = "取消";
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                             .setTitle(title)
                            .setMessage(message)
                           .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try{
                                // Deletes by the user name of the conversation's current last
                                // message, with its group flag.
                                EMClient.getInstance().chatManager().deleteConversation(conversation.getLastMessage().getUserName(), conversation.isGroup());
                                // look the item up again, earlier removals may have shifted it
                                int index = conversations.indexOf(conversation);
                                if(index >= 0){
                                    conversations.remove(index);
                                    notifyItemRemoved(index);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton(negativeButton,null);
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class UnfollowViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        SimpleDraweeView avatar;
        TextView sendTimeText;
        TextView nameText;
        TextView contentText;
        LinearLayout replyLayout;
        RelativeLayout rightLayout;

        public UnfollowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_header);
            sendTimeText = (TextView) itemView.findViewById(R.id.tv_msg_send_time);
            nameText = (TextView) itemView.findViewById(R.id.tv_unfollower_name_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_unfollow_message_content);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            rightLayout = (RelativeLayout)itemView.findViewById(R.id.rel_right);
        }
    }
    
    public void clearConversations(){
        this.conversations.clear();
        notifyDataSetChanged();
    }

    /**
     * New rows go after the current last row; for example 10 rows plus 5 new ones notifies
     * positions 10 to 14.
     */
    public void addConversations(List<EMConversation> conversations){
        int start = this.conversations.size();
        this.conversations.addAll(conversations);
        notifyItemRangeInserted(start,conversations.size());
    }
    
    /**
     * Builds the preview from the message type: a string resource for location, image, voice,
     * video and file, and for text the body itself, prefixed by the voice-call string when the
     * is_voice_call attribute is true. A received location puts the sender id into the resource's
     * format. An unknown type logs a warning and gives an empty preview.
     */
    private static String getPreviewText(EMMessage message, Context context) {
        String digest;
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    digest = getStringRes(context, R.string.location_recv);
                    digest = String.format(digest, message.getFrom());
                } else {
                    digest = getStringRes(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getStringRes(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getStringRes(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getStringRes(context, R.string.video);
                break;
            case TXT: // 文本消息
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = getStringRes(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getStringRes(context, R.string.file);
                break;
            default:
                DebugLog.logWarning("chatUnfollowMsgAdapter", "error, unknow type");
                return "";
        }

        return digest;
    }

    static String getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }
    
}
