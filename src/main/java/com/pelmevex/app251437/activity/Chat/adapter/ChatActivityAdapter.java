/*
 * Backs the chat screen's RecyclerView, drawing one row per QfMessage held in messages2.
 * getItemViewType maps each message's type, direction and ext keys to an integer view type,
 * onCreateViewHolder inflates the matching row layout, and onBindViewHolder picks a bind method by
 * holder class to fill texts, images, send-status widgets and click handlers. messages2 is filled
 * only by the what-0 message on uiHandler: it points messages2 at the conversation's list, sorts
 * it, rebuilds the flat image index used by the photo viewer and notifies the adapter. Deletes,
 * resends and send callbacks queue that reload, often followed by a scroll, instead of editing
 * rows directly. Long presses open a PopupWindow menu whose first button depends on a type code,
 * with recall added for outgoing messages and delete always offered.
 */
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
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ContextHolder;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.FileSizeUtils;
import im.ImHelper;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import com.pelmevex.app251437.util.TimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfan.qfim.core.MessageReporter;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.pelmevex.app251437.util.VideoUtils;
import media.MediaSendCallback;
import media.MediaSender;
import java.io.File;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.ProgressBar;
import com.qianfan.qfim.core.ImManager;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.RedPacketUtil;
import com.pelmevex.app251437.util.UserManager;
import listener.NoDoubleClickListener;
import com.pelmevex.app251437.util.ConfigManager;
import msgtype.MessageTypeUtil;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import androidx.annotation.NonNull;
import com.pelmevex.app251437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app251437.util.SmileUtils;
import com.qianfan.qfim.core.QfImCore;
import com.qianfanyun.base.BaseView;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.util.ImageSaveUtils;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import api.ExpressionApi;
import callback.BaseHttpCallback;
import org.json.JSONArray;
import http.HttpClient;
import com.pelmevex.app251437.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import messagelimit.MessageLimitUtil;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.Button;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.FullyLinearLayoutManager;
import com.pelmevex.app251437.wedgit.MaxWidthRecyclerView;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import callback.DataCallback;
import com.pelmevex.app251437.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import map.MapUtil.MapAddressHelper;

