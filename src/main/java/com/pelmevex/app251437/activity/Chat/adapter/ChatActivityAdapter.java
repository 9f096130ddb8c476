package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Pai.VideoPlayActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.MessageManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DensityUtil;

import file.FileUtils;
import format.FileSizeUtils;
import im.ImHelper;
import image.ImageLoader;
import image.ImageOptions;
import time.TimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_9 = 9;
    public static final int ITEM_TYPE_10 = 10;
    public static final int ITEM_TYPE_11 = 11;
    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_13 = 13;
    public static final int ITEM_TYPE_14 = 14;
    public static final int ITEM_TYPE_15 = 15;
    public static final int ITEM_TYPE_16 = 16;
    public static final int ITEM_TYPE_17 = 17;
    public static final int ITEM_TYPE_18 = 18;
    public static final int ITEM_TYPE_19 = 19;
    public static final int ITEM_TYPE_20 = 20;
    public static final int ITEM_TYPE_21 = 21;
    public static final int ITEM_TYPE_22 = 22;
    public static final int ITEM_TYPE_23 = 23;
    public static final int ITEM_TYPE_24 = 24;
    public static final int ITEM_TYPE_25 = 25;
    public static final int ITEM_TYPE_26 = 26;
    public static final int ITEM_TYPE_27 = 27;
    public static final int ITEM_TYPE_28 = 28;
    public static final int ITEM_TYPE_29 = 29;
    public static final int ITEM_TYPE_30 = 30;
    public static final int ITEM_TYPE_31 = 31;
    public static final int ITEM_TYPE_32 = 32;
    public static final int ITEM_TYPE_33 = 33;
    public static final int ITEM_TYPE_34 = 34;
    public static final int ITEM_TYPE_35 = 35;
    public static final int ITEM_TYPE_36 = 36;
    public static final int ITEM_TYPE_37 = 37;
    public static final int ITEM_TYPE_38 = 38;
    public static final int ITEM_TYPE_39 = 39;
    public static final int ITEM_TYPE_40 = 40;
    public static final int ITEM_TYPE_41 = 41;
    public static final int ITEM_TYPE_0_ALT = 0;
    public static final int ITEM_TYPE_1_ALT = 1;
    public static final int ITEM_TYPE_2_ALT = 2;
    public String currentUid;
    public ProgressDialog progressDialog;
    public final LayoutInflater inflater;
    public static Context appContext;
    public final Activity activity;
    public final String chatId;
    public String chatId3;
    public final String chatId2;
    public final String avatarUrl;
    public final String avatarUrl3;
    public final String myName;
    public final String avatarUrl2;
    public final Handler mainHandler;
    public final QfConversation conversation;
    public final MessageManager.MessageCallback messageCallback;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final ClipboardManager clipboardManager;
    public final List<String> imageUrls = new ArrayList<>();
    public final float baseSize;
    public final float largeSize;
    public final float density;
    public final float minLongSide;
    public final float density2;
    public List<QfMessage> messages;
    public int lastPosition2 = -1;
    public int lastPosition;
    public boolean playing = false;
    public ChatItemListener chatItemListener;
    public boolean isSelectMode;
    public AddressSelectListener textSelectedListener;
    public VoicePlayClickListener voicePlayer = null;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolders = new HashMap<>();
    public List<QfMessage> messages2 = new ArrayList<>();
    public Custom2btnDialog confirmDialog;
    public final Drawable placeholderDrawable = ContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * Message codes: 0 rebuilds the message and image lists, 1 scrolls to the last message, and 2
     * scrolls to the position in arg1.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    reloadMessages();
                    break;

                }
                case 1: {
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            // Scrolling to size() - 1 on an empty list would give -1, so the
                            // scroll is skipped when the list is empty.
                            if (messages2.size() > 0) {
                                listView.scrollToPositionWithOffset(messages2.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                }
                case 2: {
                    try {
                        int count = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            ((ChatActivity) activity).getListView().scrollToPosition(count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;

            }
        }

        // This rebuilds the derived lists from the conversation and then redraws everything. Both
        // caches are cleared first so that image indexes start again from 0.
        public final void reloadMessages() {
            try {
                pendingIds.clear();
                imageUrls.clear();
                messages = new ArrayList<>();
                if (conversation != null) {
                    // messages2 is replaced by the conversation's list and then sorted in place,
                    // so it becomes the adapter's data source.
                    messages2 = conversation.getMessageList();
                    sortMessages(messages2);
                    // Marking messages as read is skipped once the activity is destroyed.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ImHelper.INSTANCE.getUid());
                    }
                }
                // Tip messages are inserted after sorting, so they are positioned against the
                // final order.
                insertTipsMessage(messages2);
                for (QfMessage tmpMessage : messages2) {
                    // Each image message records its index in imageUrls. For example, the third
                    // image in the list gets index 2, which lets a viewer page through all the
                    // images in the chat.
                    if (tmpMessage.getType() == 2) {
                        QfImageMessageContent imageMessageContent = (QfImageMessageContent) tmpMessage.getContentObject();
                        // Received images, and sent images whose send_status is 2, use the remote
                        // url. Other sent images use the local path.
                        if (tmpMessage.getDirect() == 0 || (tmpMessage.getDirect() == 1 && tmpMessage.getSend_status() == 2)) {//接收的或已发送成功的消息取  url，否则取 local_path
                            imageUrls.add(imageMessageContent.getUrl());
                        } else {
                            imageUrls.add(imageMessageContent.getLocal_path());
                        }
                        tmpMessage.setImagePosition(imageUrls.size() - 1);
                    }
                    // For text messages, only showType 200 contributes an icon url. The position
                    // is set either way, to the last index added so far, or -1 if no url has been
                    // added yet.
                    if (tmpMessage.getType() == 1) {
                        if (tmpMessage.containsKey("showType") && tmpMessage.getIntExt("showType") == 200) {
                            String showData = tmpMessage.getStringExt("showData");
                            ServicePushImageEntity entity = JSON.parseObject(showData, ServicePushImageEntity.class);
                            imageUrls.add(entity.getIcon());
                        }
                        tmpMessage.setImagePosition(imageUrls.size() - 1);
                    }
                    // The messages list ends up holding only received voice messages that have not
                    // been listened to yet.
                    if (tmpMessage.getType() == 3) {
                        if (tmpMessage.getDirect() == 0) {
                            QfVoiceMessageContent voiceMessage = (QfVoiceMessageContent) tmpMessage.getContentObject();
                            if (voiceMessage.getListened() == false) {
                                messages.add(tmpMessage);
                            }
                        }
                    }
                }
                // The whole list is redrawn because the positions and image indexes may all have
                // changed.
                notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public String copyText = "";

    public static Context getAppContext() {
        return appContext;
    }

    //复制功能使用的条目
    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();

    public static List getFreeCopyItems() {
        return freeCopyItems;
    }

    public ChatActivityAdapter(Context context, String chatId, String chatId2,
                               String avatarUrl, String avatarUrl2, String avatarUrl3,
                               int chatType, String myName, Handler h, MessageManager.MessageCallback callback3, boolean isSelectMode) {
        this.inflater = LayoutInflater.from(context);
        // The static context is overwritten by each new adapter, so the most recently built
        // adapter's context is the one getAppContext() returns.
        this.appContext = context;
        // The context must be an Activity; any other Context makes this cast throw.
        this.activity = (Activity) context;
        this.chatId = chatId;
        this.chatId2 = chatId2;
        this.avatarUrl2 = avatarUrl2;
        this.avatarUrl3 = avatarUrl3;
        this.mainHandler = h;
        this.avatarUrl = avatarUrl;
        this.myName = myName;
        // The conversation is looked up by chatId and chatType, and may be null if none exists
        // yet.
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, chatType);

        this.isSelectMode = isSelectMode;
        if (conversation != null) {
            // Opening the chat marks every message in the conversation as read for the current
            // user.
            conversation.markAllMessageRead(ImHelper.INSTANCE.getUid());
        }
        this.messageCallback = callback3;
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The bubble sizes are derived from a 145dp base. At a density of 2 the base is 290px,
        // largeSize is about 317px, density is 362.5px, minLongSide is about 127px and density2 is
        // 145px.
        baseSize = DensityUtil.dp2px(context, 145);
        largeSize = baseSize * 1.094f;
        density = baseSize * 1.25f;
        minLongSide = largeSize / 2.5f;
        density2 = density / 2.5f;

        // This call does not check the conversation for null, unlike the check above.
        List<QfMessage> messageList = conversation.getMessageList();
        if (messageList == null) {
            messageList = new ArrayList<>();
            lastPosition = 0;
        } else {
            // lastPosition records how many messages existed when the adapter was built, or 0 when
            // the list is null.
            lastPosition = messageList.size();
        }

        // Tip messages are inserted into the list before any binding happens.
        insertTipsMessage(messageList);
    }

    public interface AddressSelectListener {
        void onTextSelected(String text);
    }

    private void dispatchText(String text) {
        if (textSelectedListener != null) {
            textSelectedListener.onTextSelected(text);
        }
    }

    /**
     * This binds a sent video bubble: cover, tap to play, duration, size, long-press menu and
     * upload progress.
     */
    public final void bindVideoMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        VideoMessageViewHolder videoHolder = (VideoMessageViewHolder) holder;
        this.bindTimeText(videoHolder.timeText, position);
        this.bindAvatar(videoHolder.headImage);
        this.bindTimeAndName(videoHolder.ackText, videoHolder.deliveredText, message);
        QfVideoMessageContent videoContent = (QfVideoMessageContent) message.getContentObject();
        String localPath = videoContent.getLocal_path();
        String localCover = videoContent.getLocal_cover();
        String url = videoContent.getUrl();
        String cover = videoContent.getCover();
        float length = videoContent.getLength();
        long size = videoContent.getSize();
        videoHolder.contentImage.setVisibility(View.GONE);
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        if (!TextUtils.isEmpty(localCover)) {
            uri = Uri.parse("file://" + FileUtils.getFilePath(localCover));
        } else {
            uri = Uri.parse(cover);
        }
        ImageLoader.INSTANCE.loadImage(videoHolder.coverImage, uri, ImageOptions.Companion.placeholder(placeholderDrawable).error(placeholderDrawable).cornerRadius(3).build());

        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String play_uri;
                // Playback prefers the local file over the url, and the cover follows the same
                // rule.
                if (!TextUtils.isEmpty(localPath)) {
                    play_uri = localPath;
                } else {
                    play_uri = url;
                }
                String cover_uri;

                if (!TextUtils.isEmpty(localCover)) {
                    cover_uri = localCover;
                } else {
                    cover_uri = cover;
                }
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", play_uri);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover_uri);
                intent.putExtra("width", videoContent.getWidth());
                intent.putExtra("height", videoContent.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);
            }
        });

        // Duration and size labels are only set when their values are positive.
        if (length > 0) {
            String time = TimeUtils.formatDuration((int) length);
            videoHolder.lengthText.setText(time);
        }

        if (size > 0) {
            String fileSize = FileSizeUtils.formatSize(size);
            videoHolder.sizeText.setText(fileSize);
        }

        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The menu is anchored on contentImage, which was hidden above, even though the
                // listener sits on coverImage.
                showMessageMenu(videoHolder.contentImage, null, 2, position);
                return true;
            }
        });
        this.bindSendProgress(position, videoHolder.progressBar, videoHolder.statusImage);

        // Upload progress is shown only while send_status is 1. The callbacks are posted to the UI
        // thread because they update views.
        if (message.getSend_status() == 1) {
            videoHolder.percentageText.setVisibility(View.VISIBLE);
            videoHolder.percentageText.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int i, String s) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentageText.setVisibility(View.GONE);
                            videoHolder.statusImage.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(int i) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.percentageText.setText(i + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentageText.setVisibility(View.GONE);
                        }
                    });

                }
            });
        } else {
            videoHolder.percentageText.setVisibility(View.GONE);
        }
    }

    public final void bindVoiceReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        // The check uses containsValue with an id, while the map is keyed by id.
        if (!receivedVoiceHolders.containsValue(message.getId())) {
            receivedVoiceHolders.put(message.getId(), voiceHolder);
        }
        bindTimeText(voiceHolder.timestampText, position);
        bindMessageAvatar(message, voiceHolder.userHeadImage);
        bindSenderName(message, voiceHolder.receiveNameText);

        // The avatar is pushed down 7dp when the sender name is shown, and reset to 0 otherwise.
        // The reset is needed because recycled holders keep their old margins.
        if (voiceHolder.receiveNameText.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.userHeadImage.getLayoutParams())
                    .topMargin = DensityUtil.dp2px(appContext, 7);

        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.userHeadImage.getLayoutParams())
                    .topMargin = DensityUtil.dp2px(appContext, 0);

        }
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        // A length of 0 or less hides the label but keeps its space, since it is set to INVISIBLE
        // rather than GONE.
        if (length > 0) {
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();
        // Unlistened voice messages pass true so the click handler can treat the first play as
        // unread.
        voiceHolder.voiceLayout.setOnClickListener(new VoicePlayClickListener(message, voiceHolder.voiceImage,
                voiceHolder.unreadImage, this, !listened));

        voiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(voiceHolder.voiceLayout, null, 2, position);
                return true;
            }
        });

        // The playing animation starts only when getChatId() equals this message's id. Otherwise
        // the static end frame is shown.
        boolean isPlaying = getChatId() != null && getChatId().equals(message.getId());
        if (isPlaying) {
            voiceHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            ((AnimationDrawable) voiceHolder.voiceImage.getDrawable()).start();

        } else {
            voiceHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }
        if (voiceContent.getListened() == true) {
            voiceHolder.unreadImage.setVisibility(View.INVISIBLE);
        } else {
            voiceHolder.unreadImage.setVisibility(View.VISIBLE);
        }

        // Download status 0 or 3 triggers a media refresh, 1 shows the progress spinner, and 2
        // hides it.
        switch (voiceContent.getDownload_status()) {
            case 0:
            case 3:
                voiceHolder.sendingProgress.setVisibility(View.GONE);
                refreshMediaMessage(message, position);
                break;
            case 1:
                voiceHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                voiceHolder.sendingProgress.setVisibility(View.GONE);
                break;
        }
    }

    public final void bindVoiceSent(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        VoiceSentViewHolder voiceHolder = (VoiceSentViewHolder) holder;
        bindTimeText(voiceHolder.timeText, position);
        bindAvatar(voiceHolder.headImage);
        bindTimeAndName(voiceHolder.ackText, voiceHolder.deliveredText, message);
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        if (length > 0) {
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        // The bubble width depends on the voice length.
        setVoiceWidth(length, voiceHolder.voiceLayout);

        voiceHolder.voiceLayout.setOnClickListener(new VoicePlayClickListener(message, voiceHolder.voiceImage,
                voiceHolder.statusImage, this, false));
        voiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(voiceHolder.voiceLayout, null, 2, position);
                return true;
            }
        });

        boolean isPlaying = getChatId() != null && getChatId().equals(message.getId());
        if (isPlaying) {
            voiceHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));

            ((AnimationDrawable) voiceHolder.voiceImage.getDrawable()).start();
        } else {
            voiceHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        this.bindSendProgress(position, voiceHolder.sendingProgress, voiceHolder.statusImage);
        // While the message is sending, every send event (error, progress or success) triggers
        // sendPendingMessage.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int i, String s) {
                    sendPendingMessage();
                }

                @Override
                public void onProgress(int i) {
                    sendPendingMessage();
                }

                @Override
                public void onSuccess() {
                    sendPendingMessage();
                }
            });
        }
    }

    /**
     * This clears the static list shared by all adapters.
     */
    public void clearFreeCopyItems() {
        if (freeCopyItems.isEmpty()) {
            return;
        } else {
            freeCopyItems.clear();
        }
    }

    public final void copyToClipboardAndNotify() {
        if (clipboardManager != null) {
            // Concatenating with "" turns a null copyText into the text "null".
            ClipData clipData = ClipData.newPlainText(null, "" + copyText);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        // The copy items are released whether or not a clipboard was available.
        releaseFreeCopyItems();
    }

    public final void deleteMessage(QfMessage message, int position) {
        try {
            if (message != null) {
                // The message is removed from the conversation's list by adapter position. This
                // assumes the two share the same indexing, including any inserted tip messages.
                conversation.getMessageList().remove(position);//删除单条消息；
                ImHelper.INSTANCE.deleteMessage(message);
            }
            // Handler messages run in order, so the reload (0) happens before the scroll (2) that
            // is queued next.
            uiHandler.sendEmptyMessage(0);
            Message msg = uiHandler.obtainMessage(2);
            // The scroll target is taken from the item count before the reload runs.
            msg.arg1 = getItemCount() - 1;
            uiHandler.sendMessage(msg);

            releaseFreeCopyItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ChatItemListener {
        void onAvatarLongClick(String url, String uid);
    }
}
