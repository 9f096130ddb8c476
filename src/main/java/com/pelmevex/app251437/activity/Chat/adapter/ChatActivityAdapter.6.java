package com.pelmevex.app251437.activity.Chat.adapter;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.util.ChannelUtil;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.util.QfImageHelper;

import account.UserManager;
import image.ImageLoader;
import image.ImageOptions;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description im消息布局Adapter
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_37 = 37;

    public static final int ITEM_TYPE_38 = 38;

    public static final int ITEM_TYPE_39 = 39;

    public static final int ITEM_TYPE_40 = 40;

    /**
     * 接收图片
     */
    public static final int ITEM_TYPE_3 = 3;

    /**
     * 发送位置
     */
    public static final int ITEM_TYPE_4 = 4;

    /**
     * 接收位置
     */
    public static final int ITEM_TYPE_5 = 5;

    public static final int ITEM_TYPE_6 = 6;

    public static final int ITEM_TYPE_7 = 7;

    public static final int ITEM_TYPE_8 = 8;

    public static final int ITEM_TYPE_9 = 9;

    public static final int ITEM_TYPE_10 = 10;

    /**
     * 接受文件
     */
    public static final int ITEM_TYPE_11 = 11;

    public static final int ITEM_TYPE_12 = 12;

    public static final int ITEM_TYPE_13 = 13;

    public static final int ITEM_TYPE_14 = 14;

    public static final int ITEM_TYPE_15 = 15;

    public static final int ITEM_TYPE_17 = 17;

    /**
     * 添加好友
     */
    public static final int ITEM_TYPE_18 = 18;

    /**
     * 通过了好友申请
     */
    public static final int ITEM_TYPE_19 = 19;

    /**
     * 接收礼物
     */
    public static final int ITEM_TYPE_23 = 23;

    public static final int ITEM_TYPE_24 = 24;

    public static final int ITEM_TYPE_25 = 25;

    public static final int ITEM_TYPE_26 = 26;

    public static final int ITEM_TYPE_28 = 28;

    public static final int ITEM_TYPE_29 = 29;

    public static final int ITEM_TYPE_30 = 30;

    public static final int ITEM_TYPE_31 = 31;
    /**
     * 绑定布局
     */
    public static final int ITEM_TYPE_32 = 32;
    /**
     * 接收资源
     */
    public static final int ITEM_TYPE_33 = 33;
    /**
     * 资源信息
     */
    public static final int ITEM_TYPE_34 = 34;





    /**
     * This list backs the adapter, and every bind indexes it by position. It must be changed
     * together with the matching notify calls.
     */
    public List<QfMessage> messages2 = new ArrayList<>();

    /**
     * The single inflater used for every row layout. Rows are inflated with attachToRoot false, as
     * RecyclerView requires.
     */
    public final LayoutInflater inflater;



    /**
     * Static holder for the safety-tips row (view type 41). It only caches the tips TextView.
     */
    public static class MeetTipsViewHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }


    /**
     * Inner, non-static holder for recalled-message rows (view type 40), so each instance keeps a
     * reference to the adapter.
     */
    public class RecallTimeViewHolder extends BaseView {

        public TextView timeText;

        public TextView recallText;

        public RecallTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Holder shared by view types 3 and 36. It caches the image, progress and percentage views
     * filled in by bindImageMessage.
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeStampTextView;
        public TextView nameText;
        public TextView percentageTextView;
        public ImageView imageView;
        public ImageView headImageView;
        public ProgressBar progressBar;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timeStampTextView = itemView.findViewById(R.id.timestamp);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            imageView = itemView.findViewById(R.id.iv_receive_Picture);
            percentageTextView = itemView.findViewById(R.id.percentage);
            progressBar = itemView.findViewById(R.id.progressBar);
            headImageView = itemView.findViewById(R.id.iv_userhead);

        }
    }

    /**
     * Holder for received location rows (view type 5). In this layout, imageView is the sender
     * avatar, not the map preview.
     */
    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timeStampTextView;
        public TextView nameText;
        public ImageView imageView;
        public TextView locationDesView;
        public RelativeLayout locationLayout;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            timeStampTextView = itemView.findViewById(R.id.timestamp);
            imageView = itemView.findViewById(R.id.iv_userhead);
            locationDesView = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Holder for received resource rows (view type 33). classifyLayout is the row root found by
     * its id.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImageView;
        public TextView timeDateView;
        public TextView contentTextView;
        public ImageView imageView;
        public LinearLayout classifyLayout;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeDateView = itemView.findViewById(R.id.timestamp);
            avatarImageView = itemView.findViewById(R.id.iv_userhead);
            imageView = itemView.findViewById(R.id.sdv_classify);
            contentTextView = itemView.findViewById(R.id.tv_content);
            classifyLayout = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Holder for received user-card shares (view type 30). It keeps both the sender avatar and the
     * avatar of the shared user.
     */
    public static class ReceivedChatShareUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImageView;
        public TextView timeTextView;
        public ImageView avatarImage;
        public TextView userNameText;
        public TextView nameText;
        public LinearLayout cardRow;
        public TextView msgText;

        public ReceivedChatShareUserViewHolder(View itemView) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.iv_userhead);
            timeTextView = itemView.findViewById(R.id.timestamp);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            avatarImage = itemView.findViewById(R.id.smv_avatar);
            cardRow = itemView.findViewById(R.id.row_recv_pic);
            msgText = itemView.findViewById(R.id.tv_msg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The list index is read before any type check, so position must be within messages2 for
        // every holder; each branch below receives this same message.
        final QfMessage message = messages2.get(position);
        //相遇提示
        if (holder instanceof MeetTipsViewHolder) {
            ((MeetTipsViewHolder) holder).tipsText.setText(Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，" +
                    "并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>"));
        }

        // Exactly one of these branches runs per holder, chosen by its concrete class. Only the
        // received kinds call reportMessageRead, so the sent rows and the notice rows never report
        // a read when shown.
        if (holder instanceof SendFailViewHolder) { //发送文本
            bindSentText(holder, position, message);
        } else if (holder instanceof ReceivedMessageViewHolder) { //接收到的是文本
            bindReceivedText(holder, position, message);
            // The read report comes after the row is bound, so binding finishes first even though
            // both run in the same call.
            reportMessageRead(message);
        } else if (holder instanceof SentPictureViewHolder) { //发图片
            bindImageMessage2(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindImageMessage(holder, position, message);
            reportMessageRead(message);

        } else if (holder instanceof SentVoiceViewHolder) { //发语音
            bindVoiceSent(holder, position, message);
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) { // 接收语音消息
            bindVoiceReceived(holder, position, message);
        } else if (holder instanceof SentVideoViewHolder) {  //发视频
            bindVideoMessage(holder, position, message);
        } else if (holder instanceof ReceivedVideoViewHolder) { //接收到视频
            bindSentVideo(holder, position, message);
        } else if (holder instanceof SentLocationViewHolder) { //发位置
            bindSentLocation(holder, position, message);
        } else if (holder instanceof ReceivedLocationViewHolder) { //收到位置
            bindReceivedLocation(holder, position, message);
            reportMessageRead(message);

        } else if (holder instanceof RecallTimeViewHolder) {
            bindRecallView(holder, position, message);

        } else if (holder instanceof ReceivedPacketViewHolder) { //收到红包
            bindRedPacketSent(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SentPacketViewHolder) { // 发送红包
            bindRedPacketReceived(holder, position, message);
        } else if (holder instanceof ReceivedCmdGreetViewHolder) { // 收到招呼
            bindSayHiReceived(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SayHiSentViewHolder) {  //发起招呼
            bindSayHiSent(holder, position, message);
        } else if (holder instanceof ReceivedCmdPairViewHolder) {  ///收到好友
            bindFriendPairReceived(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SentCmdPairViewHolder) { // 添加好友
            bindFriendPairSent(holder, position, message);
        } else if (holder instanceof GroupHintViewHolder) {
            bindGroupNotice(holder, position, message);
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindSystemMessage(holder, position, message);
        } else if (holder instanceof ReceivedGiftViewHolder) { //收到礼物
            bindCardMessage(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SentGiftViewHolder) {  //发送礼物
            bindCardMessage2(holder, position, message);
        } else if (holder instanceof ReceivedChatShareViewHolder) {
            bindReceivedChatShare(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SentChatShareViewHolder) {
            bindSentChatShare(holder, position, message);
        } else if (holder instanceof ReceivedChatShareUserViewHolder) {
            bindReceivedShareCard(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SentChatShareUserViewHolder) {
            bindSentShareCard(holder, position, message);
        } else if (holder instanceof LocalClassifyInfoViewHolder) {
            bindClassifyMessage(holder, position, message);
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            bindClassifyReceived(holder, position, message);
            reportMessageRead(message);
        } else if (holder instanceof SendClassifyViewHolder) {
            bindClassifySend(holder, position, message);
        } else if (holder instanceof PushTemplateViewHolder) {
            bindServicePushTemplate(holder, position, message);
        } else if (holder instanceof MixedPushViewHolder) {
            bindServicePush(holder, position, message);
        } else if (holder instanceof KeyWordReplyViewHolder) {
            bindKeywordReply(holder, position, message);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The view type comes straight from the item type chosen for each message. Each case must
        // build the holder class that onBindViewHolder tests for, or the row is never bound.
        int realP = viewType;

        switch (realP) {
            case 0:  //收到文本
            // Type 35 shares the received-text holder and layout with type 0, so both are bound
            // and reported as read the same way.
            case 35:
                return new ReceivedMessageViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case 1:  //发送文本
                return new SendFailViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case ITEM_TYPE_18:  ///收到添加好友
                return new ReceivedCmdPairViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            case ITEM_TYPE_19: //通过了对方好友申请
                return new SentCmdPairViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            case 20:  // 收到招呼
                return new ReceivedCmdGreetViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case 21:  // 发送招呼
                return new SayHiSentViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            case 2: //发表图片
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case ITEM_TYPE_3:  //收到图片
            // Type 36 reuses the received-picture holder, just as 35 reuses the received-text one.
            case 36:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            case ITEM_TYPE_4:  //发送定位消息
                return new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            case ITEM_TYPE_5:  //收到定位消息
                return new ReceivedLocationViewHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            case ITEM_TYPE_6: // 语音条目
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            case ITEM_TYPE_7:// 收到声音
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            case ITEM_TYPE_8:// 发视频
                return new SentVideoViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case ITEM_TYPE_9: // 收视频
                return new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            case ITEM_TYPE_10: // 发文件
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            case ITEM_TYPE_11: //收到文件
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            case ITEM_TYPE_12: // 语音通话，发送方
                return new SentTextStatusViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case ITEM_TYPE_13: //语音通话，接受方
                return new ReceivedPlainTextViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case ITEM_TYPE_14: // 视频通话，发送方
                return new SentTextViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case ITEM_TYPE_15:  //视频通话，接收方
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            case 22:
                return new GroupHintViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            case ITEM_TYPE_23: //  收到礼物
                return new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            case ITEM_TYPE_24: //发出礼物
                return new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            case ITEM_TYPE_25://收到红包
                return new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case ITEM_TYPE_26:  // 发红包
                return new SentPacketViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            case 27: //红包提示
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case ITEM_TYPE_28:  //收到聊天分享
                return new ReceivedChatShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case ITEM_TYPE_29:
                return new SentChatShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            case ITEM_TYPE_30:
                return new ReceivedChatShareUserViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case ITEM_TYPE_31:
                return new SentChatShareUserViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case ITEM_TYPE_32://绑定资源
                return new SendClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case ITEM_TYPE_33://绑定资源
                return new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case ITEM_TYPE_34:// 资源信息
                return new LocalClassifyInfoViewHolder(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case ITEM_TYPE_37:// 收到模版消息
                return new PushTemplateViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case ITEM_TYPE_38:// 收到混合推送
                return new MixedPushViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case ITEM_TYPE_39:// 收到关键词回复
                return new KeyWordReplyViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case ITEM_TYPE_40:// 撤回消息
                return new RecallTimeViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            case 41:// 相遇小tips
                return new MeetTipsViewHolder(inflater.inflate(R.layout.row_meet_tips, parent, false));
            // Any view type not listed here gets no holder, so every type the adapter reports must
            // appear in this switch.
            default:
                return null;
        }

    }



    /**
     * 显示自己的头像，点击进入当前用户主页
     */
    public final void bindMyAvatar(ImageView head_iv) {
        // String concatenation turns a null myAvatarUrl into a non-null string, so Uri.parse
        // always receives a value.
        QfImageHelper.INSTANCE.loadImage(head_iv, Uri.parse("" + myAvatarUrl));
        // Each bind replaces the listener, so a recycled view never keeps a stale target. The
        // target is always the current user, not the message sender.
        head_iv.setOnClickListener((v) -> {
            // The activity is started from the application context given by getAppContext.
            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
            intent.putExtra("uid", "" + UserManager.getInstance().getUid());
            getAppContext().startActivity(intent);
        });
    }


    /**
     * Binds a received shared-link card: time, sender avatar and name, title and content,
     * thumbnail, a tap that opens the link, and a long press that opens the forward dialog.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedChatShareViewHolder viewHolder = (ReceivedChatShareViewHolder) holder;
            bindTime(viewHolder.timestamp2, position);
            bindAvatar(message, viewHolder.iv_userhead);
            bindSenderName(message, viewHolder.tv_receive_name);
            try {
                if (message.containsKey("shareInfo")) { //如果存在分享则解析
                    JSONObject shareJson = message.getJsonObjectExt("shareInfo");
                    if (shareJson != null) {
                        // A missing key yields an empty string, never a JSONException. getString
                        // can still throw when a present value cannot be turned into a string, and
                        // the inner catch handles that.
                        String shareTitle = shareJson.has("shareTitle") ? shareJson.getString("shareTitle") : "";
                        String shareContent = shareJson.has("shareContent") ? shareJson.getString("shareContent") : "";
                        String shareImageUrl = shareJson.has("shareImageURL") ? shareJson.getString("shareImageURL") : "";
                        String shareDirect = shareJson.has("shareDirect") ? shareJson.getString("shareDirect") : "";
                        String shareUrl = shareJson.has("shareURL") ? shareJson.getString("shareURL") : "";
                        // An empty or missing shareContent shows the fixed "点击查看详情" prompt, so the
                        // content line is never blank.
                        String shareContentTip = TextUtils.isEmpty(shareContent) ? "点击查看详情" : shareContent;
                        viewHolder.tv_msg_share_title.setText(shareTitle);
                        viewHolder.tv_msg_share_content.setText(shareContentTip);
                        // With no image URL, the app launcher icon stands in. Placeholder and
                        // error both use the same grey colour.
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadImage(viewHolder.iv_msg_share, shareImageUrl,
                                    ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadImageResource(viewHolder.iv_msg_share, R.mipmap.ic_launcher,
                                    ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }
                        // 点击分享
                        viewHolder.row_recv_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A non-empty shareDirect wins over shareURL. When both are empty,
                                // openUrl is called with an empty string. The values are read when
                                // the row is bound, not at click time.
                                ChannelUtil.openUrl(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareUrl, false);
                            }
                        });

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so releasing the touch does not also fire
            // the click that opens the share link.
            viewHolder.row_recv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    forwardOpenDialog(ChatActivityAdapter.this, viewHolder.row_recv_pic, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent counterpart of bindReceivedChatShare. It adds send time, progress and status, and a tap
     * on the avatar that opens the current user's page.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentChatShareViewHolder viewHolder = (SentChatShareViewHolder) holder;
            bindTime(viewHolder.timestamp2, position);
            bindAvatar(message, viewHolder.iv_userhead);
            bindTimeAndName(viewHolder.time_sendTime, viewHolder.time_recTime, message);
            bindSendProgress(position, viewHolder.progress_sending, viewHolder.send_status);
            try {
                // shareJson stays null when the message has no shareInfo key, and then the whole
                // card block is skipped.
                JSONObject shareJson = null;
                if (message.containsKey("shareInfo")) { //如果存在分享则解析
                    shareJson = message.getJsonObjectExt("shareInfo");
                }
                if (shareJson != null) {
                    String shareTitle = shareJson.has("shareTitle") ? shareJson.getString("shareTitle") : "";
                    String shareContent = shareJson.has("shareContent") ? shareJson.getString("shareContent") : "";
                    String shareImageUrl = shareJson.has("shareImageURL") ? shareJson.getString("shareImageURL") : "";
                    String shareDirect = shareJson.has("shareDirect") ? shareJson.getString("shareDirect") : "";
                    String shareUrl = shareJson.has("shareURL") ? shareJson.getString("shareURL") : "";
                    String shareContentTip = TextUtils.isEmpty(shareContent) ? "点击查看详情" : shareContent;
                    viewHolder.tv_msg_share_title.setText(shareTitle);
                    viewHolder.tv_msg_share_content.setText(shareContentTip);
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader.INSTANCE.loadImage(viewHolder.iv_msg_share, shareImageUrl,
                                ImageOptions.Companion.builder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadImageResource(viewHolder.iv_msg_share, R.mipmap.ic_launcher,
                                ImageOptions.Companion.builder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    }
                    // 点击分享
                    viewHolder.row_send_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same rule as the received card applies: shareDirect is used when
                            // non-empty, otherwise shareURL.
                            ChannelUtil.openUrl(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareUrl, false);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The avatar on a sent row always opens the logged-in user's home page, whatever
            // message it belongs to.
            viewHolder.iv_userhead.setOnClickListener((v) -> {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                // The uid is passed as a String through concatenation, so PersonHomeActivity must
                // read the "uid" extra as a String.
                intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                getAppContext().startActivity(intent);
            });
            viewHolder.row_send_pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    forwardOpenDialog(ChatActivityAdapter.this, viewHolder.row_send_pic, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