/**
 * The constructor casts its context to Activity, so it must be created from an Activity; the
 * static appContext it writes is shared by every instance and read by the static helpers and many
 * click listeners.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    /**
     * View-type codes for getItemViewType and onCreateViewHolder; getItemViewType returns raw
     * literals with the same values, so renumbering a constant here also means changing those
     * literals.
     */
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
    /**
     * Created on the first saveVideo call and reused for later downloads; its message text carries
     * the running download percentage.
     */
    public ProgressDialog progressDialog;
    /**
     * Built from the constructor's context and used by onCreateViewHolder to inflate every row
     * layout.
     */
    public final LayoutInflater inflater;
    /**
     * Static, so each new adapter overwrites it for all callers of getAppContext and getContext;
     * it always holds an Activity because the constructor stores the same object it casts.
     */
    public static Context appContext;
    /**
     * The constructor's context cast to Activity; used for runOnUiThread in the upload and
     * download callbacks, for starting the video player and for the isDestroyed check in
     * reloadMessages.
     */
    public final Activity activity;
    /**
     * Used with chatType to look up the conversation and set as the eid of the red packet entity
     * in onRedPacketClick.
     */
    public final String chatId;
    /**
     * Compared with each voice message's id in the voice binders: a match draws that row with the
     * running animation. getChatId and hasChatId read it; the constructor does not set it, so it
     * starts as null.
     */
    public String chatId3;
    public final String chatId2;
    /**
     * When non-empty, bindAvatar shows this for every incoming row instead of the sender's
     * from_avatar; onRedPacketClick and bindEncounterReceived also use it for the other party's
     * avatar.
     */
    public final String avatarUrl;
    /**
     * Treated as the current user's own avatar in the say-hi, encounter and outgoing red packet
     * code.
     */
    public final String avatarUrl3;
    public final String myName;
    /**
     * Used as the other party's display name: the one-to-one red packet user name and the name
     * inside the encounter sentences.
     */
    public final String avatarUrl2;
    /**
     * The host's handler; the adapter only sends it empty messages with what 2
     * (sendRefreshMessage) and 4 (the start of onRedPacketClick).
     */
    public final Handler mainHandler;
    /**
     * Looked up once in the constructor; its message list is what reloadMessages assigns to
     * messages2 and what the delete paths remove from by position.
     */
    public final QfConversation conversation;
    /**
     * Passed unchanged to every ImManager send call made by sendMessageByType.
     */
    public final MessageManager.MessageCallback messageCallback;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Fetched from the constructor's context; the copy actions check it for null before writing to
     * the clipboard.
     */
    public final ClipboardManager clipboardManager;
    /**
     * Flat, ordered list of every picture in the chat, rebuilt by reloadMessages; each image
     * message stores its index here through setImagePosition, and openImagePreview opens the
     * viewer over this whole list at that index.
     */
    public final List<String> imageUrls = new ArrayList<>();
    /**
     * Bubble limits read by fitImageSize, all derived from a 145 dp base. If dp2px gives 435 px
     * (145 dp at density 3), largeSize is about 475.9, density is 543.75, minLongSide about 190.4
     * and density2 is 217.5.
     */
    public final float baseSize;
    public final float largeSize;
    public final float density;
    public final float minLongSide;
    public final float density2;
    /**
     * Rebuilt on each reload to hold only the incoming voice messages whose listened flag is still
     * false.
     */
    public List<QfMessage> messages;
    public int lastPosition2 = -1;
    /**
     * Length of the conversation's list when the adapter was built; insertTipsMessage always
     * inserts the tips row at this index, so it sits after the messages that existed at that
     * moment.
     */
    public int lastPosition;
    public boolean playing = false;
    /**
     * Optional; bindAvatar calls it on a long press of a sender's avatar in non one-to-one chats
     * and skips the call while it is null.
     */
    public ChatItemListener chatItemListener;
    /**
     * When true, a pseudo message carrying the meet_tips ext is inserted into the list and
     * rendered as view type 41 with fixed warning text.
     */
    public boolean isSelectMode;
    /**
     * Optional receiver for text passed to dispatchText; nothing happens while it is null.
     */
    public AddressSelectListener textSelectedListener;
    public VoicePlayClickListener voicePlayer = null;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();

    /**
     * Maps a message id to a received-voice holder; bindVoiceReceived adds entries as rows are
     * bound.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolders = new HashMap<>();
    /**
     * The rows actually on screen: getItemCount, getItemViewType and every bind method index into
     * it by adapter position. It starts empty and is replaced by the conversation's list on each
     * reload.
     */
    public List<QfMessage> messages2 = new ArrayList<>();
    /**
     * Created on the first resend prompt and reused for later ones.
     */
    public ConfirmDialog2 confirmDialog;
    /**
     * Grey rounded placeholder for image and video covers, read from the global ContextHolder
     * context when the adapter is constructed.
     */
    public final Drawable placeholderDrawable = ContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent placeholder for the say-hi pictures, so nothing shows while they load.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter. what 0
     * reloads the list, what 1 scrolls so the last row is at the top edge, what 2 scrolls to the
     * position in arg1. Messages are handled in the order they were sent, so a reload queued
     * before a scroll runs first.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    reloadMessages();
                    break;

                }
                // Scrolling needs the host's layout manager, so it only happens when the activity
                // is a ChatActivity and there is at least one row; any exception is printed and
                // ignored.
                case 1: {
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages2.size() > 0) {
                                listView.scrollToPositionWithOffset(messages2.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                }
                // arg1 is the target adapter position; the delete paths fill it with
                // getItemCount() - 1 computed before the queued reload runs.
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

        // Rebuilds everything derived from the conversation: clears the image index, points
        // messages2 at the conversation's list, sorts it by send time, marks it read for the
        // current uid, reinserts the tips row, then walks the list once to set image positions and
        // collect unheard voices before one full notify. An exception is printed and leaves the
        // state reached so far.
        public final void reloadMessages() {
            try {
                pendingIds.clear();
                imageUrls.clear();
                messages = new ArrayList<>();
                if (conversation != null) {
                    messages2 = conversation.getMessageList();
                    sortMessages(messages2);
                    // Marking read is skipped once the activity is destroyed, because reloads can
                    // still arrive from delayed messages such as those resetHandlerMessages posts.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ImHelper.INSTANCE.getUid());
                    }
                }
                // Runs even when conversation is null; with isSelectMode false it changes nothing.
                insertTipsMessage(messages2);
                for (QfMessage tmpMessage : messages2) {
                    // Type 2 rows carry QfImageMessageContent. Incoming images (direct 0) and
                    // outgoing ones that finished sending (send_status 2) contribute their remote
                    // url; outgoing images still sending or failed contribute their local path.
                    // Example: rows [image A, text, image B] give A position 0, the text 0 and B
                    // 1.
                    if (tmpMessage.getType() == 2) {
                        QfImageMessageContent imageMessageContent = (QfImageMessageContent) tmpMessage.getContentObject();
                        if (tmpMessage.getDirect() == 0 || (tmpMessage.getDirect() == 1 && tmpMessage.getSend_status() == 2)) {//接收的或已发送成功的消息取  url，否则取 local_path
                            imageUrls.add(imageMessageContent.getUrl());
                        } else {
                            imageUrls.add(imageMessageContent.getLocal_path());
                        }
                        tmpMessage.setImagePosition(imageUrls.size() - 1);
                    }
                    // Text rows with showType 200 are pushed pictures whose icon joins the
                    // gallery. Every type 1 row is given imageUrls.size() - 1, so a plain text row
                    // records the index of the latest image before it, or -1 when none has been
                    // seen.
                    if (tmpMessage.getType() == 1) {
                        if (tmpMessage.containsKey("showType") && tmpMessage.getIntExt("showType") == 200) {
                            String showData = tmpMessage.getStringExt("showData");
                            ServicePushImageEntity entity = JSON.parseObject(showData, ServicePushImageEntity.class);
                            imageUrls.add(entity.getIcon());
                        }
                        tmpMessage.setImagePosition(imageUrls.size() - 1);
                    }
                    // Only incoming voice messages (direct 0) not yet listened to are collected.
                    if (tmpMessage.getType() == 3) {
                        if (tmpMessage.getDirect() == 0) {
                            QfVoiceMessageContent voiceMessage = (QfVoiceMessageContent) tmpMessage.getContentObject();
                            if (voiceMessage.getListened() == false) {
                                messages.add(tmpMessage);
                            }
                        }
                    }
                }
                // One full refresh after the whole pass, since positions, image indexes and view
                // types may all have changed.
                notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Text put on the clipboard by copyToClipboardAndNotify; starts empty.
     */
    public String copyText = "";

    /**
     * Static accessor used by listeners that run long after binding; it returns whichever context
     * the newest adapter stored.
     */
    public static Context getAppContext() {
        return appContext;
    }

    //复制功能使用的条目
    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();

    /**
     * Returns the shared static list itself, the same one releaseFreeCopyItems walks and
     * clearFreeCopyItems empties.
     */
    public static List getFreeCopyItems() {
        return freeCopyItems;
    }

    /**
     * Looks up the conversation, marks it read, fixes the bubble size limits, records the list
     * length in lastPosition and inserts the tips row into that list. It does not fill messages2,
     * so getItemCount stays 0 until a what-0 message reaches uiHandler.
     */
    public ChatActivityAdapter(Context context, String chatId, String chatId2,
                               String avatarUrl, String avatarUrl2, String avatarUrl3,
                               int chatType, String myName, Handler h, MessageManager.MessageCallback callback3, boolean isSelectMode) {
        this.inflater = LayoutInflater.from(context);
        // Writing the static field here means every later adapter replaces the context that all
        // static callers see.
        this.appContext = context;
        this.activity = (Activity) context;
        this.chatId = chatId;
        this.chatId2 = chatId2;
        this.avatarUrl2 = avatarUrl2;
        this.avatarUrl3 = avatarUrl3;
        this.mainHandler = h;
        this.avatarUrl = avatarUrl;
        this.myName = myName;
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, chatType);

        this.isSelectMode = isSelectMode;
        if (conversation != null) {
            conversation.markAllMessageRead(ImHelper.INSTANCE.getUid());
        }
        this.messageCallback = callback3;
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        baseSize = ScreenUtil.dp2px(context, 145);
        // Fixed ratios: wide images get 1.094 times the base width, tall ones 1.25 times the base
        // height, and the short side of an extreme image is floored at 1/2.5 of that cap.
        largeSize = baseSize * 1.094f;
        density = baseSize * 1.25f;
        minLongSide = largeSize / 2.5f;
        density2 = density / 2.5f;

        List<QfMessage> messageList = conversation.getMessageList();
        // A null list is replaced by an empty local list so the tips insert below has something to
        // work on; lastPosition becomes 0 and the tips row would go first.
        if (messageList == null) {
            messageList = new ArrayList<>();
            lastPosition = 0;
        } else {
            lastPosition = messageList.size();
        }

        // Inserting into the conversation's own list puts the tips row there before reloadMessages
        // reads it; reloadMessages calls insertTipsMessage again, which first removes a matching
        // tips row before adding one.
        insertTipsMessage(messageList);
    }

    /**
     * Callback for a piece of selected text, fed through dispatchText.
     */
    public interface AddressSelectListener {
        void onTextSelected(String text);
    }

    /**
     * Forwards text to the listener when one is set; with no listener the text is dropped.
     */
    private void dispatchText(String text) {
        if (textSelectedListener != null) {
            textSelectedListener.onTextSelected(text);
        }
    }

    /**
     * Binds an outgoing video row: the cover comes from the local cover file when one is recorded,
     * otherwise from the remote cover; a tap plays the local file if present, else the url;
     * duration and size are filled only when positive; and while the message is sending, a
     * listener writes upload percentages into the row.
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
                // Both the play path and the cover fall back from the local copy to the remote
                // one, chosen at click time from the values captured at bind time.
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
                // The player receives the path, cover, original width and height and two boolean
                // flags through these extra keys.
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover_uri);
                intent.putExtra("width", videoContent.getWidth());
                intent.putExtra("height", videoContent.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);
            }
        });

        // Length and size are written only when positive; for zero or negative values the text
        // views are not touched.
        if (length > 0) {
            String time = TimeUtils.formatDuration((int) length);
            videoHolder.lengthText.setText(time);
        }

        if (size > 0) {
            String fileSize = FileSizeUtils.formatSize(size);
            videoHolder.sizeText.setText(fileSize);
        }

        // Long press opens the menu as type 2, which shows a cancel button in the first slot,
        // anchored on contentImage.
        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(videoHolder.contentImage, null, 2, position);
                return true;
            }
        });
        this.bindSendProgress(position, videoHolder.progressBar, videoHolder.statusImage);

        // Only a message still sending (send_status 1) gets a live listener; every other state
        // hides the percentage text. Each callback posts its view changes through runOnUiThread so
        // they run on the main thread whichever thread reports them.
        if (message.getSend_status() == 1) {
            videoHolder.percentageText.setVisibility(View.VISIBLE);
            videoHolder.percentageText.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int i, String s) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the spinner and percentage are hidden and the status
                            // image is shown instead.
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
                            // On success both the spinner and the percentage disappear; the status
                            // image is left as bindSendProgress set it.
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

    /**
     * Binds an incoming voice row: sender name and avatar, length label, a click listener that
     * plays the clip, the running animation when this message is the playing one, the unread dot
     * and the download spinner. Download status 0 or 3 also hands the message to
     * refreshMediaMessage.
     */
    public final void bindVoiceReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!receivedVoiceHolders.containsValue(message.getId())) {
            receivedVoiceHolders.put(message.getId(), voiceHolder);
        }
        bindTimeText(voiceHolder.timestampText, position);
        bindMessageAvatar(message, voiceHolder.userHeadImage);
        bindSenderName(message, voiceHolder.receiveNameText);

        // A visible sender name moves the avatar down 7 dp; otherwise the margin is 0. Both
        // branches set it because holders are reused for rows with and without a name.
        if (voiceHolder.receiveNameText.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.userHeadImage.getLayoutParams())
                    .topMargin = ScreenUtil.dp2px(appContext, 7);

        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.userHeadImage.getLayoutParams())
                    .topMargin = ScreenUtil.dp2px(appContext, 0);

        }
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        // Example: a length of 12 shows as 12"; a length of 0 hides the label but keeps its space
        // (INVISIBLE), so the bubble layout does not shift.
        if (length > 0) {
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();
        // The play listener gets the unread image and whether the clip is still unheard; the
        // sent-voice binder passes its status image and false there.
        voiceHolder.voiceLayout.setOnClickListener(new VoicePlayClickListener(message, voiceHolder.voiceImage,
                voiceHolder.unreadImage, this, !listened));

        voiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(voiceHolder.voiceLayout, null, 2, position);
                return true;
            }
        });

        // The animated drawable is set and started only for the row whose id equals chatId3; every
        // other row gets the static frame, and both cases are set because holders are recycled.
        boolean isPlaying = getChatId() != null && getChatId().equals(message.getId());
        if (isPlaying) {
            voiceHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            ((AnimationDrawable) voiceHolder.voiceImage.getDrawable()).start();

        } else {
            voiceHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }
        // The unread dot mirrors the listened flag on every bind, using INVISIBLE so the row width
        // stays the same.
        if (voiceContent.getListened() == true) {
            voiceHolder.unreadImage.setVisibility(View.INVISIBLE);
        } else {
            voiceHolder.unreadImage.setVisibility(View.VISIBLE);
        }

        // download_status 1 shows the spinner and 2 hides it; 0 and 3 hide it and call
        // refreshMediaMessage, which redraws this position when MediaSender reports success. Any
        // other value leaves the spinner as it was.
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

    /**
     * Binds an outgoing voice row: time, own avatar, receipts, length label, a bubble width from
     * setVoiceWidth, click-to-play, the running animation for the playing message and send
     * progress. While sending, every listener callback only asks for a list reload.
     */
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
        if (message.getSend_status() == 1) {
            // Progress can fire many times; sendPendingMessage skips posting while a reload is
            // still queued, so a burst of callbacks ends in one notifyDataSetChanged.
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
     * Empties the shared static list without calling release on the items; call
     * releaseFreeCopyItems first when they need releasing.
     */
    public void clearFreeCopyItems() {
        if (freeCopyItems.isEmpty()) {
            return;
        } else {
            freeCopyItems.clear();
        }
    }

    /**
     * The empty-string prefix makes a null copyText become the text null rather than failing. The
     * toast shows only when a clipboard service exists, but the free-copy items are released in
     * either case.
     */
    public final void copyToClipboardAndNotify() {
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, "" + copyText);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        releaseFreeCopyItems();
    }

    /**
     * Removes the entry at position from the conversation's list and deletes the message through
     * ImHelper, then queues a reload and a scroll whose target, getItemCount() - 1, is taken from
     * the count before the reload runs. position is used as an index into the conversation's list,
     * so it must match that list's order.
     */
    public final void deleteMessage(QfMessage message, int position) {
        try {
            if (message != null) {
                conversation.getMessageList().remove(position);//删除单条消息；
                ImHelper.INSTANCE.deleteMessage(message);
            }
            // A null message skips the removal but still triggers the reload and the scroll; any
            // exception is printed.
            uiHandler.sendEmptyMessage(0);
            Message msg = uiHandler.obtainMessage(2);
            msg.arg1 = getItemCount() - 1;
            uiHandler.sendMessage(msg);

            releaseFreeCopyItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * bindAvatar calls this with the sender's from_uid first and from_nickname second.
     */
    public interface ChatItemListener {
        void onAvatarLongClick(String url, String uid);
    }

    /**
     * Width and height in pixels; fitImageSize overwrites both fields in place and returns the
     * same object.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Views of an incoming classify-info row, created for view type 33.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatar;
        public ImageView classifyImage;
        public TextView contentText;
        public LinearLayout classifyLayout;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            classifyLayout = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Saves a chat video to the gallery. If the file <forumCompressVideosDir><fileNumber>.mp4
     * already exists, it only reports success; otherwise it downloads videoUrl with a progress
     * dialog and passes the downloaded file to VideoUtils.saveToGallery, toasting the outcome.
     */
    public final void saveVideo(final String videoUrl, String fileNumber, final int position) {
        String downloadDir = com.pelmevex.app251437.api2.AppConfig.forumCompressVideosDir;
        // Example: fileNumber abc checks for abc.mp4 directly inside the configured directory.
        File sdFile = new File(downloadDir + fileNumber + ".mp4");
        if (sdFile.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created once and reused; its text is reset to 0% before each download.
        if (progressDialog == null) {
            progressDialog = dialog.ProgressDialogUtil.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中0%");
        // Every download callback hops to the UI thread before touching the dialog or showing a
        // toast.
        com.pelmevex.app251437.base.download.DownloadManager.getInstance().download(videoUrl, new download.DownloadListener() {
            @Override
            public void onDownloadSuccess(final String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoUtils.saveToGallery(ChatActivityAdapter.getAppContext(), filePath, new VideoUtils.SaveCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail() {
                                if (progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadFailure(String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ChatActivityAdapter.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(final long downloadBytes, final long sumBytes, boolean success) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percentage is downloaded divided by total, times 100, truncated to int;
                        // 3 of 8 MB gives 37%. With a total of 0 the float division yields
                        // infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                        progressDialog
                                .setMessage("正在下载中" + (int) (downloadBytes * 1.0f / sumBytes * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears only when the download actually starts, not when
                        // saveVideo is called.
                        progressDialog.show();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Hands the message to MediaSender.sendMedia and redraws the given position once it reports
     * success; progress, start and failure do nothing here, so a failed attempt leaves the row as
     * it was until the next bind calls this again.
     */
    public final void refreshMediaMessage(final QfMessage msg, final int position) {
        MediaSender.INSTANCE.sendMedia(msg, new MediaSendCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess(@androidx.annotation.NonNull String md5) {
                notifyItemChanged(position);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(@androidx.annotation.NonNull String error) {
            }
        });
    }


    /**
     * List.get(0) throws IndexOutOfBoundsException when messages2 is empty, for instance before
     * the first reload.
     */
    public QfMessage getFirstMessage() {
        return this.messages2.get(0);
    }

    /**
     * Returns chatId3, the id the voice binders compare against, not chatId.
     */
    public String getChatId() {
        return this.chatId3;
    }

    public QfConversation getConversation() {
        return this.conversation;
    }

    /** Fits the given width and height into the bubble bounds while keeping the aspect ratio. */
    public ImageSize fitImageSize(ImageSize imageSize) {
        // A zero side falls back to the base size, so an image with unknown dimensions becomes a
        // base-by-base square.
        float width = imageSize.width;
        float height = imageSize.height;
        if (width == 0.0f) {
            width = this.baseSize;
        }
        if (height == 0.0f) {
            height = this.baseSize;
        }
        // Wide images, with ratio r = width / height: up to r = 2 the width is the base size;
        // beyond that it is largeSize and the height is floored at minLongSide. With base 435:
        // 800x600 gives r 1.33 and 435x326; 1200x200 gives r 6, width about 475.9 and a height of
        // 79.3 raised to about 190.4.
        if (width > height) {
            float heightScale = width / height;
            if (heightScale <= 2.0f) {
                width = this.baseSize;
                height = width / heightScale;
            } else {
                width = this.largeSize;
                height = width / heightScale;
                if (height < this.minLongSide) {
                    height = this.minLongSide;
                }
            }
        } else {
            // Tall and square images, with r = height / width: below r = 2 the height is the base
            // size; otherwise it is the 1.25x cap and the width is floored at density2. With base
            // 435: 600x900 gives 290x435; 100x1000 gives height 543.75 and width 54.4 raised to
            // 217.5. Exactly r = 2 keeps base for wide images but takes the cap here.
            float heightScale2 = height / width;
            if (heightScale2 < 2.0f) {
                height = this.baseSize;
                width = height / heightScale2;
            } else {
                height = this.density;
                width = height / heightScale2;
                if (width < this.density2) {
                    width = this.density2;
                }
            }
        }
        imageSize.height = height;
        imageSize.width = width;
        return imageSize;
    }

    public VoicePlayClickListener getVoicePlayer() {
        return voicePlayer;
    }

    /**
     * Calls release on every shared free-copy item but leaves them in the list; an exception from
     * any item is printed and stops the loop there.
     */
    public void releaseFreeCopyItems() {
        try {
            if (!freeCopyItems.isEmpty() && freeCopyItems.size() > 0) {
                for (com.qianfanyun.base.wedgit.freecopy.FreeCopyItem freeCopyItem : freeCopyItems) {
                    freeCopyItem.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hides the sender name for chat type 1, shows it otherwise. */
    public final void bindSenderName(QfMessage message, TextView name) {
        // A null message leaves the view as it was.
        if (null == message) {
            return;
        }
        // One-to-one rows (chat type 1) hide the name; other chat types show from_nickname, and a
        // null nickname shows as empty text.
        if (message.getChat_type() == 1) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(message.getStringExt("from_nickname"));
        }
    }

    /**
     * Locks both the adapter and the list, so the remove-then-insert pair cannot interleave with
     * other code holding either lock. In select mode it removes any tips row that equals the new
     * one and inserts a fresh one at lastPosition. If lastPosition exceeds the list size, add
     * throws; the exception is printed and no tips row is added.
     */
    public final synchronized void insertTipsMessage(List<QfMessage> messages) {
        synchronized (messages) {
            try {
                if (isSelectMode) {
                    QfMessage tipsMsg = new QfMessage();
                    tipsMsg.putExt("meet_tips", "tips");
                    if (messages.contains(tipsMsg)) {
                        messages.remove(tipsMsg);
                    }
                    messages.add(lastPosition, tipsMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * True only when the skin config's switch state is exactly 1.
     */
    public final boolean isSwitchOn() {
        return com.qianfanyun.skinlibrary.ConfigProvider.getInstance().getSwitchState() == 1;
    }
    /**
     * Thin wrapper that passes both receipt views and the message on to bindMessageStatus.
     */
    public final void bindTimeAndName(@Nullable TextView status, @Nullable TextView sender, QfMessage message) {
        this.bindMessageStatus(status, sender, message);
    }

    public boolean hasChatId() {
        return this.chatId3 != null;
    }

    /**
     * Fills an incoming classify card from the classify_info JSON ext: content text, image and a
     * tap that opens classify_info_direct through ScreenUtil.openDirect. Missing keys default to
     * empty strings; without classify_info the text, image and tap keep what a recycled holder
     * last had.
     */
    public final void bindClassifyReceive(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final ReceivedClassifyViewHolder classifyHolder = (ChatActivityAdapter.ReceivedClassifyViewHolder) holder;
            bindTimeText(classifyHolder.timeText, position);
            bindAvatar(message, classifyHolder.avatar);
            try {
                JSONObject classify = null;
                if (message.containsKey("classify_info")) {
                    classify = message.getJsonObjectExt("classify_info");
                }
                if (classify != null) {
                    String content = "";
                    String photo = "";
                    String link = "";
                    if (classify.has("classify_info_content")) {
                        content = classify.getString("classify_info_content");
                    }
                    if (classify.has("classify_info_image")) {
                        photo = classify.getString("classify_info_image");
                    }
                    if (classify.has("classify_info_direct")) {
                        link = classify.getString("classify_info_direct");
                    }
                    classifyHolder.contentText.setText(content);
                    // An empty image key falls back to the bundled no-image picture rather than
                    // leaving the previous row's image.
                    if (!TextUtils.isEmpty(photo)) {
                        imageloader.ImageLoader.INSTANCE.loadUrl(classifyHolder.classifyImage, photo, imageloader.ImageOptions.FACTORY.newBuilder()
                                .placeholder(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .error(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    } else {
                        imageloader.ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage, com.pelmevex.app251437.R.mipmap.bg_classify_noimage, imageloader.ImageOptions.FACTORY.newBuilder()
                                .placeholder(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .error(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    }
                    final String finalLink = link;
                    classifyHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenUtil.openDirect(ChatActivityAdapter.getAppContext(), finalLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The long press is attached even when classify_info is missing, and opens the type 2
            // menu through forwardOpenDialog.
            classifyHolder.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, classifyHolder.classifyLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one preview entry for every URL in imageUrls and opens the photo viewer at
     * message.getImagePosition(). It does nothing when the index is empty or the message has no
     * position (below 0); the start index alone picks the picture, so it must come from the latest
     * reloadMessages pass.
     */
    public final void openImagePreview(String url, QfMessage message) {
        if (imageUrls.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> searchResults = new ArrayList<>();
            PhotoPreviewEntity result = null;
            for (int i = 0; i < imageUrls.size(); i++) {
                result = new PhotoPreviewEntity();
                result.src = imageUrls.get(i);
                searchResults.add(result);
            }
            if (searchResults.size() > 0) {
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, searchResults, message.getImagePosition(), true);
            }
        }
    }

    /**
     * Outgoing counterpart of bindClassifyReceive with send progress and receipts added; tapping
     * the own avatar opens the current user's home page.
     */
    public final void bindClassifySend(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final SendClassifyViewHolder classifyHolder = (SendClassifyViewHolder) holder;
            bindTimeText(classifyHolder.timestampText, position);
            bindMyAvatar(classifyHolder.userHeadImage);
            bindTimeAndName(classifyHolder.deliveredText, classifyHolder.ackText, message);
            bindSendProgress(position, classifyHolder.sendingProgress, classifyHolder.statusImage);
            try {
                JSONObject classify = null;
                if (message.containsKey("classify_info")) {
                    classify = message.getJsonObjectExt("classify_info");
                }
                if (classify != null) {
                    String content = "";
                    String photo = "";
                    String link = "";
                    if (classify.has("classify_info_content")) {
                        content = classify.getString("classify_info_content");
                    }
                    if (classify.has("classify_info_image")) {
                        photo = classify.getString("classify_info_image");
                    }
                    if (classify.has("classify_info_direct")) {
                        link = classify.getString("classify_info_direct");
                    }

                    classifyHolder.contentText.setText(content);
                    if (!TextUtils.isEmpty(photo)) {
                        imageloader.ImageLoader.INSTANCE.loadUrl(classifyHolder.classifyImage, photo, imageloader.ImageOptions.FACTORY.newBuilder()
                                .error(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .placeholder(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    } else {
                        imageloader.ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage, com.pelmevex.app251437.R.mipmap.bg_classify_noimage, imageloader.ImageOptions.FACTORY.newBuilder()
                                .error(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .placeholder(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    }
                    final String finalLink = link;
                    classifyHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenUtil.openDirect(ChatActivityAdapter.getAppContext(), finalLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            classifyHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + com.pelmevex.app251437.util.UserManager.getInstance().getUid2());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            classifyHolder.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, classifyHolder.classifyLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds an incoming card from the card JSON ext: icon, title, desc, right text, an optional
     * bottom line and a tap that opens url. Card type 1 also shows a button wired to
     * forwardRefreshAction. If one field fails to parse, later fields keep their empty defaults
     * but the row is still drawn with what was read.
     */
    public final void bindCardMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final ReceivedGiftViewHolder giftHolder = (ReceivedGiftViewHolder) holder;
            bindTimeText(giftHolder.timeText, position);
            bindAvatar(message, giftHolder.avatarImage);
            String cardUrl = "";
            String title = "";
            String memoryDesc = "";
            String duration = "";
            String discount = "";
            String memoryUrl = "";
            int type = 0;
            try {
                JSONObject cardInfo = message.getJsonObjectExt("card");
                if (cardInfo.has("icon")) {
                    cardUrl = cardInfo.getString("icon");
                }
                if (cardInfo.has("title")) {
                    title = cardInfo.getString("title");
                }
                if (cardInfo.has("desc")) {
                    memoryDesc = cardInfo.getString("desc");
                }
                if (cardInfo.has("right")) {
                    discount = cardInfo.getString("right");
                }
                if (cardInfo.has("bottom")) {
                    duration = cardInfo.getString("bottom");
                }
                if (cardInfo.has("url")) {
                    memoryUrl = cardInfo.getString("url");
                }
                if (cardInfo.has("type")) {
                    type = cardInfo.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            imageloader.ImageLoader.INSTANCE.loadUrl(giftHolder.cardImage, cardUrl, imageloader.ImageOptions.FACTORY.newBuilder()
                    .placeholder(com.pelmevex.app251437.R.color.color_c3c3c3)
                    .error(com.pelmevex.app251437.R.color.color_c3c3c3)
                    .build());
            giftHolder.titleText.setText(title);
            giftHolder.giftHotText.setText(memoryDesc);
            giftHolder.giftValueText.setText(discount);
            // Bottom text and its divider line appear together and hide together when bottom is
            // empty.
            if (!TextUtils.isEmpty(duration)) {
                giftHolder.detailText.setVisibility(View.VISIBLE);
                giftHolder.detailText.setText(duration);
                giftHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                giftHolder.detailText.setVisibility(View.GONE);
                giftHolder.detailLine.setVisibility(View.GONE);
            }
            final String finalMemoryUrl = memoryUrl;
            giftHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtil.openDirect(ChatActivityAdapter.getAppContext(), finalMemoryUrl, false);
                }
            });
            // Both branches set the button's visibility, so a recycled row never keeps a button
            // from an earlier type 1 card.
            if (type == 1) {
                giftHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                giftHolder.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.forwardRefreshAction(ChatActivityAdapter.this);
                    }
                });
            } else {
                giftHolder.buyGiftLayout.setVisibility(View.GONE);
            }
            giftHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, giftHolder.pictureLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a one-to-one message (chat type 1) as read unless its status is already 2; group
     * messages and null are ignored. onBindViewHolder calls it after binding each incoming row, so
     * it fires again on every rebind until the status changes.
     */
    public final void reportMessageRead(QfMessage message) {
        if (message != null) {
            if (message.getStatus() != 2 && message.getChat_type() == 1) {
                MessageReporter.INSTANCE.reportRead(message);
            }
        }
    }

    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> primaryStrings = new ArrayList<>();
    public final List<String> secondaryStrings = new ArrayList<>();
    public int currentPosition;

    /**
     * Views of an incoming picture row, shared by view type 3 (chat images) and 36 (pushed
     * images).
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, timeText, percentText;
        public ImageView avatar, pictureImage;
        public ProgressBar progressBar;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentText = itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Time and notice views for view type 22: group notices and group messages with no sender uid.
     */
    public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, noticeText;

        public GroupHintViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            noticeText = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Outgoing card, with the same fields as bindCardMessage drawn into the sent layout; the type
     * field is read but no buy button is offered on this side.
     */
    public final void bindCardMessage2(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        try {
            String url = "";
            SentGiftViewHolder sentGiftViewHolder = (SentGiftViewHolder) viewHolder;
            bindTimeText(sentGiftViewHolder.timeText, position);
            bindSelfAvatar(sentGiftViewHolder.avatarImage);
            bindSendProgress(position, sentGiftViewHolder.progressBar, sentGiftViewHolder.statusImage);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            // A malformed field stops parsing; the values read before it are still shown
            try {
                JSONObject jSONObjectExt = qfMessage.getJsonObjectExt("card");
                icon = jSONObjectExt.has("icon") ? jSONObjectExt.getString("icon") : "";
                title = jSONObjectExt.has("title") ? jSONObjectExt.getString("title") : "";
                desc = jSONObjectExt.has("desc") ? jSONObjectExt.getString("desc") : "";
                right = jSONObjectExt.has("right") ? jSONObjectExt.getString("right") : "";
                bottom = jSONObjectExt.has("bottom") ? jSONObjectExt.getString("bottom") : "";
                if (jSONObjectExt.has("url")) {
                    url = jSONObjectExt.getString("url");
                }
                if (jSONObjectExt.has("type")) {
                    jSONObjectExt.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String linkUrl = url;
            imageloader.ImageLoader.INSTANCE.loadImage(sentGiftViewHolder.pictureImage, icon, imageloader.ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
            sentGiftViewHolder.giftNameText.setText(title);
            sentGiftViewHolder.giftHotText.setText(desc);
            sentGiftViewHolder.giftValueText.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                sentGiftViewHolder.sendMoreText.setVisibility(View.VISIBLE);
                sentGiftViewHolder.detailLine.setVisibility(View.VISIBLE);
                sentGiftViewHolder.sendMoreText.setText(bottom);
            } else {
                sentGiftViewHolder.sendMoreText.setVisibility(View.GONE);
                sentGiftViewHolder.detailLine.setVisibility(View.GONE);
            }
            sentGiftViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenUtil.openDirect(getAppContext(), linkUrl, false);
                }
            });
            sentGiftViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    forwardOpenDialog(ChatActivityAdapter.this, sentGiftViewHolder.pictureLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds an incoming greeting from the sayHi JSON ext: picture, message text and an optional
     * redirect. age, distance, height, image and msg must all be present, since
     * JSONObject.getString throws on a missing key and the outer catch then ends the bind early.
     */
    public final void bindSayHiReceived(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        ReceivedCmdGreetViewHolder receivedCmdGreetViewHolder = (ReceivedCmdGreetViewHolder) viewHolder;
        try {
            bindTimeText(receivedCmdGreetViewHolder.timestampText, position);
            bindAvatar(qfMessage, receivedCmdGreetViewHolder.userHeadImage);
            JSONObject jSONObjectExt = qfMessage.getJsonObjectExt("sayHi");
            qfMessage.getStringExt("from_nickname");
            String image = "";
            String msg;
            String redirectUrl;
            if (jSONObjectExt != null) {
                jSONObjectExt.getString("age");
                jSONObjectExt.getString("distance");
                jSONObjectExt.getString("height");
                image = jSONObjectExt.getString("image");
                msg = jSONObjectExt.getString("msg");
                // redirect_url is optional and defaults to empty.
                redirectUrl = jSONObjectExt.has("redirect_url")
                        ? jSONObjectExt.getString("redirect_url")
                        : "";
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            } else {
                redirectUrl = "";
                msg = "";
            }
            // The image string goes through ImageUrlUtils.format before loading; a failed load
            // shows icon_pai_friend_failure.
            imageloader.ImageLoader.INSTANCE.loadImage(receivedCmdGreetViewHolder.pictureImage, imageurl.ImageUrlUtils.format(image), imageloader.ImageOptions.Companion.builder().placeholder(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String targetUrl = redirectUrl;
            receivedCmdGreetViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no redirect, the tap opens the sender's home page with enter_type
                        // enter_jiayou; otherwise it opens the redirect link.
                        if (StringUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ScreenUtil.openDirect(getAppContext(), targetUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            receivedCmdGreetViewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            receivedCmdGreetViewHolder.progressBar.setTag(Integer.valueOf(position));
            receivedCmdGreetViewHolder.contentText.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a reload only when none is waiting, so bursts of send-status callbacks collapse into
     * a single notifyDataSetChanged.
     */
    public void sendPendingMessage() {
        if (this.uiHandler.hasMessages(0)) {
            return;
        }
        this.uiHandler.sendMessage(this.uiHandler.obtainMessage(0));
    }

    /**
     * Always queues a reload and then a scroll to arg1 without checking for a waiting reload; both
     * are handled in order, so the scroll runs against the refreshed list.
     */
    public void sendMessageWithArg(int arg1) {
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message message = uiHandler.obtainMessage(2);
        message.arg1 = arg1;
        uiHandler.sendMessage(message);
    }

    /**
     * Binds an outgoing greeting: the avatar is always avatarUrl3, the same five sayHi keys must
     * be present as in bindSayHiReceived, and both the picture (when there is no redirect) and the
     * avatar open the current user's home page.
     */
    public final void bindSayHiSent(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        SayHiSentViewHolder sayHiSentViewHolder = (SayHiSentViewHolder) viewHolder;
        try {
            bindTimeText(sayHiSentViewHolder.timestampText, position);
            bindSendProgress(position, sayHiSentViewHolder.progressBar, sayHiSentViewHolder.statusImage);
            bindTimeAndName(sayHiSentViewHolder.ackText, sayHiSentViewHolder.deliveredText, qfMessage);
            JSONObject jSONObjectExt = qfMessage.getJsonObjectExt("sayHi");
            String image;
            String redirectUrl;
            if (jSONObjectExt != null) {
                jSONObjectExt.getString("age");
                jSONObjectExt.getString("distance");
                jSONObjectExt.getString("height");
                image = jSONObjectExt.getString("image");
                jSONObjectExt.getString("msg");
                redirectUrl = jSONObjectExt.has("redirect_url")
                        ? jSONObjectExt.getString("redirect_url")
                        : "";
                if (image == null) {
                    image = "";
                }
            } else {
                redirectUrl = "";
                image = "";
            }
            ImageLoader.INSTANCE.loadAvatar(sayHiSentViewHolder.userHeadImage, Uri.parse("" + avatarUrl3));
            imageloader.ImageLoader.INSTANCE.loadImage(sayHiSentViewHolder.pictureImage, imageurl.ImageUrlUtils.format(image), imageloader.ImageOptions.Companion.builder().placeholder(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String targetUrl = redirectUrl;
            sayHiSentViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", com.pelmevex.app251437.util.UserManager.getInstance().getUid2() + "");
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ScreenUtil.openDirect(getAppContext(), targetUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            sayHiSentViewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", com.pelmevex.app251437.util.UserManager.getInstance().getUid2() + "");
                    getAppContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any waiting reload and scroll-to-end and posts both again 50 ms later, so calls in
     * quick succession end in one reload and one scroll after the last call; posting 0 before 1
     * with the same delay keeps the reload first.
     */
    public void resetHandlerMessages() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0, 50);
        uiHandler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * Used for view type 22: the time label plus the message's content string.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        try {
            GroupHintViewHolder groupHintViewHolder = (GroupHintViewHolder) viewHolder;
            bindTimeText(groupHintViewHolder.timeText, position);
            groupHintViewHolder.noticeText.setText(qfMessage.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of insertTipsMessage, applied to messages2 and only in select mode; it does not
     * notify the adapter, so the row stays on screen until the next refresh.
     */
    public void removeMeetTips() {
        if (!isSelectMode) {
            return;
        }
        QfMessage qfMessage = new QfMessage();
        qfMessage.putExt("meet_tips", "tips");
        List<QfMessage> list = messages2;
        if (list != null && list.contains(qfMessage)) {
            messages2.remove(qfMessage);
        }
    }

    /**
     * Incoming picture for view types 3 and 36. Type 3 reads QfImageMessageContent and uses the
     * url when there is no cover; type 36 parses showData as ServicePushImageEntity and uses its
     * icon for both. The size goes through scaleSize and becomes fixed layout params; tap and long
     * press hand off to the forwarding helpers.
     */
    public final void bindImageMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        ReceivedPictureViewHolder receivedPictureViewHolder = (ReceivedPictureViewHolder) viewHolder;
        try {
            bindTimeText(receivedPictureViewHolder.timeText, position);
            bindAvatar(qfMessage, receivedPictureViewHolder.avatar);
            bindSenderName(qfMessage, receivedPictureViewHolder.nameText);
            receivedPictureViewHolder.progressBar.setTag(Integer.valueOf(position));
            String cover;
            String url;
            int width;
            int height;
            // The view type is recomputed here to tell a chat image from a pushed one.
            if (this.getItemViewType(position) == ITEM_TYPE_3) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) qfMessage.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                cover = imageMessageContent.getCover();
                url = imageMessageContent.getUrl();
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                String stringExt = qfMessage.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(stringExt, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                cover = servicePushImageEntity.getIcon();
                url = servicePushImageEntity.getIcon();
            }
            ImageSize defImageSize = new ImageSize();
            defImageSize.width = width;
            defImageSize.height = height;
            defImageSize = scaleSize(defImageSize);
            // New layout params on every bind, so a recycled holder never keeps the previous
            // picture's size.
            android.widget.RelativeLayout.LayoutParams imgParams = new android.widget.RelativeLayout.LayoutParams((int) defImageSize.width, (int) defImageSize.height);
            receivedPictureViewHolder.pictureImage.setLayoutParams(imgParams);
            // The empty-string prefix makes a null cover parse as the text null instead of
            // throwing.
            Uri parse = Uri.parse("" + cover);
            imageloader.ImageLoader.INSTANCE.loadImageUri(receivedPictureViewHolder.pictureImage, parse, imageloader.ImageOptions.Companion.builder().cornerRadius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            final String imageUrl = url;

            receivedPictureViewHolder.pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forwardStringMessageAction(ChatActivityAdapter.this, imageUrl, qfMessage);
                }
            });

            receivedPictureViewHolder.pictureImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing bigface get the bubble menu, others the dialog menu, both
                    // with menu type 3.
                    if (imageUrl.contains("bigface")) {
                        forwardShowBubble(ChatActivityAdapter.this, receivedPictureViewHolder.pictureImage, imageUrl, 3, position);
                    } else {
                        forwardOpenDialog(ChatActivityAdapter.this, receivedPictureViewHolder.pictureImage, imageUrl, 3, position);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resend path: marks the message as sending (1), calls the ImManager method for its type (1
     * text, 2 image, 3 voice, 4 video, 5 file) with the conversation's type and the shared
     * callback, then reloads and scrolls to position. Other types are only marked and redrawn.
     */
    public final void sendMessageByType(QfMessage qfMessage, int position) {
        qfMessage.setSend_status(1);
        switch (qfMessage.getType()) {
            case 1:
                ImManager.Companion.getInstance().sendText(conversation.getType(), qfMessage, messageCallback);
                break;
            case 2:
                ImManager.Companion.getInstance().sendImage(conversation.getType(), qfMessage, messageCallback);
                break;
            case 3:
                ImManager.Companion.getInstance().sendVoice(conversation.getType(), qfMessage, messageCallback);
                break;
            case 4:
                ImManager.Companion.getInstance().sendVideo(conversation.getType(), qfMessage, messageCallback);
                break;
            case 5:
                ImManager.Companion.getInstance().sendFile(conversation.getType(), qfMessage, messageCallback);
                break;
        }
        sendMessageWithArg(position);
    }

    /**
     * Zero while messages2 is null.
     */
    @Override
    public int getItemCount() {
        return messages2 != null ? messages2.size() : 0;
    }

    /**
     * Picks a view type in a fixed order: null gives -1, meet_tips 41, special messages 0 or 1,
     * then by message type with incoming (direct 0) taking the first value of each pair: recall
     * 40, image 3/2, voice 7/6, video 9/8, type 5 gives 5/4, unknown types 0/1. Only type 0
     * without sys_msg and type 1 go on to the ext-key checks.
     */
    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages2.get(position);
        if (message == null) {
            return -1;
        }
        try {
            // Checked first so the tips row is never classified by its other fields; a failing ext
            // lookup is printed and the remaining rules still run.
            if (!StringUtils.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Special messages as judged by MessageTypeUtil always render as plain text rows, before
        // any other rule.
        if (MessageTypeUtil.isSpecialMessage(message)) {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        switch (message.getType()) {
            case -1:
                return 40;
            // Type 0 with sys_msg is a system notice (27); without it the message falls through to
            // the ext-key checks like a text message.
            case 0:
                // 系统消息
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                if (message.getDirect() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            case 3:
                if (message.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (message.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (message.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
        // Ext keys are tested in priority order: red_packet, card, non-empty sayHi, non-empty
        // encounter, sys_msg, group message without from_uid, showType. A message carrying several
        // keys takes the first match; an incoming text with both card and sayHi becomes 23.
        if (message.containsKey("red_packet")) {
            if (message.getDirect() == 0) {
                // 接收红包
                return 25;
            } else {
                // 发送红包
                return 26;
            }
        } else if (message.containsKey("card")) {
            // 名片
            if (message.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
            if (message.getDirect() == 0) {
                // 收到的招呼
                return 20;
            } else {
                // 发出的招呼
                return 21;
            }
        } else if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0) {
            if (message.getDirect() == 0) {
                return 18;
            } else {
                return 19;
            }
        } else if (message.containsKey("sys_msg")) {
            // 系统消息
            return 27;
        } else if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
            // 群聊消息没有发送者uid
            return 22;
        } else if (message.containsKey("showType")) {
            // 扩展字段中有这种类型的，按着指定格式添加展示
            int showType = message.getIntExt("showType");
            // Known showType values: 100 gives 35 (text row), 101 gives 37 (template), 200 gives
            // 36 (picture), 201 gives 38 (mixed push), 300 gives 39 (keyword reply). Any other
            // value falls through to the classify and share checks.
            if (showType == 100) {
                return 35;
            } else if (showType == 101) {
                return 37;
            } else if (showType == 200) {
                return 36;
            } else if (showType == 201) {
                return 38;
            } else if (showType == 300) {
                return 39;
            }
        }
        // classify_temp (34) wins over classify_info and does not depend on direction.
        if (message.containsKey("classify_temp")) {
            return 34;
        } else if (message.containsKey("classify_info")) {
            // 分类信息
            if (message.getDirect() == 0) {
                return 33;
            } else {
                return 32;
            }
        } else if (message.containsKey("shareInfo")) {
            // shareType 5 uses the user-card layouts 30 and 31; any other share type uses the
            // general share layouts 28 and 29.
            int shareType = message.getFastJsonObjectExt("shareInfo").getInteger("shareType");
            boolean isVideo = shareType == 5;
            if (isVideo) {
                if (message.getDirect() == 0) {
                    return 30;
                } else {
                    return 31;
                }
            } else {
                if (message.getDirect() == 0) {
                    // 其他内容分享
                    return 28;
                } else {
                    return 29;
                }
            }
        } else if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            // 群聊公告
            return 22;
        } else {
            // Anything left is a plain text row, received or sent by direction.
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Receipts show only when the read-receipt switch is 1, the chat is one-to-one and the message
     * was sent (send_status 2): status 1 then shows deliveredText, any other status ackText. In
     * every other case both are hidden. Either view may be null and is then skipped.
     */
    public final void bindReadStatus(TextView ackText, TextView deliveredText, QfMessage message) {
        if (ConfigManager.getInstance().getReadReceiptSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            if (message.getStatus() != 1) {
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.INVISIBLE);
                }
                if (ackText != null) {
                    ackText.setVisibility(View.VISIBLE);
                }
            } else {
                if (ackText != null) {
                    ackText.setVisibility(View.INVISIBLE);
                }
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (ackText != null) {
                ackText.setVisibility(View.INVISIBLE);
            }
            if (deliveredText != null) {
                deliveredText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the message from messages2, so position must be a current adapter position.
     */
    public final void bindSendStatus(int position, ProgressBar progressBar, ImageView redoView) {
        // 发送状态：2 发送成功，3 发送失败（可重发），其余为发送中
        QfMessage message = messages2.get(position);
        // Only outgoing rows (direct 1) are touched; incoming rows leave both views unchanged. The
        // retry icon's tap passes the message and position to forwardMessageIndexUpdate.
        if (1 == message.getDirect()) {
            int send_status = message.getSend_status();
            if (send_status != 2) {
                if (send_status != 3) {
                    progressBar.setVisibility(View.VISIBLE);
                    redoView.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    redoView.setVisibility(View.VISIBLE);
                    redoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardMessageIndexUpdate(ChatActivityAdapter.this, message, position);
                        }
                    });
                }
            } else {
                progressBar.setVisibility(View.GONE);
                redoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goes to the host's handler with what 2, not to uiHandler.
     */
    public final void sendRefreshMessage() {
        mainHandler.sendEmptyMessage(2);
    }

    /**
     * Notifies the host (what 4) on every tap, even ones then dropped as fast clicks. Builds a
     * ChatRedPacketEntity from the red_packet ext and opens it through RedPacketUtil; a missing
     * red_packet does nothing. A JSON or number-format error is printed and the packet is not
     * opened.
     */
    public final void onRedPacketClick(QfMessage message) {
        mainHandler.sendEmptyMessage(4);
        if (ScreenUtil.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacket;
            if (message.containsKey("red_packet")) {
                redPacket = message.getJsonObjectExt("red_packet");
            } else {
                redPacket = null;
            }
            if (redPacket == null) {
                return;
            }
            // Id, message, status and failure text default to 0 or empty when their keys are
            // absent.
            int packetId = redPacket.has("red_packet_id") ? redPacket.getInt("red_packet_id") : 0;
            String packetMsg = redPacket.has("red_packet_msg") ? redPacket.getString("red_packet_msg") : "";
            int packetStatus = redPacket.has("red_packet_status") ? redPacket.getInt("red_packet_status") : 0;
            String failureMsg = redPacket.has("red_packet_failure_msg") ? redPacket.getString("red_packet_failure_msg") : "";
            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            entity.setEmMessageId(message.getId());
            entity.setEid(chatId);
            // Chat type 1 targets a chat packet, anything else a group packet. Outgoing packets
            // name the current user; incoming one-to-one packets use ChatActivity.toUserUid and
            // the adapter's peer strings; incoming group packets use the message's from_uid,
            // from_nickname and from_avatar.
            if (message.getChat_type() == 1) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid2());
                    entity.setUserName(UserManager.getInstance().getUsername2());
                    entity.setUserAvatar(avatarUrl3);
                } else {
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(avatarUrl2);
                    entity.setUserAvatar(avatarUrl);
                }
            } else {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid2());
                    entity.setUserName(UserManager.getInstance().getUsername2());
                    entity.setUserAvatar(avatarUrl3);
                } else {
                    entity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    entity.setUserName(message.getStringExt("from_nickname"));
                    entity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            entity.setPid(packetId);
            entity.setStatus(packetStatus);
            entity.setMsg(packetMsg);
            entity.setFailureMsg(failureMsg);
            RedPacketUtil.openRedPacket(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Incoming mutual-like row: age, distance and height must be present in the encounter ext
     * (getString throws otherwise), while from_nickname, from_avatar and redirect_url are optional
     * and fall back to avatarUrl2, the message's from_avatar and empty. Shows both avatars and a
     * sentence naming the other party in bold.
     */
    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedCmdPairViewHolder viewHolder = (ReceivedCmdPairViewHolder) holder;
            String nicekName = avatarUrl2;
            bindTimeText(viewHolder.timestampText, position);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String my_avatar = message.getStringExt("from_avatar");
            String age = "";
            String height = "";
            String redirectUrl = "";
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                jsonObject.getString("distance");
                height = jsonObject.getString("height");
                if (jsonObject.has("from_nickname")) {
                    nicekName = jsonObject.getString("from_nickname");
                }
                if (jsonObject.has("from_avatar")) {
                    my_avatar = jsonObject.getString("from_avatar");
                }
                if (jsonObject.has("redirect_url")) {
                    redirectUrl = jsonObject.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }

            }
            ImageLoader.instance.display(viewHolder.myHeaderImage, Uri.parse("" + avatarUrl3));
            ImageLoader.instance.display(viewHolder.heHeaderImage, Uri.parse("" + my_avatar));
            ImageLoader.instance.display(viewHolder.userHeadImage, Uri.parse("" + avatarUrl));
            viewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            String finalRedirectUrl = redirectUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ScreenUtil.openDirect(getAppContext(), finalRedirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // An age of exactly 0岁 is treated like a missing age: the label and its divider hide
            // together.
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                viewHolder.ageText.setVisibility(View.GONE);
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                viewHolder.ageText.setVisibility(View.VISIBLE);
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                viewHolder.ageText.setText(age);
            }
            // Html.fromHtml renders the nickname in bold between the fixed text around it.
            Spanned spanned = Html.fromHtml("你和 <b>" + "<font>" + nicekName + "</font>" + "</b> 互相喜欢了对方");
            viewHolder.pairDescText.setText(spanned);
            viewHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Outgoing mutual-like row: same age, height and redirect handling as the received one; the
     * avatars are the current user (twice) and the message's to_avatar, and the sentence names
     * avatarUrl2.
     */
    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentCmdPairViewHolder viewHolder = (SentCmdPairViewHolder) holder;
            bindTimeText(viewHolder.timestampText, position);
            bindTimeAndName(viewHolder.ackText, viewHolder.deliveredText, message);
            bindSendProgress(position, viewHolder.sendingProgress, viewHolder.statusImage);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String redirectUrl = "";
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                jsonObject.getString("distance");
                height = jsonObject.getString("height");
                if (jsonObject.has("redirect_url")) {
                    redirectUrl = jsonObject.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            String my_avatar = message.getStringExt("to_avatar");
            ImageLoader.instance.display(viewHolder.userHeadImage, Uri.parse("" + avatarUrl3));
            ImageLoader.instance.display(viewHolder.myHeaderImage, Uri.parse("" + avatarUrl3));
            ImageLoader.instance.display(viewHolder.heHeaderImage, Uri.parse("" + my_avatar));
            viewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid2());
                    getAppContext().startActivity(intent);
                }
            });
            String finalRedirectUrl = redirectUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ScreenUtil.openDirect(getAppContext(), finalRedirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                viewHolder.ageText.setVisibility(View.GONE);
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                viewHolder.ageText.setVisibility(View.VISIBLE);
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                viewHolder.ageText.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b>" + "<font>" + avatarUrl2 + "</font>" + "</b> 互相喜欢了对方");
            viewHolder.pairDescText.setText(spanned);

            viewHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 长按消息弹出的操作菜单
    public final void showMessageMenu(int position, View v, int type, String uuid, boolean isCopy) {
        // The type code picks the first button: 1 copies the message text, 2 and unknown values
        // cancel, 3 saves and adds a sticker button when isCopy, 4 saves the video under a
        // time-based name, 5 and 6 show none. Outgoing messages add recall; every menu offers
        // delete. Shared free-copy items are released before the menu opens.
        releaseFreeCopyItems();
        QfMessage message = messages2.get(position);
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        TextView copyView = (TextView) inflate.findViewById(R.id.tv_copy);
        TextView deleteView = (TextView) inflate.findViewById(R.id.tv_delete);

        TextView addSmileView = (TextView) inflate.findViewById(R.id.tv_add_smile);
        View addSmileDivier = inflate.findViewById(R.id.add_smile_divier);
        View divider = inflate.findViewById(R.id.divier);
        // Focusable popup spanning the width; with setOutsideTouchable, the transparent background
        // lets touches outside close it.
        PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);

        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));

        int[] location = new int[2];
        // Screen position of the anchor, used below to place the popup.
        v.getLocationOnScreen(location);
        switch (type) {
            case 1:
                // 复制
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clipboardManager != null) {
                            try {
                                if (message != null) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "" + message.getContent()));
                                    Toast.makeText(copyView.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        window.dismiss();
                    }
                });
                break;
            case 2:

                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("取消");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                break;
            case 3:
                if (isCopy) {
                    addSmileView.setVisibility(View.VISIBLE);
                    addSmileDivier.setVisibility(View.VISIBLE);
                    addSmileView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            forwardIdAction(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                    copyView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    copyView.setText("保存");
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardIdUpdate(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                } else {
                    addSmileView.setVisibility(View.GONE);
                    addSmileDivier.setVisibility(View.GONE);
                    copyView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    copyView.setText("保存");
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forwardIdUpdate(ChatActivityAdapter.this, uuid);
                            window.dismiss();
                        }
                    });
                }
                break;
            case 4:
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("保存");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        String mContent = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        String name_time = "qf_im_video_" + System.currentTimeMillis();
                        forwardStringAction(ChatActivityAdapter.this, mContent, name_time, position);
                    }
                });
                break;
            case 5:
                copyView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case 6:
                copyView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            default:
                copyView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                copyView.setText("取消");
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                break;
        }
        View bottomDivider = inflate.findViewById(R.id.divier_recall);
        TextView recallView = (TextView) inflate.findViewById(R.id.tv_recall);
        // Recall is offered only for outgoing messages; a conversation of type 1 uses the chat
        // recall call, any other type the group one.
        if (message.getDirect() == 1) {
            bottomDivider.setVisibility(View.VISIBLE);
            recallView.setVisibility(View.VISIBLE);
            recallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation().getType() == 1) {
                        QfImCore.INSTANCE.recallChatMessage(message);
                    } else {
                        QfImCore.INSTANCE.recallGroupMessage(message);
                    }
                    window.dismiss();
                }
            });
        } else {
            bottomDivider.setVisibility(View.GONE);
            recallView.setVisibility(View.GONE);
        }

        // Delete removes by position from the conversation's list, deletes through ImHelper, then
        // queues a reload and a scroll, as deleteMessage does.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        getConversation().getMessageList().remove(position);
                        ImHelper.INSTANCE.deleteMessage(message);
                    }
                    uiHandler.sendEmptyMessage(0);
                    Message refreshMessage3 = uiHandler.obtainMessage(2);
                    refreshMessage3.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    uiHandler.sendMessage(refreshMessage3);
                    window.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // getHeight returns the height passed to the constructor, WRAP_CONTENT (-2), so the
        // popup's top lands 2 px below the anchor's top at the anchor's x.
        window.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - window.getHeight());
    }

    public Context getContext() {
        return appContext;
    }

	/**
	 * Variant keyed by the anchor view and a text argument. For type 3, text is an image URL: one
	 * containing bigface gets a single add-to-stickers button passing it to forwardIdAction, any
	 * other a save button for forwardIdUpdate. text must be non-null for type 3; the other types
	 * never read it.
	 */
	public final void showMessageMenu(View v, final String text, int type, final int position) {
		releaseFreeCopyItems();
		final QfMessage message = messages2.get(position);
		View contentView = LayoutInflater.from(appContext).inflate(com.pelmevex.app251437.R.layout.chat_popwindow_choose, null);
		TextView copy = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_copy);
		TextView delete = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_delete);
		TextView smile = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_add_smile);
		View smileDivier = contentView.findViewById(com.pelmevex.app251437.R.id.add_smile_divier);
		// The sticker view gets an empty click handler and keeps whatever visibility the layout
		// gives it.
		smile.setOnClickListener(new listener.NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
			}
		});
		View divier = contentView.findViewById(com.pelmevex.app251437.R.id.divier);
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		switch (type) {
			case 1:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clipboardManager != null) {
							try {
								if (message != null) {
									clipboardManager.setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
									Toast.makeText(copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						popupWindow.dismiss();
					}
				});
				break;
			case 2:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("取消");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				break;
			case 3:
				if (text.contains("bigface")) {
					copy.setVisibility(View.VISIBLE);
					divier.setVisibility(View.VISIBLE);
					copy.setText("添加到表情");
					copy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChatActivityAdapter.forwardIdAction(ChatActivityAdapter.this, text);
							popupWindow.dismiss();
						}
					});

				} else {
					copy.setVisibility(View.VISIBLE);
					divier.setVisibility(View.VISIBLE);
					copy.setText("保存");
					copy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChatActivityAdapter.forwardIdUpdate(ChatActivityAdapter.this, text);
							popupWindow.dismiss();
						}
					});
				}

				break;
			case 4:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("保存");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
						String url = content.getUrl();
						String name = "qf_im_video_" + System.currentTimeMillis();
						ChatActivityAdapter.forwardStringAction(ChatActivityAdapter.this, url, name, position);
					}
				});
				break;
			case 5:
				copy.setVisibility(View.GONE);
				divier.setVisibility(View.GONE);
				break;
			case 6:
				copy.setVisibility(View.GONE);
				divier.setVisibility(View.GONE);
				break;
			default:
				copy.setVisibility(View.VISIBLE);
				divier.setVisibility(View.VISIBLE);
				copy.setText("取消");
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				break;
		}
		View divier_recall = contentView.findViewById(com.pelmevex.app251437.R.id.divier_recall);
		TextView recall = (TextView) contentView.findViewById(com.pelmevex.app251437.R.id.tv_recall);
		// Same recall rule as the other overload: only outgoing messages, with chat or group
		// recall chosen by the conversation type.
		if (message.getDirect() == 1) {
			divier_recall.setVisibility(View.VISIBLE);
			recall.setVisibility(View.VISIBLE);
			recall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ChatActivityAdapter.getConversation().getType() == 1) {
						QfImCore.INSTANCE.recallChatMessage(message);
					} else {
						QfImCore.INSTANCE.recallGroupMessage(message);
					}
					popupWindow.dismiss();
				}
			});
		} else {
			divier_recall.setVisibility(View.GONE);
			recall.setVisibility(View.GONE);
		}
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (message != null) {
						ChatActivityAdapter.getConversation().getMessageList().remove(position);
						ImHelper.INSTANCE.deleteMessage(message);
					}
					uiHandler.sendEmptyMessage(0);

					Message msg = uiHandler.obtainMessage(2);
					msg.arg1 = getItemCount() - 1;
					uiHandler.sendMessage(msg);

					popupWindow.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
	}

	/**
	 * The first row always shows its time; each later row shows it only when
	 * DateUtil.isCloseInTime says it is not close to the previous row's time, otherwise the label
	 * is GONE. This relies on messages2 being sorted by send time, as reloadMessages does.
	 */
	public final void bindTimeText(TextView tv, int position) {
		long time = messages2.get(position).getSend_time();
		if (position == 0) {
			tv.setText(com.pelmevex.app251437.util.ChatTimeUtils.formatTime(new Date(time)));
			tv.setVisibility(View.VISIBLE);
		} else {
			QfMessage prevMessage = messages2.get(position - 1);
			if (prevMessage != null && com.pelmevex.app251437.util.DateUtil.isCloseInTime(time, prevMessage.getSend_time())) {
				tv.setVisibility(View.GONE);

			} else {
				tv.setText(com.pelmevex.app251437.util.ChatTimeUtils.formatTime(new Date(time)));
				tv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Asks the server for the collection's state and passes true to forwardViewAction when the
	 * status is 0, false otherwise; a response without data, failures and other return codes do
	 * nothing.
	 */
	public final void collectExpression(final View v, final String collectionId, final int pageId, final int position) {
		HttpClient.getInstance().create(ExpressionApi.class)
				.getCollectionState(collectionId)
				.enqueue(new BaseHttpCallback<BaseResponseEntity<ExpressionCollectionState>>() {

					@Override
					public void onSuc(BaseResponseEntity<ExpressionCollectionState> model) {
						new ArrayList<>();
						if (model.getData() != null) {
							if (model.getData().getStatus() == 0) {
								ChatActivityAdapter.forwardViewAction(ChatActivityAdapter.this, position, v, pageId, collectionId, true);
							} else {
								ChatActivityAdapter.forwardViewAction(ChatActivityAdapter.this, position, v, pageId, collectionId, false);
							}
						}


					}

					@Override
					public void onFail(retrofit2.Call<BaseResponseEntity<ExpressionCollectionState>> call, Throwable error, int statusCode) {

					}

					@Override
					public void onOtherRet(BaseResponseEntity<ExpressionCollectionState> model, int ret) {

					}

					@Override
					public void onAfter() {

					}
				});
	}


	/**
	 * Recall notice: own recalls show the send_recall string resource, others show the message's
	 * content text.
	 */
	public final void bindRecallView(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
		RecallTimeViewHolder baseViewHolder = (RecallTimeViewHolder) holder;
		bindTimeText(baseViewHolder.timeText, position);
		if (message.getDirect() == 1) {
			baseViewHolder.recallText.setText(appContext.getString(com.pelmevex.app251437.R.string.send_recall));
		} else {
			String text = message.getContent();
			baseViewHolder.recallText.setText(text);

		}
	}

	// 重发消息提示弹窗
	public final void showResendDialog(final QfMessage message, final int position) {
		// One dialog is reused and both buttons are rewired on each call, so OK always targets the
		// latest message and position; OK closes the dialog before forwarding.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog2(appContext);
		}
		confirmDialog.showInfo("重发该消息？", "重发", "取消");

		confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				ChatActivityAdapter.forwardMessageIndexAction(ChatActivityAdapter.this, message, position);
			}
		});
		confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
	}

	/**
	 * System or red packet hint row. A sys_msg ext overrides the content with its text and sets a
	 * type: 0 clears the side drawables, 1 adds the red packet icon. Smileys are then expanded and
	 * each redirect entry becomes a link over its name. Any other exception silently skips the
	 * setText.
	 */
	public final void bindSystemMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {

		try {
			GroupNoticeViewHolder baseViewHolder = (GroupNoticeViewHolder) holder;
			bindTimeText(baseViewHolder.timeText, position);
			String text = message.getContent();
			int type = 0;//0为普通，1为红包
			try {
				if (message.containsKey("sys_msg")) {
					JSONObject object = message.getJsonObjectExt("sys_msg");
					type = object.getInt("type");
					text = object.getString("text");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (type == 0) {

				baseViewHolder.noticeText.setCompoundDrawables(null, null, null, null);
			} else if (type == 1) {
				// setCompoundDrawables uses the drawable's bounds as given, unlike the
				// WithIntrinsicBounds variant, so the bounds are set to the minimum size first;
				// padding is 14 px.
				Drawable drawable = appContext.getResources().getDrawable(com.pelmevex.app251437.R.mipmap.icon_chat_red_packet);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseViewHolder.noticeText.setCompoundDrawables(drawable, null, null, null);
				baseViewHolder.noticeText.setCompoundDrawablePadding(14);
			}
			SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext, text, baseViewHolder.noticeText, com.pelmevex.app251437.R.color.color_15bfff);

			JSONArray redirectArray = null;
			// The redirect list is read from the redirct key, the same key bindReceivedText reads.
			if (message.containsKey("redirct")) {
				try {
					redirectArray = message.getJsonArrayExt("redirct");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (redirectArray != null) {
				List<ChatAdminDirectEntity> redirectList = JSON.parseArray(redirectArray.toString(), ChatAdminDirectEntity.class);
				for (ChatAdminDirectEntity entity : redirectList) {

					SpannableLinkHelper.addLink(appContext, baseViewHolder.noticeText, spannableStringBuilder, entity.getRedirect_name(), entity.getRedirct_url(), com.pelmevex.app251437.R.color.color_15bfff);
				}
			}
			baseViewHolder.noticeText.setText(spannableStringBuilder);
		} catch (Exception e) {

		}

	}

	// 排序消息列表
	public void sortMessages(List<QfMessage> messages) {

		// Ascending by send time; Collections.sort is stable, so messages with equal times keep
		// their order. The list is sorted in place, which reorders the conversation's own list
		// when reloadMessages passes it.
		Collections.sort(messages, new Comparator<QfMessage>() {

			@Override
			public int compare(QfMessage lhs, QfMessage rhs) {
				if (lhs.getSend_time() > rhs.getSend_time()) {
					return 1;
				} else if (lhs.getSend_time() == rhs.getSend_time()) {
					return 0;
				} else {
					return -1;
				}
			}

		});

	}

	/**
	 * Binds the row held in a ReceivedPacketViewHolder from the red_packet ext through fastjson; a
	 * missing status counts as 0. Tap goes to forwardMessageUpdate and long press opens menu type
	 * 5, which has no first button.
	 */
	public final void bindRedPacketSent(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {

		try {
			final ReceivedPacketViewHolder baseViewHolder = (ReceivedPacketViewHolder) holder;
			bindTimeText(baseViewHolder.timeText, position);

			com.alibaba.fastjson.JSONObject object = message.getFastJsonObjectExt("red_packet");
			String msg = object.getString("red_packet_msg");
			int status = 0;
			if (object.containsKey("red_packet_status")) {
				status = object.getIntValue("red_packet_status");
			}


			baseViewHolder.msgText.setText(msg);
			// Statuses 2, 3 and 4 use their own label on the faded color_cf3a3f_40 tint; anything
			// else shows 查看红包 on the full color_cf3a3f. Example: status 3 shows 红包已领完 faded.
			switch (status) {
				case 4:
					baseViewHolder.statusText.setText("红包已失效");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 3:
					baseViewHolder.statusText.setText("红包已领完");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 2:
					baseViewHolder.statusText.setText("已领取");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				default:
					baseViewHolder.statusText.setText("查看红包");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f)));
					break;

			}
			baseViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					ChatActivityAdapter.forwardMessageUpdate(ChatActivityAdapter.this, message);

				}
			});

			baseViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, baseViewHolder.pictureLayout, null, 5, position);
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the sticker on the server and toasts on success; failures are silent.
	 */
	public final void collectBigSmile(String id) {
		HttpClient.getInstance().create(ExpressionApi.class)
				.addBigSmile(id)
				.enqueue(new BaseHttpCallback<BaseResponseEntity<EveryBigSmileExpression>>() {

					@Override
					public void onSuc(BaseResponseEntity<EveryBigSmileExpression> model) {
						Toast.makeText(ChatActivityAdapter.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFail(retrofit2.Call<BaseResponseEntity<EveryBigSmileExpression>> call, Throwable error, int statusCode) {

					}

					@Override
					public void onOtherRet(BaseResponseEntity<EveryBigSmileExpression> model, int ret) {

					}

					@Override
					public void onAfter() {

					}
				});
	}

	/**
	 * Binds the row held in a SentPacketViewHolder using org.json; message text and status are
	 * optional and the same status table applies. Any exception while binding is dropped without a
	 * trace.
	 */
	public final void bindRedPacketReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
		try {
			String msg = "";
			final SentPacketViewHolder baseViewHolder = (SentPacketViewHolder) holder;

			bindTimeText(baseViewHolder.timeText, position);

			bindAvatar(baseViewHolder.avatarImage);

			bindSendProgress(position, baseViewHolder.progressBar, baseViewHolder.statusImage);
			int status = 0;
			try {
				JSONObject object = null;
				if (message.containsKey("red_packet")) {
					object = message.getJsonObjectExt("red_packet");
				}
				if (object.has("red_packet_msg")) {
					msg = object.getString("red_packet_msg");
				}
				if (object.has("red_packet_status")) {
					status = object.getInt("red_packet_status");
				}
				LogUtils.log("绑定红包状态 -->" + object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}


			baseViewHolder.msgText.setText(msg);
			switch (status) {
				case 4:
					baseViewHolder.statusText.setText("红包已失效");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 3:
					baseViewHolder.statusText.setText("红包已领完");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				case 2:
					baseViewHolder.statusText.setText("已领取");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f_40)));
					break;
				default:
					baseViewHolder.statusText.setText("查看红包");
					baseViewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(com.pelmevex.app251437.R.color.color_cf3a3f)));
					break;

			}
			baseViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatActivityAdapter.forwardMessageUpdate(ChatActivityAdapter.this, message);
				}
			});

			baseViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, baseViewHolder.pictureLayout, null, 5, position);
					return true;
				}
			});
		} catch (Exception e) {

		}
	}


    /**
     * Time and recall text views for view type 40, built on the app's BaseView holder.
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
     * Used for view type 27 with the red packet hint layout.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, noticeText;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            noticeText = itemView.findViewById(R.id.tv_group_notice);
        }
    }

	/**
	 * Delegates to ImageSaveUtils and toasts the result; the error text comes straight from the
	 * helper.
	 */
	public final void saveImage(String url) {
		ImageSaveUtils.saveImage(url, new ImageSaveUtils.OnSaveListener() {
			@Override
			public void onError(String msg) {
				Toast.makeText(ChatActivityAdapter.getAppContext(), msg, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(String savePath) {
				Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_LONG).show();

			}
		});
	}



    /**
     * Single text view for the tips row (view type 41); its text is set in onBindViewHolder.
     */
    public static class MeetTipsViewHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Views of an incoming location row, created for view type 5.
     */
    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, timeText, locationText;
        public ImageView avatar;
        public RelativeLayout locationLayout;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }


    /**
     * Created for view type 30, an incoming share whose shareType is 5.
     */
    public static class ReceivedChatShareUserViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, msgText, userNameText;
        public LinearLayout cardRow;
        public ImageView avatarImage, avatar;

        public ReceivedChatShareUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.smv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            cardRow = itemView.findViewById(R.id.row_recv_pic);
            msgText = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * The tips holder is checked outside the else-if chain and gets fixed HTML text. Every other
     * holder goes to one binder chosen by class, in chain order, and incoming rows are also
     * reported read afterwards.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched once and handed to the binder.
        final QfMessage message = messages2.get(position);
        //相遇提示
        if (holder instanceof MeetTipsViewHolder) {
            ((MeetTipsViewHolder) holder).tipsText.setText(Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，" +
                    "并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>"));
        }

        // Branch order matters: the first matching instanceof wins, so a holder class extending
        // another listed one would be caught by the earlier branch.
        if (holder instanceof SendFailViewHolder) { //发送文本
            bindSentText(holder, position, message);
        } else if (holder instanceof ReceivedMessageViewHolder) { //接收到的是文本
            bindReceivedText(holder, position, message);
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


    /**
     * Several types share holders: 0 and 35 use the received-text row, 3 and 36 the
     * received-picture row. -1 and any unlisted type return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        int realP = viewType;

        switch (realP) {
            case 0:  //收到文本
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
            default:
                return null;
        }

    }



    /**
     * 显示自己的头像，点击进入当前用户主页
     */
    public final void bindMyAvatar(ImageView head_iv) {
        ImageLoader.INSTANCE.loadImage(head_iv, Uri.parse("" + myAvatarUrl));
        // The tap always opens the current user's home page, using UserManager's uid.
        head_iv.setOnClickListener((v) -> {
            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
            intent.putExtra("uid", "" + UserManager.getInstance().getUid2());
            getAppContext().startActivity(intent);
        });
    }


    /**
     * Incoming share card from shareInfo: title, content (a fixed prompt when empty), image or the
     * launcher icon, and a tap. Missing keys default to empty; the long press is attached even
     * without shareInfo.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedChatShareViewHolder viewHolder = (ReceivedChatShareViewHolder) holder;
            bindTimeText(viewHolder.timestamp2, position);
            bindAvatar(message, viewHolder.iv_userhead);
            bindSenderName(message, viewHolder.tv_receive_name);
            try {
                if (message.containsKey("shareInfo")) { //如果存在分享则解析
                    JSONObject shareJson = message.getJsonObjectExt("shareInfo");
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
                                // shareDirect is preferred; e.g. an empty shareDirect and a set
                                // shareURL opens shareURL, and both empty opens an empty string.
                                ScreenUtil.openDirect(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareUrl, false);
                            }
                        });

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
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
     * Outgoing share card with the same parsing and tap rule as the incoming one, plus receipts
     * and send progress; tapping the avatar opens the current user's home page.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentChatShareViewHolder viewHolder = (SentChatShareViewHolder) holder;
            bindTimeText(viewHolder.timestamp2, position);
            bindAvatar(message, viewHolder.iv_userhead);
            bindTimeAndName(viewHolder.time_sendTime, viewHolder.time_recTime, message);
            bindSendProgress(position, viewHolder.progress_sending, viewHolder.send_status);
            try {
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
                            ScreenUtil.openDirect(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareUrl, false);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            viewHolder.iv_userhead.setOnClickListener((v) -> {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserManager.getInstance().getUid2());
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

    // 接收的名片消息
    public static class b3_2 extends RecyclerView.ViewHolder {
        /**
         * Cast target of bindReceivedShareCard.
         */
        public ImageView avatar;
        public TextView timeText, nameText;
        public ImageView avatarImage;
        public TextView userNameText;
        public LinearLayout cardRow;
        public TextView msgText;

        public b3_2(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            //头像
            avatarImage = (ImageView) itemView.findViewById(R.id.smv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            cardRow = itemView.findViewById(R.id.row_recv_pic);
            msgText = itemView.findViewById(R.id.tv_msg);

        }
    }

    /**
     * Views of an outgoing text row; bindSentText casts to this class.
     */
    public static class n3_2 extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatarImage, failImage;
        public TextView contentText;
        public TextView ackText, deliveredText;
        public ProgressBar progressBar;

        public n3_2(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            failImage = (ImageView) itemView.findViewById(R.id.imv_send_fail);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);

        }
    }

    // 接收的文字消息
    public static class d3_2 extends RecyclerView.ViewHolder {

        /**
         * Cast target of bindReceivedText.
         */
        public TextView timeText, nameText, contentText;
        public ImageView avatarImage;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;


        public d3_2(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            pictureLayout = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
        }
    }



    /**
     * 接收的名片消息.
     */
    public final void bindReceivedShareCard(final RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        // is_user defaults to 1, the personal-card label; any other value shows the business-card
        // label. A tap opens shareDirect, empty when that key is missing.
        try {
            final b3_2 holder = (b3_2) holder1;
            bindTimeText(holder.timeText, position);
            bindAvatar(message, holder.avatar);
            bindSenderName(message, holder.nameText);
            try {
                if (message.containsKey("shareInfo")){
                    JSONObject jsonObject=  message.getJsonObjectExt("shareInfo");

                    if (jsonObject != null){
                        String title = "";
                        if (jsonObject.has("shareTitle")) {
                            title = jsonObject.getString("shareTitle");
                        }
                        String shareImageURL = "";
                        if (jsonObject.has("shareImageURL")) {
                            shareImageURL = jsonObject.getString("shareImageURL");
                        }
                        int isUser = 1;
                        if (jsonObject.has("is_user")) {
                            isUser = jsonObject.getInt("is_user");
                        }
                        if (isUser == 1) {
                            holder.msgText.setText("个人名片");
                        } else {
                            holder.msgText.setText("企业名片");
                        }
                        String link = "";
                        if (jsonObject.has("shareDirect")) {
                            link = jsonObject.getString("shareDirect");
                        }
                        holder.userNameText.setText(title);
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            imageloader.ImageLoader.INSTANCE.loadUrl(holder.avatarImage, shareImageURL, imageloader.ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            imageloader.ImageLoader.INSTANCE.loadResource(holder.avatarImage, R.mipmap.ic_launcher, imageloader.ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        String finalLink = link;
                        holder.cardRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ScreenUtil.openDirect(getAppContext(), finalLink, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.cardRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, holder.cardRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送的 名片消息.
     */
    public final void bindSentShareCard(final RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        // Same fields as bindReceivedShareCard, drawn with the own avatar and send progress.
        try {
            final SentShareCardViewHolder holder = (SentShareCardViewHolder) holder1;
            bindTimeText(holder.timeText, position);
            bindSelfAvatar(holder.avatarImage);
            bindSendProgress( position, holder.progressBar, holder.statusImage);
            try {
                if (message.containsKey("shareInfo")){
                    JSONObject jsonObject=  message.getJsonObjectExt("shareInfo");
                    String title = "";
                    if (jsonObject.has("shareTitle")) {
                        title = jsonObject.getString("shareTitle");
                    }
                    String shareImageURL = "";
                    if (jsonObject.has("shareImageURL")) {
                        shareImageURL = jsonObject.getString("shareImageURL");
                    }
                    int isUser = 1;
                    if (jsonObject.has("is_user")) {
                        isUser = jsonObject.getInt("is_user");
                    }
                    if (isUser == 1) {
                        holder.msgText.setText("个人名片");
                    } else {
                        holder.msgText.setText("企业名片");
                    }
                    String link = "";
                    if (jsonObject.has("shareDirect")) {
                        link = jsonObject.getString("shareDirect");
                    }
                    holder.userNameText.setText(title);
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        imageloader.ImageLoader.INSTANCE.loadUrl(holder.pictureAvatar, shareImageURL, imageloader.ImageOptions.Companion.builder().error(
                                R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        imageloader.ImageLoader.INSTANCE.loadResource(holder.pictureAvatar, R.mipmap.ic_launcher, imageloader.ImageOptions.Companion.builder().error(
                                R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    String finalLink = link;
                    holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenUtil.openDirect(getAppContext(), finalLink, false);
                        }
                    });
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, holder.pictureLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务号推送模板
     */
    public final void bindServicePushTemplate(final RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        // showData is parsed into ServicePushTemplateEntity. The setting list fills the nested
        // TemplateItemAdapter and hides when empty; content gets a top margin only while that list
        // is visible; a non-empty url shows the detail strip and makes the whole item open it.
        final PushTemplateViewHolder holder = (PushTemplateViewHolder) holder1;
        bindTimeText(holder.timestampText, position);

        final ServicePushTemplateEntity servicePushTemplateEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);

        holder.titleText.setText(servicePushTemplateEntity.getTitle());
        holder.dateText.setText(servicePushTemplateEntity.getDate());

        //  模板列表内容
        if (servicePushTemplateEntity.getSetting() != null && servicePushTemplateEntity.getSetting().size() > 0) {
            holder.templateList.setVisibility(View.VISIBLE);
            holder.getTemplateAdapter().setData(servicePushTemplateEntity.getSetting());
        } else {
            holder.templateList.setVisibility(View.GONE);
        }

        //  普通文本内容
        if (!TextUtils.isEmpty(servicePushTemplateEntity.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(servicePushTemplateEntity.getContent());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
            if (holder.templateList.getVisibility() == View.GONE) {
                params.topMargin = 0;
            } else {
                params.topMargin = ScreenUtil.dp2px(appContext, ScreenUtil.getDimen(R.dimen.template_content_margin_top));
            }
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        //  更多详情（跳转链接）
        if (!TextUtils.isEmpty(servicePushTemplateEntity.getUrl())) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtil.openDirect(getAppContext(), servicePushTemplateEntity.getUrl(), false);
                }
            });
        } else {
            holder.detailLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * 接收的文字消息.
     */
    public final void bindReceivedText(RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        // View type 0 reads the text content, empty when it is not QfTextMessageContent; other
        // types (35) parse showData as ServicePushTextEntity. Limited messages show limitedStr or
        // a fixed notice without link colouring. Links from the redirct ext are then laid over
        // matching text and showCopyPopup attaches copying with false for incoming.
        try {
            d3_2 holder = (d3_2) holder1;

            bindTimeText(holder.timeText, position);
            bindAvatar(message, holder.avatarImage);
            bindSenderName(message, holder.nameText);

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String text = "";
            if (getItemViewType(position) == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    text = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }
            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                text = servicePushTextEntity.getContent();
            }

            if (MessageLimitUtil.isLimited(message)) {
                String text2 = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(text2)) {
                    text2 = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, text2);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, text, holder.contentText, R.color.color_15bfff);
            }
            try {
                JSONArray jsonArray = message.getJsonArrayExt("redirct");
                try {
                    if (jsonArray != null) {
                        List<ChatAdminDirectEntity> list = JSON.parseArray(jsonArray.toString(), ChatAdminDirectEntity.class);
                        //字符串查找方式加跳转
                        for (ChatAdminDirectEntity entity : list) {
                            SpannableLinkHelper.addLink(appContext, holder.contentText,
                                    spannable, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            showCopyPopup(message, holder.contentText, position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送的文字消息.
     */
    public final void bindSentText(RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        // Text matching the chat_file, chat_map, chat_picture, chat_voice or chat_video resources
        // is replaced with replace_chat_error. String.matches tests the whole text, so those
        // resources act as regular expressions; other text gets smileys in color_b0edff or the
        // limited notice.
        try {
            n3_2 holder = (n3_2) holder1;

            bindTimeText(holder.timeText, position);
            bindSelfAvatar(holder.avatarImage);
            bindTimeAndName(holder.ackText, holder.deliveredText, message);
            bindSendProgress(position, holder.progressBar, holder.failImage);

            SpannableStringBuilder spannable;
            String txt = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            if (txt.matches(appContext.getResources().getString(R.string.chat_file))) {
                txt = txt.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, txt);
            } else if (txt.matches(appContext.getResources().getString(R.string.chat_map))) {
                txt = txt.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, txt);
            } else if (txt.matches(appContext.getResources().getString(R.string.chat_picture))) {
                txt = txt.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, txt);
            } else if (txt.matches(appContext.getResources().getString(R.string.chat_voice))) {
                txt = txt.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, txt);
            } else if (txt.matches(appContext.getResources().getString(R.string.chat_video))) {
                txt = txt.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, txt);
            } else {
                if (MessageLimitUtil.isLimited(message)) {
                    String text2 = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(text2)) {
                        text2 = "暂不支持此类型消息";
                    }
                    spannable = SmileUtils.getSmiledText(appContext, text2);
                } else {
                    spannable = SmileUtils.getSmiledText(appContext, txt, holder.contentText, R.color.color_b0edff);
                }
            }
            holder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            showCopyPopup(message, holder.contentText, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local avatarUrl shadows the field; a non-empty this.avatarUrl overrides the sender's
     * avatar on every row. Tap opens the sender's home page when getPlayingPosition is negative,
     * otherwise ServiceDetailActivity with that value as service_id. Long press, always consumed,
     * reports non one-to-one senders to chatItemListener.
     */
    public final void bindAvatar(QfMessage message, ImageView imageView) {
        String avatarUrl = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(this.avatarUrl)) {
            ImageLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + this.avatarUrl));
        } else {
            ImageLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + avatarUrl));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChatActivityAdapter.getPlayingPosition(ChatActivityAdapter.this) < 0) {
                    Intent transferToPersonDetail = new Intent(getAppContext(),
                            PersonHomeActivity.class);
                    transferToPersonDetail.putExtra("uid", message.getStringExt("from_uid"));
                    getAppContext().startActivity(transferToPersonDetail);
                } else {
                    //来自服务号
                    Intent transferToServicePersonDetail = new Intent(getAppContext(),
                            ServiceDetailActivity.class);
                    transferToServicePersonDetail.putExtra("service_id", ChatActivityAdapter.getPlayingPosition(ChatActivityAdapter.this));
                    getAppContext().startActivity(transferToServicePersonDetail);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uname = message.getStringExt("from_uid");
                    if (chatItemListener != null) {
                        chatItemListener.onAvatarLongClick(uname, nickname);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Binds an incoming video row: remote cover and url only, duration and size when positive, and
     * a tap that passes the message to forwardMessageAction before starting the player. Long press
     * opens menu type 4 for saving.
     */
    public final void bindSentVideo(RecyclerView.ViewHolder p_viewHolder, final int position, final QfMessage message) {
        final ReceivedVideoViewHolder viewHolder = (ReceivedVideoViewHolder) p_viewHolder;
        bindTimeText(viewHolder.timestampText, position);
        bindAvatar(message, viewHolder.userHeadImage);
        bindSenderName(message, viewHolder.receiveNameText);
        viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                ChatActivityAdapter.forwardOpenDialog(ChatActivityAdapter.this, viewHolder.contentImage, null, 4, position);
                return true;
            }
        });
        QfVideoMessageContent vc = (QfVideoMessageContent) message.getContentObject();
        final String local_path = vc.getLocal_path();
        final String local_cover = vc.getLocal_cover();
        final String url = vc.getUrl();
        final String cover = vc.getCover();
        final float length = vc.getLength();
        final long size = vc.getSize();
        if (length > 0) {
            final String time = com.pelmevex.app251437.util.TimeUtils.formatDuration((int) length);
            viewHolder.lengthText.setText("" + time);
        }
        if (size > 0) {
            final String sizeStr = com.pelmevex.app251437.util.FileSizeUtils.formatSize(size);
            viewHolder.sizeText.setText(sizeStr);
        }
        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        uri = Uri.parse(cover);
        imageloader.ImageLoader.INSTANCE.loadUri(viewHolder.coverImage, uri, imageloader.ImageOptions.Companion.placeholder(placeholderDrawable).error(placeholderDrawable).cornerRadius(3).build());
        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String video_path = url;
                String cover_url = cover;
                //视频 播放
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", video_path);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover_url);
                intent.putExtra("width", vc.getWidth());
                intent.putExtra("height", vc.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.forwardMessageAction(ChatActivityAdapter.this, message);
                activity.startActivity(intent);
            }
        });


    }

    public static final int VALUE_THREE = 3;

    /**
     * Holder for view type 10.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public LinearLayout fileContainer;
        public TextView fileNameText;
        public TextView fileSizeText;
        public TextView fileStateText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public TextView percentageText;

        public LinearLayout gifLayout;
        public ImageView gifImage;


        public SentFileViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            percentageText = itemView.findViewById(R.id.percentage);

            gifLayout = itemView.findViewById(R.id.fl_gif);
            gifImage = itemView.findViewById(R.id.sdv_gif);

        }
    }


    /**
     * Holder for view type 11.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public LinearLayout fileContainer;
        public TextView fileNameText;
        public TextView fileSizeText;
        public TextView fileStateText;
        public ProgressBar sendingProgress;
        public ImageView gifImage;

        public ReceivedFileViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

            gifImage = itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Link-coloured span without underline; its onClick is empty, so taps need a subclass or
     * another handler.
     */
    public class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // 使用链接颜色
            ds.setColor(ds.linkColor);
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Holder for view type 8, outgoing video.
     */
    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButtonImage;
        public ImageView coverImage;
        public ProgressBar progressBar;
        public TextView percentageText;

        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;

        public SentVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButtonImage = itemView.findViewById(R.id.chatting_status_btn);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            coverImage = itemView.findViewById(R.id.sdv_cover);

        }
    }

    /**
     * Holder for view type 9, incoming video.
     */
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveNameText;
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButtonImage;
        public ImageView coverImage;

        public ReceivedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButtonImage = itemView.findViewById(R.id.chatting_status_btn);
            coverImage = itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for view type 6, outgoing voice.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

        }
    }

    /**
     * Holder for view type 7; instances are also kept in receivedVoiceHolders.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView unreadImage;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            unreadImage = itemView.findViewById(R.id.iv_unread_voice);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for view type 19; an inner class, so each instance keeps a reference to the adapter.
     */
    public class SentCmdPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView myHeaderImage;
        public ImageView heHeaderImage;
        public TextView ageText;
        public TextView heightText;
        public TextView pairDescText;
        public RelativeLayout pictureLayout;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;

        public ProgressBar sendingProgress;


        public View dividerLine;

        public SentCmdPairViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            myHeaderImage = itemView.findViewById(R.id.smv_my_header);
            heHeaderImage = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            dividerLine = itemView.findViewById(R.id.line1);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for view type 18; the picture container id is shared with the sent layout.
     */
    public class ReceivedCmdPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView myHeaderImage;
        public ImageView heHeaderImage;
        public TextView ageText;
        public TextView heightText;
        public TextView pairDescText;
        public RelativeLayout pictureLayout;


        public View dividerLine;

        public ReceivedCmdPairViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            myHeaderImage = itemView.findViewById(R.id.smv_my_header);
            heHeaderImage = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            dividerLine = itemView.findViewById(R.id.line1);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for view type 20, the incoming greeting.
     */
    public class ReceivedCmdGreetViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView pictureImage;
        public TextView nameText;
        public TextView contentText;
        public VariableStateButton viewButton;
        public ProgressBar progressBar;
        public TextView percentageText;
        public RelativeLayout pictureLayout;

        public ReceivedCmdGreetViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            pictureImage = itemView.findViewById(R.id.iv_receive_Picture);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
        }
    }

    /**
     * Holder for view type 21, the outgoing greeting.
     */
    public class SayHiSentViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView pictureImage;
        public ProgressBar progressBar;
        public TextView percentageText;
        public TextView contentText;
        public VariableStateButton viewButton;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public RelativeLayout pictureLayout;

        public SayHiSentViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            pictureImage = itemView.findViewById(R.id.iv_send_Picture);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for view type 32.
     */
    public static class SendClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public LinearLayout classifyLayout;
        public ImageView classifyImage;
        public TextView contentText;

        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SendClassifyViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            classifyLayout = itemView.findViewById(R.id.row_sent_classify);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for view type 34.
     */
    public static class LocalClassifyInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public ImageView contentImage;
        public TextView contentText;
        public Button sendButton;

        public LocalClassifyInfoViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            contentImage = itemView.findViewById(R.id.imageView);
            contentText = itemView.findViewById(R.id.tv_content);
            sendButton = itemView.findViewById(R.id.btn_send);
        }
    }

    /**
     * Holder for view type 38; it builds its nested list once per holder with a vertical layout
     * manager, dividers and a MixedItemAdapter, and turns off nested scrolling so the outer chat
     * list does the scrolling.
     */
    public class MixedPushViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView topImage; //图片
        public TextView topInnerTitleText; //标题1
        public TextView topOuterTitleText; //标题2
        public RecyclerView itemList; //内容
        public MixedItemAdapter mixedAdapter; //内容适配器


        public MixedPushViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.tv_timestamp);
            topImage = itemView.findViewById(R.id.sdv_top);
            topInnerTitleText = itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitleText = itemView.findViewById(R.id.tv_top_outer_title);
            itemList = itemView.findViewById(R.id.recyclerView);
            itemList.setLayoutManager(new LinearLayoutManager(getAppContext()));
            mixedAdapter = new MixedItemAdapter(getAppContext());
            itemList.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
            itemList.setNestedScrollingEnabled(false);
            itemList.setAdapter(mixedAdapter);

        }

        public MixedItemAdapter getMixedAdapter() {
            return this.mixedAdapter;
        }
    }

    /**
     * Holder for view type 37; the nested list's adapter is created once and refilled by
     * bindServicePushTemplate through getTemplateAdapter.
     */
    public class PushTemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView titleText;
        public TextView dateText;
        public RecyclerView templateList;
        public TextView contentText;
        public RelativeLayout detailLayout;
        public View dividerView;

        public final TemplateItemAdapter templateAdapter;

        public PushTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.tv_timestamp);
            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            templateList = itemView.findViewById(R.id.recyclerView);
            contentText = itemView.findViewById(R.id.tv_content);
            detailLayout = itemView.findViewById(R.id.rl_detail);
            dividerView = itemView.findViewById(R.id.divider);

            templateList.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            templateList.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getAppContext());
            templateList.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return this.templateAdapter;
        }
    }

    /**
     * Holder for view type 39; it finds views through BaseView's getView and builds its keyword
     * list and adapter once per holder.
     */
    public class KeyWordReplyViewHolder extends BaseView {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView receiveNameText;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;

        public MaxWidthRecyclerView keyWordList;
        public LinearLayoutManager keyWordLayoutManager;
        public KeyWordReplyAdapter keyWordAdapter;

        public KeyWordReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = getView(R.id.timestamp);
            userHeadImage = getView(R.id.iv_userhead);
            receiveNameText = getView(R.id.tv_receive_name);
            pictureLayout = getView(R.id.row_recv_pic);
            messageLayout = getView(R.id.ll_received_message);


            keyWordList = getView(R.id.rlv_keyword_list);
            keyWordLayoutManager = new LinearLayoutManager(getAppContext());
            keyWordList.setLayoutManager(keyWordLayoutManager);
            keyWordAdapter = new KeyWordReplyAdapter(getAppContext());
            keyWordList.setAdapter(keyWordAdapter);


        }
    }

    /**
     * Holder shared by view types 0 and 35.
     */
    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, contentText;
        public ImageView avatarImage;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
        }
    }

    /**
     * Holder for view type 15.
     */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    /**
     * Holder for view type 13.
     */
    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText;

        public ReceivedPlainTextViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    /**
     * Holder for view type 14.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText, ackText;
        public ImageView statusImage;

        public SentTextViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Holder for view type 12.
     */
    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText, ackText;
        public ImageView statusImage;

        public SentTextStatusViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Holder for view type 1, the outgoing text row.
     */
    public static class SendFailViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage, failImage;
        public TextView timeText, contentText, ackText, deliveredText;
        public ProgressBar progressBar;

        public SendFailViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            failImage = (ImageView) itemView.findViewById(R.id.imv_send_fail);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for view type 2, the outgoing picture row.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, percentageText, ackText, deliveredText;
        public ImageView avatarImage, pictureImage, statusImage;
        public ProgressBar progressBar;
        public LinearLayout contentLayout, pictureLayout;

        public SentPictureViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_sent_message);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            pictureImage = (ImageView) itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Holder for view type 4.
     */
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, locationText, ackText, deliveredText;
        public ImageView avatarImage, statusImage;
        public ProgressBar progressBar;
        public RelativeLayout locationLayout;

        public SentLocationViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 点击位置消息，打开该地址
     */
    public class LocationClickListener implements View.OnClickListener {

        public LatLng LatLng;
        public String address;

        public LocationClickListener(LatLng LatLng, String address) {
            this.LatLng = LatLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Fast repeat clicks are dropped; otherwise the stored coordinates are passed as
            // strings with the address to MapAddressHelper.reverseGeocode, whose result callback
            // does nothing here.
            if (ScreenUtil.isFastClick()) {
                return;
            }
            MapAddressHelper.reverseGeocode(getAppContext(), LatLng.latitude + "", LatLng.longitude + "", address, true, new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData resultData) {

                }
            });
        }
    }

    //分享用户
    public static class SentChatShareUserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 31, an outgoing share whose shareType is 5.
         */
        public TextView timeText, ackText, deliveredText, msgText, userNameText;
        public ImageView avatarImage, statusImage, pictureAvatar;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentChatShareUserViewHolder(View itemView) {
            super(itemView);
            msgText = (TextView) itemView.findViewById(R.id.tv_msg);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            pictureAvatar = itemView.findViewById(R.id.smv_avatar);
            userNameText = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Holder for view type 29.
     */
    public static class SentChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, shareTitleText, shareContentText;
        public ImageView avatarImage, statusImage, shareImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentChatShareViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            shareTitleText = itemView.findViewById(R.id.tv_share_title);
            shareContentText = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Holder for view type 28.
     */
    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, shareTitleText, shareContentText, nameText;
        public LinearLayout pictureLayout;
        public ImageView avatarImage, shareImage;

        public ReceivedChatShareViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            shareTitleText = itemView.findViewById(R.id.tv_share_title);
            shareContentText = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    //发红包 收红包
    public static class SentPacketViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 26; onBindViewHolder binds it with bindRedPacketReceived.
         */
        public TextView timeText, ackText, deliveredText, msgText, statusText;
        public ImageView avatarImage, statusImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public ConstraintLayout packetLayout;

        public SentPacketViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            msgText = itemView.findViewById(R.id.tv_msg);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }


    /**
     * Holder for view type 25; onBindViewHolder binds it with bindRedPacketSent.
     */
    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, msgText, statusText;
        public ConstraintLayout packetLayout;
        public LinearLayout pictureLayout;
        public ImageView avatarImage;

        public ReceivedPacketViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.iv_userhead);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            msgText = itemView.findViewById(R.id.tv_msg);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Holder for view type 24.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, giftNameText, giftHotText, sendMoreText, giftValueText;
        public ImageView avatarImage, statusImage, pictureImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public View detailLine;

        public SentGiftViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureImage = itemView.findViewById(R.id.iv_send_Picture);
            giftNameText = itemView.findViewById(R.id.tv_gift_name);
            giftHotText = itemView.findViewById(R.id.tv_gift_hot);
            giftValueText = itemView.findViewById(R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);

        }
    }

    /**
     * Holder for view type 23; buyGiftLayout is shown only for card type 1.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, contentText, detailText, buyGiftText, giftNameText, giftHotText, giftValueText;
        public ImageView avatarImage, pictureImage;
        public LinearLayout pictureLayout, messageLayout;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public ReceivedGiftViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            pictureImage = itemView.findViewById(R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            giftNameText = itemView.findViewById(R.id.tv_gift_name);
            giftHotText = itemView.findViewById(R.id.tv_gift_hot);
            giftValueText = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }
}
