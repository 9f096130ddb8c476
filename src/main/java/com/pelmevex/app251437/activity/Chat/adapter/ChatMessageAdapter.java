/*
 * Shows one chat conversation in a RecyclerView. A Handler copies the conversation's messages into
 * a snapshot array. getItemViewType maps each message's type, direction and extension attributes
 * to a row code, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Binding also sends read receipts for some incoming rows and attaches send-status callbacks or
 * polling timers to outgoing rows. It wires taps to the profile, picture, video, map and file
 * screens. A shared long-press popup offers copy, save or cancel plus delete, and the reload also
 * rebuilds the imageUrls list that the picture viewer browses.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.BaiduMapActivity;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.ShowNormalFileActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app251437.base.download.DownloadCallback;
import com.pelmevex.app251437.base.download.DownloadManager;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.easemob.task.VideoThumbTask;
import com.pelmevex.app251437.easemob.utils.MessageUtils;
import com.pelmevex.app251437.easemob.utils.ThumbnailCache;
import com.pelmevex.app251437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SmileUtils;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天消息列表适配器
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String logTag = ChatMessageAdapter.class.getSimpleName();

    /**
     * Created lazily on the first retry tap and then shared by every failed row. Each tap replaces
     * its confirm and cancel listeners, so confirm always resends the message of the row tapped
     * last.
     */
    private ConfirmDialog2 confirmDialog;
    /**
     * Spinner dialog shown while saveVideo downloads. It is built on first use and reused for
     * later downloads. Its message text is rewritten from the download progress and it is
     * dismissed on success or failure.
     */
    private ProgressDialog downloadDialog;
    /**
     * Receives the sender id and nickname when an avatar is long-pressed outside a one-to-one
     * chat. It may be null; the long-press is then still consumed but nothing is called.
     */
    private OnAvatarLongClickListener userClickListener;

    /**
     * Polling timers for outgoing picture, video and file rows that bind while INPROGRESS, keyed
     * by message id. Checking the key first stops a row that is bound again, for example after
     * notifyDataSetChanged, from starting a second timer for the same message.
     */
    private Map<String, Timer> progressTimers = new Hashtable<String, Timer>();
    /**
     * Snapshot taken by handler message 0. It stays null until the first reload, so getItemCount
     * reports 0 and getMessage returns null before then. Messages added to the conversation later
     * are not seen until the next reload copies them in.
     */
    private EMMessage[] messages = null;
    /**
     * 聊天中的图片地址，用于大图浏览
     */
    private List<String> imageUrls = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * The same object as context, cast once in the constructor. Callback and timer threads use it
     * for runOnUiThread. It also starts activities, and it is cast to ChatActivity to read the
     * playing voice id and the list's layout manager.
     */
    private Activity activity;
    /**
     * Conversation id. It is also the uid passed to PersonHomeActivity when a one-to-one avatar, a
     * greeting card or a pairing card of the other side is tapped.
     */
    private String chatId;
    /**
     * Loaded into the avatar of incoming one-to-one rows through bindAvatar, and into the avatar
     * and myHeader image of pairing cards.
     */
    private String myAvatarUrl;
    /**
     * Loaded into the avatar of outgoing picture, text, call, location, voice, video, file and
     * greeting rows, and into the myHeader image of the sent pairing card.
     */
    private String otherAvatarUrl;

    /**
     * 当前会话
     */
    private EMConversation conversation;
    /**
     * Used only by the popup's Copy entry, which checks it for null before writing the message
     * text.
     */
    private ClipboardManager clipboard;

    /**
     * 图片最大的宽度
     */
    private int maxImageWidth;
    /**
     * 图片最大的高度
     */
    private int maxImageHeight;

    /**
     * Precondition: context must be an Activity, because it is cast to one immediately. The
     * conversation and the picture size limits are fixed here for the adapter's lifetime, so a
     * different chat needs a new adapter.
     */
    public ChatMessageAdapter(Context context,
                              String chatId,
                              String myAvatarUrl,
                              String otherAvatarUrl,
                              int chatType) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        // Callback threads, timers and the voice and scroll code all reach the screen through this
        // cast reference rather than through context.
        this.activity = (Activity) context;
        this.chatId = chatId;
        this.myAvatarUrl = myAvatarUrl;
        this.otherAvatarUrl = otherAvatarUrl;
        // ChatUtils turns the caller's chatType code into the SDK conversation type first. The
        // reload, the popup's copy and delete, and getAllMessageCount all read messages through
        // this one object.
        this.conversation = EMClient.getInstance().chatManager().getConversation(chatId,
                ChatUtils.getConversationType(chatType));
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Multiplication comes before division in integer arithmetic. A 1080-pixel-wide screen
        // gives 1080 * 2 / 3 = 720, which is the widest box fitImageSize allows for a picture.
        this.maxImageWidth = ScreenUtil.getScreenWidth(context) * 2 / 3;
        // Here the division comes first, so the remainder is dropped before doubling. A 1920
        // screen height gives 1920 / 5 = 384, times 2 = 768; a 2340 height gives 468 * 2 = 936.
        this.maxImageHeight = ScreenUtil.getScreenHeight(context) / 5 * 2;
    }

    /**
     * 请求刷新列表
     */
    public void requestRefresh() {
        // Coalesces bursts. A reload (what 0) is queued only when none is pending, so ten calls
        // before the handler runs cause one snapshot and one notifyDataSetChanged. No scroll is
        // requested.
        if (!handler.hasMessages(0)) {
            Message message = handler.obtainMessage(0);
            handler.sendMessage(message);
        }
    }

    /**
     * 延时刷新并滚动到底部
     */
    public void scheduleRefresh() {
        // Debounces. Any pending reload and scroll-to-bottom are removed and both are queued again
        // for 100 ms later, so repeated calls within that window end in one reload followed by one
        // scroll to the last row.
        handler.removeMessages(0);
        handler.removeMessages(1);
        // Both messages use the same delay and the reload is queued first. The scroll in message 1
        // therefore reads the array length after the new snapshot has been taken.
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Unlike requestRefresh, this queues a reload even when one is pending. It then queues a
     * scroll to the index carried in arg1. The handler takes them in that order, so the scroll
     * runs after the reload. resendMessage uses it to bring the retried row back into view.
     */
    public void refreshAndScrollTo(int position) {
        handler.sendMessage(handler.obtainMessage(0));
        Message message = handler.obtainMessage(2);
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * Row codes are: 0/1 text received/sent, 3/2 image, 5/4 location, 7/6 voice, 9/8 video, 11/10
     * file, 13/12 voice call, 15/14 video call, 18/19 encounter, 20/21 sayHi and 22 group notice.
     * A null message or any other body type gives -1. onCreateViewHolder must use the same
     * numbers.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage emMessage = getMessage(position);
        if (emMessage == null) {
            return -1;
        }

        EMMessage.Type type = emMessage.getType();
        EMMessage.Direct direct = emMessage.direct();

        if (type == EMMessage.Type.TXT) {
            JSONObject neiObject = null;
            try {
                // A missing attribute throws HyphenateException, which is ignored. The object
                // stays null and the encounter test below fails. The sayHi lookup works the same
                // way.
                neiObject = emMessage.getJSONObjectAttribute("encounter");
            } catch (HyphenateException e) {
            }

            JSONObject shouObject = null;
            try {
                shouObject = emMessage.getJSONObjectAttribute("sayHi");
            } catch (HyphenateException e) {
            }


            // The tests run in a fixed order and the first match wins. A group message with an
            // empty or missing fromid is a notice (22) before any flag is read. Then come
            // is_voice_call, is_video_call, a non-empty encounter object and a non-empty sayHi
            // object, and only then plain text. Example: a received one-to-one message flagged
            // with both call attributes gives 13, because the voice test runs first.
            return emMessage.getChatType() == EMMessage.ChatType.GroupChat
                    && TextUtils.isEmpty(emMessage.getStringAttribute("fromid", "")) ? 22 :
                    emMessage.getBooleanAttribute("is_voice_call", false) ?
                            (direct == EMMessage.Direct.RECEIVE ? 13 : 12) : emMessage.getBooleanAttribute("is_video_call", false) ?
                            (direct == EMMessage.Direct.RECEIVE ? 15 : 14) : ((neiObject != null && neiObject.length() > 0) ?
                            (direct == EMMessage.Direct.RECEIVE ? 18 : 19) : (shouObject != null && shouObject.length() > 0) ?
                            (direct == EMMessage.Direct.RECEIVE ? 20 : 21) : (direct == EMMessage.Direct.RECEIVE ? 0 : 1));

        }
        // Image codes run the other way round from text: received is 3 and sent is 2.
        if (type == EMMessage.Type.IMAGE) {
            return direct == EMMessage.Direct.RECEIVE ? 3 : 2;
        }
        if (type == EMMessage.Type.LOCATION) {
            return direct == EMMessage.Direct.RECEIVE ? 5 : 4;
        }
        if (type == EMMessage.Type.VOICE) {
            return direct == EMMessage.Direct.RECEIVE ? 7 : 6;
        }
        if (type == EMMessage.Type.VIDEO) {
            return direct == EMMessage.Direct.RECEIVE ? 9 : 8;
        }
        if (type == EMMessage.Type.FILE) {
            return direct == EMMessage.Direct.RECEIVE ? 11 : 10;
        }
        return -1;// invalid
    }

    @Override
    public int getItemCount() {
        // The count comes from the snapshot array, not from the live conversation, so new messages
        // appear only after a handler reload.
        return messages == null ? 0 : messages.length;
    }

    public int getAllMessageCount() {
        // Counts the messages currently loaded in the conversation object. This can differ from
        // getItemCount until the next reload copies them into the array.
        return conversation != null ? conversation.getAllMessages().size() : 0;
    }

    public EMMessage getMessage(int position) {
        // Returns null past the end of the snapshot or before the first reload. getItemViewType
        // turns that null into -1. The timestamp code treats a null previous message as not close
        // in time, so the time is shown.
        return messages != null && position < messages.length ? messages[position] : null;
    }

    /**
     * Each code maps to one layout and holder class. Codes 12 and 14 share SentCallHolder and
     * codes 13 and 15 share ReceivedCallHolder with different layouts, so voice and video call
     * rows bind through the same branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ReceivedTextHolder(inflater.inflate(R.layout.row_received_message, parent, false));
                break;
            case 1:
                holder = new SentTextHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
                break;
            case 2:
                holder = new SentPictureHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
                break;
            case 3:
                holder = new ReceivedPictureHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
                break;
            case 4:
                holder = new SentLocationHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
                break;
            case 5:
                holder = new ReceivedLocationHolder(inflater.inflate(R.layout.row_received_location, parent, false));
                break;
            case 6:
                holder = new SentVoiceHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
                break;
            case 7:
                holder = new ReceivedVoiceHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
                break;
            case 8:
                holder = new SentVideoHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
                break;
            case 9:
                holder = new ReceivedVideoHolder(inflater.inflate(R.layout.row_received_video, parent, false));
                break;
            case 10:
                holder = new SentFileHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
                break;
            case 11:
                holder = new ReceivedFileHolder(inflater.inflate(R.layout.row_received_file, parent, false));
                break;
            case 12:
                holder = new SentCallHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
                break;
            case 13:
                holder = new ReceivedCallHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
                break;
            case 14:
                holder = new SentCallHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
                break;
            case 15:
                holder = new ReceivedCallHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
                break;
            case 18:
                holder = new ReceivedPairHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
                break;
            case 19:
                holder = new SentPairHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
                break;
            case 20:
                holder = new ReceivedGreetHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
                break;
            case 21:
                holder = new SentGreetHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
                break;
            case 22:
                holder = new GroupNoticeHolder(inflater.inflate(R.layout.row_group_toast, parent, false));
                break;
        }


        return holder;
    }

    /**
     * Picks a branch by the holder's runtime class. Each branch sets the timestamp, then the
     * avatar and nickname, then the content with its tap and long-press handlers, and for outgoing
     * rows the read and delivered labels and the send status. Holders are recycled, so a view such
     * as the timestamp is set both visible and hidden explicitly rather than left as the previous
     * row had it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The message is dereferenced at once. This relies on the snapshot being non-null whenever
        // the RecyclerView has items, which holds because getItemCount reads the same array.
        EMMessage message = getMessage(position);
        // Read once here for the read-receipt tests in the text and pair branches, which skip
        // group chats and chat rooms.
        EMMessage.ChatType chatType = message.getChatType();

        if (holder instanceof ReceivedPictureHolder) {
            //图片
            final ReceivedPictureHolder vh = (ReceivedPictureHolder) holder;
            try {
                // Timestamp rule shared by every branch. The first row always shows its time. Any
                // later row hides it when DateUtil.isCloseInTime reports it close to the message
                // just above, and shows it otherwise. Both states are set because a recycled
                // holder keeps the last visibility.
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    // 两条消息时间离得如果稍长，显示时间
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }
                }
                //头像
                bindAvatar(message, vh.userHead);
                //昵称
                bindNickname(message, vh.receiveName);
                //内容
                vh.progress.setTag(position);
                final EMImageMessageBody body = (EMImageMessageBody) message.getBody();

                // The box starts from the width and height stored in the image body, not from a
                // decoded bitmap, so the row is sized before any pixels arrive. fitImageSize then
                // clamps it to the screen-based limits.
                ImageSize imageSize = new ImageSize();
                imageSize.width = Float.valueOf(body.getWidth());
                imageSize.height = Float.valueOf(body.getHeight());
                imageSize = fitImageSize(imageSize);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams((int) imageSize.width, (int) imageSize.height);

                vh.pictureImage.setLayoutParams(layoutParams);

                // Concatenating "" turns a null thumbnail URL into the text "null" instead of
                // passing null to Uri.parse. The same idiom is used for the avatar URLs below.
                Uri thumbnailUri = Uri.parse(body.getThumbnailUrl() + "");
                //缩放图片
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(thumbnailUri)
                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(400, 400)).build();
                // Passing the holder's current controller lets Fresco reuse it when a recycled row
                // gets a new request. The 400 by 400 resize option lets the pipeline decode a
                // smaller bitmap where the source is larger.
                com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController)
                        com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(vh.pictureImage.getController()).setImageRequest(request).build();
                vh.pictureImage.setController(controller);
                vh.pictureImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
                        intent.putExtra("hide_num", true);
                        intent.putExtra("photo_list", (Serializable) imageUrls);
                        // The index works because the reload adds each received picture's
                        // thumbnail URL to imageUrls, in list order, so the viewer opens on this
                        // picture. An absent URL gives -1.
                        intent.putExtra("position", imageUrls.indexOf(body.getThumbnailUrl()));
                        context.startActivity(intent);
                    }
                });
                vh.pictureImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.e("setOnLongClickListener", "iv_receive_Picture");
                        // Type 3 gives the popup a Save entry, which copies this thumbnail from
                        // Fresco's disk cache through saveImage.
                        showActionPopup(vh.pictureImage, conversation, message.getMsgId(), thumbnailUri, 3, position);
                        return true;
                    }
                });

                // send messages of "ack"
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                // The receipt and the acked flag are sent on every bind of an incoming picture,
                // without the chat-type or earlier-ack checks used for text.
                message.setAcked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof SentPictureHolder) {
            try {
                // Outgoing picture row. It shows the sender avatar, the read and delivered labels,
                // the picture from the local file or its thumbnail, and a status area driven by
                // message.status().
                final SentPictureHolder vh = (SentPictureHolder) holder;
                //time日期
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    // 两条消息时间离得如果稍长，显示时间
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }
                }
                //头像
                ImageUtils2.loadUri(vh.headImage, Uri.parse(otherAvatarUrl + ""));
                // Tapping the avatar on an outgoing row opens the profile for the uid that
                // UserManager.getUid2 returns, not chatId.
                vh.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                        context.startActivity(intent);
                    }
                });
                //状态
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //内容
                final EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                // The three URLs are logged. Only the local path and its derived thumbnail path
                // are used to choose what to show.
                final String localUrl = body.getLocalUrl();
                String thumbnailUrl = body.getThumbnailUrl();
                String remoteUrl = body.getRemoteUrl();
                DebugLog.logWarning("LocalUrl", "LocalUrl==>" + localUrl);
                DebugLog.logWarning("ThumbnailUrl", "ThumbnailUrl==>" + thumbnailUrl);
                DebugLog.logWarning("getRemoteUrl", "getRemoteUrl==>" + remoteUrl);


                // Three sources are tried in order: the original local file, then the thumbnail
                // path derived from it, then a fixed 200 by 200 box.
                if (localUrl != null && new File(localUrl).exists()) {
                    DebugLog.logWarning("图片", "文件存在");
                    BitmapFactory.Options bitmapWOptions = new BitmapFactory.Options();
                    //设置为true,不解析图片占内存，但是能拿到图片宽高
                    bitmapWOptions.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                    // outWidth and outHeight. This avoids allocating the full image just to
                    // measure it; the sizes are not positive when the file cannot be decoded.
                    BitmapFactory.decodeFile(localUrl, bitmapWOptions);
                    //根据图片宽高与自己的最大宽高计算要显示的宽高
                    ImageSize imageSize = new ImageSize();
                    imageSize.width = Float.valueOf(bitmapWOptions.outWidth);
                    imageSize.height = Float.valueOf(bitmapWOptions.outHeight);

                    DebugLog.logWarning("bitmap", "bitmapWidth==>" + imageSize.width);
                    DebugLog.logWarning("bitmap", "bitmapWidth==>" + imageSize.height);

                    // Both sides must be positive before fitImageSize divides width by height.
                    // Otherwise the ratio would be infinite or NaN, so an undecodable file gets a
                    // 200 by 200 box instead.
                    if (bitmapWOptions.outWidth > 0 && bitmapWOptions.outHeight > 0)
                        imageSize = fitImageSize(imageSize);
                    else {
                        imageSize.width = 200;
                        imageSize.height = 200;
                    }

                    // Aligns the picture to the right within pictureLayout before its size is
                    // applied.
                    vh.pictureLayout.setGravity(Gravity.RIGHT);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams((int) imageSize.width,
                                    (int) imageSize.height);
                    vh.pictureImage.setLayoutParams(layoutParams);
                    ImageRequest request =
                            ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + ImageUtils2.escapeHash(localUrl)))
                                    .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(400, 400))
                                    .build();

                    com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController)
                            com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                    .setOldController(vh.pictureImage.getController())
                                    .setImageRequest(request)
                                    .build();
                    vh.pictureImage.setController(controller);
                    vh.pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the viewer only when the local path is in imageUrls. The
                            // reload puts it there for every sent picture whose local file exists,
                            // so the index points at this picture.
                            if (imageUrls.size() > 0 && imageUrls.contains(localUrl)) {
                                Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
                                intent.putExtra("hide_num", true);
                                intent.putExtra("photo_list", (Serializable) imageUrls);
                                intent.putExtra("position", imageUrls.indexOf(localUrl));
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // When the original file is missing, ImageUtils2.getThumbPath maps the local
                    // path to a thumbnail path. If that file exists, it is measured, clamped and
                    // shown the same way.
                    String path = ImageUtils2.getThumbPath(localUrl);

                    DebugLog.logWarning("path", "path==>" + path);

                    // The existence check stops BitmapFactory from being asked to decode a path
                    // that is absent.
                    if (path != null && new File(path).exists()) {
                        BitmapFactory.Options bitmapWOptions = new BitmapFactory.Options();
                        //设置为true,不解析图片占内存，但是能拿到图片宽高
                        bitmapWOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, bitmapWOptions);
                        //根据图片宽高与自己的最大宽高计算要显示的宽高
                        ImageSize imageSize = new ImageSize();
                        imageSize.width = Float.valueOf(bitmapWOptions.outWidth);
                        imageSize.height = Float.valueOf(bitmapWOptions.outHeight);

                        DebugLog.logWarning("bitmap", "bitmapWidth==>" + imageSize.width);
                        DebugLog.logWarning("bitmap", "bitmapWidth==>" + imageSize.height);

                        if (bitmapWOptions.outWidth > 0 && bitmapWOptions.outHeight > 0)
                            imageSize = fitImageSize(imageSize);
                        else {
                            imageSize.width = 200;
                            imageSize.height = 200;
                        }
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(
                                        (int) imageSize.width,
                                        (int) imageSize.height);
                        vh.pictureLayout.setLayoutParams(layoutParams);
                        ImageRequest request =
                                ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + ImageUtils2.escapeHash(path)))
                                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(400, 400))
                                        .build();
                        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController)
                                com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                        .setOldController(vh.pictureImage.getController())
                                        .setImageRequest(request)
                                        .build();
                        vh.pictureImage.setController(controller);

                    } else {

                        // When neither file exists, the box is fixed at 200 by 200 and the request
                        // is still built from the derived path.
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(200, 200);
                        vh.pictureLayout.setLayoutParams(layoutParams);
                        ImageRequest request =
                                ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + ImageUtils2.escapeHash(path)))
                                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(400, 400))
                                        .build();
                        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController)
                                com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                        .setOldController(vh.pictureImage.getController())
                                        .setImageRequest(request)
                                        .build();
                        vh.pictureImage.setController(controller);
                        vh.pictureImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imageUrls.size() > 0 && imageUrls.contains(localUrl)) {
                                    Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
                                    intent.putExtra("hide_num", true);
                                    intent.putExtra("photo_list", Integer.valueOf(imageUrls.indexOf(localUrl)));
                                    intent.putExtra("position", 0);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                // Type 2 gives the popup only Cancel and Delete. Unlike received pictures, sent
                // pictures get no Save entry.
                vh.pictureImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showActionPopup(vh.pictureImage, conversation, message.getMsgId(), null, 2, position);
                        return true;
                    }
                });
                // The status decides the right-hand widgets. SUCCESS hides the progress and the
                // retry icon. FAIL shows a tappable retry icon. INPROGRESS starts polling. Any
                // other status, such as the CREATE set by resendMessage, shows 0% and registers a
                // callback.
                switch (message.status()) {
                    case SUCCESS:
                        vh.progress.setVisibility(View.GONE);
                        vh.percentText.setVisibility(View.GONE);
                        vh.statusIcon.setVisibility(View.GONE);
                        break;
                    case FAIL:
                        vh.progress.setVisibility(View.GONE);
                        vh.percentText.setVisibility(View.GONE);
                        vh.statusIcon.setVisibility(View.VISIBLE);
                        vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog == null) {
                                    confirmDialog = new ConfirmDialog2(context);
                                }
                                confirmDialog.showInfo("重发该消息？", "重发", "取消");
                                // The listeners are set again on every tap, so the shared dialog
                                // acts on this row's message and position rather than on the row
                                // that opened it before.
                                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                        resendMessage(message, position);
                                    }
                                });
                                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });

                            }
                        });
                        break;
                    // For INPROGRESS the row polls message.progress() every 500 ms on a
                    // java.util.Timer thread, starting immediately, instead of registering a
                    // status callback.
                    case INPROGRESS:
                        vh.statusIcon.setVisibility(View.GONE);
                        vh.progress.setVisibility(View.VISIBLE);
                        vh.percentText.setVisibility(View.VISIBLE);

                        // The message-id key stops a second timer from starting when the same
                        // message is bound again, for example after notifyDataSetChanged.
                        if (!progressTimers.containsKey(message.getMsgId())) {
                            final Timer timer = new Timer();
                            progressTimers.put(message.getMsgId(), timer);
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Timer tasks run off the UI thread, so every view change is
                                    // posted with runOnUiThread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            vh.progress.setVisibility(View.VISIBLE);
                                            vh.percentText.setVisibility(View.VISIBLE);
                                            vh.percentText.setText(message.progress() + "%");

                                            // The timer cancels itself once the status becomes
                                            // SUCCESS or FAIL. On FAIL it also shows the retry
                                            // icon and a toast built from the send_fail and
                                            // connect_failuer_toast strings.
                                            if (message.status() == EMMessage.Status.SUCCESS) {
                                                vh.progress.setVisibility(View.GONE);
                                                vh.percentText.setVisibility(View.GONE);
                                                timer.cancel();
                                            } else if (message.status() == EMMessage.Status.FAIL) {
                                                vh.progress.setVisibility(View.GONE);
                                                vh.percentText.setVisibility(View.GONE);
                                                vh.statusIcon.setVisibility(View.VISIBLE);
                                                Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 0, 500);
                        }
                        break;
                    // Starts the label at 0%, then lets the message's status callback drive the
                    // row. Each callback method posts its view changes through runOnUiThread.
                    default:
                        try {
                            vh.statusIcon.setVisibility(View.GONE);
                            vh.progress.setVisibility(View.VISIBLE);
                            vh.percentText.setVisibility(View.VISIBLE);
                            vh.percentText.setText("0%");

                            // 发送消息
                            message.setMessageStatusCallback(new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    Log.d("sendPicture", "send image message successfully");
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String error) {
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.GONE);
                                            vh.statusIcon.setVisibility(View.VISIBLE);
                                            Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                    // Only the percentage text changes here. The progress bar
                                    // stays until onSuccess or onError hides it.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            vh.percentText.setText(progress + "%");
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof ReceivedTextHolder) {
            //普通文本
            try {
                // Incoming text row. The message body may be replaced by a placeholder, a
                // limited-message text or emoji-parsed text. Messages from the admin uid also get
                // links from an attribute.
                final ReceivedTextHolder vh = (ReceivedTextHolder) holder;
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                    vh.messageContainer.setPadding(0, ScreenUtil.dp2px(context, 8), 0, 0);
                } else {
                    // 两条消息时间离得如果稍长，显示时间
                    vh.messageContainer.setPadding(0, 0, 0, 0);
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }
                }
                //头像
                bindAvatar(message, vh.userHead);
                //昵称
                bindNickname(message, vh.receiveName);
                //内容

                final EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                SpannableStringBuilder span = new SpannableStringBuilder();
                // When ConfigManager returns 0, the admin uid comes from the hxadmin_uid string
                // resource instead. Messages from that sender get redirect links below.
                int adminUid = ConfigManager.getInstance().getAdminUid();
                String strAdminUid = adminUid == 0 ? ScreenUtil.getString(R.string.hxadmin_uid) : String.valueOf(adminUid);
                Log.e("chat", "message:from" + message.getFrom() + "message:" + message);
                // Bodies matching one of the chat_file, chat_map, chat_picture, chat_voice or
                // chat_video resources have that text swapped for replace_chat_error before emoji
                // parsing. matches needs the whole body to fit the resource read as a regular
                // expression, while replace swaps literal occurrences of the same text.
                if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_file))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_file), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);
                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_map))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_map), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);
                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_picture))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_picture), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_voice))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_voice), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_video))) {

                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_video), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else if (MessageUtils.isLimitedMessage(message)) {
                    span = SmileUtils.getSmiledText(context, message.getStringAttribute("limitedStr", ""));
                } else {
                    // Ordinary text goes through the overload that also takes the TextView and a
                    // link colour, color_15bfff for incoming rows.
                    span = SmileUtils.getSmiledText(context, body.getMessage(), vh.contentText, R.color.color_15bfff);

                }
                // Admin messages may carry a JSON array under the key spelled redirct. A missing
                // attribute throws HyphenateException, which leaves the span unchanged.
                if (message.getFrom().equals(strAdminUid))//admin
                {
                    JSONArray admin_redirect;
                    try {
                        admin_redirect = message.getJSONArrayAttribute("redirct");
                        if (admin_redirect != null) {

                            // fastjson turns the array into ChatAdminDirectEntity items. Each item
                            // adds a link for its redirect name and URL to the span before the
                            // span is set on the TextView.
                            List<ChatAdminDirectEntity> listDirects = com.alibaba.fastjson.JSONArray.parseArray(admin_redirect.toString(), ChatAdminDirectEntity.class);
                            for (ChatAdminDirectEntity item : listDirects) {
                                SpannableLinkHelper.addLink(context, vh.contentText, span,
                                        item.getRedirect_name(), item.getRedirct_url(), R.color.color_15bfff);

                            }

                        }
                    } catch (HyphenateException e) {
                    }

                }


                // BufferType.SPANNABLE keeps the emoji and link spans attached to the text.
                vh.contentText.setText(span, TextView.BufferType.SPANNABLE);

                // Type 1 is the only popup type with a Copy entry. Copy looks the message up again
                // by id in the conversation and puts its body text on the clipboard.
                vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 1, position);
                        return true;
                    }
                });

                // A receipt goes back only for unacked one-to-one messages that are not voice
                // calls. Group chats and chat rooms are excluded. setAcked(true) makes later binds
                // skip the call, and a failure is printed without setting the flag.
                if ((message.getType() == EMMessage.Type.TXT ||
                        message.getType() == EMMessage.Type.LOCATION)
                        && !message.isAcked()
                        && chatType != EMMessage.ChatType.GroupChat
                        && chatType != EMMessage.ChatType.ChatRoom
                        && !message.getBooleanAttribute("is_voice_call", false)) {

                    try {
                        // send the acknowledgement
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        message.setAcked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (holder instanceof SentTextHolder) {
            //普通文本（自己）
            try {
                // Outgoing text row. It applies the same placeholder substitutions as incoming
                // text, but has no limited-message or admin-link handling.
                final SentTextHolder vh = (SentTextHolder) holder;
                //time
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }

                //头像
                ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
                vh.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                        context.startActivity(intent);
                    }
                });
                //内容
                final EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                SpannableStringBuilder span;

                if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_file))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_file), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);
                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_map))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_map), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);
                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_picture))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_picture), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_voice))) {
                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_voice), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else if (body.getMessage().toString().matches(context.getResources().getString(R.string.chat_video))) {

                    String get_chat_content = body.getMessage().toString().replace(context.getResources().getString(R.string.chat_video), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, get_chat_content);

                } else {
                    // Sent text uses color_b0edff as its link colour instead of the incoming row's
                    // colour.
                    span = SmileUtils.getSmiledText(context, body.getMessage(), vh.contentText, R.color.color_b0edff);

                }
                vh.contentText.setText(span, TextView.BufferType.SPANNABLE);
                vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 1, position);
                        return true;
                    }
                });


                //状态
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // SUCCESS and FAIL return early, so no callback is registered for them. INPROGRESS
                // and every other status fall through to the callback registration below.
                if (message.direct() == EMMessage.Direct.SEND) {
                    switch (message.status()) {
                        case SUCCESS:
                            vh.progress.setVisibility(View.GONE);
                            vh.statusIcon.setVisibility(View.GONE);
                            return;
                        case FAIL:
                            vh.progress.setVisibility(View.GONE);
                            vh.statusIcon.setVisibility(View.VISIBLE);
                            vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmDialog == null) {
                                        confirmDialog = new ConfirmDialog2(context);
                                    }
                                    confirmDialog.showInfo("重发该消息？", "重发", "取消");
                                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                            resendMessage(message, position);
                                        }
                                    });
                                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                        }
                                    });

                                }
                            });
                            return;
                        // INPROGRESS only shows the spinner here; the callback registered after
                        // the switch ends it.
                        case INPROGRESS:
                            vh.progress.setVisibility(View.VISIBLE);
                            vh.statusIcon.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    // Both completion callbacks rebind just this row with notifyItemChanged on the
                    // UI thread, so the status switch then shows the final state. onError also
                    // shows the send-failed toast.
                    message.setMessageStatusCallback(new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (message.status() == EMMessage.Status.FAIL) {
                                        Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                    }
                                    notifyItemChanged(position);

                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            DebugLog.logWarning(logTag, "error=" + error);
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                    notifyItemChanged(position);

                                }
                            });

                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof ReceivedCallHolder)

        {
            //音视频通话（对方）
            ReceivedCallHolder vh = (ReceivedCallHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }
            }
            //头像
            bindAvatar(message, vh.userHead);

            //内容
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            // Call rows show only the body text. "" + turns a null text into "null". The
            // long-press popup is type 2, without Copy.
            vh.contentText.setText("" + body.getMessage());
            vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The popup is anchored to the text view that was pressed, so it appears at
                    // that row's position on screen.
                    showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
        } else if (holder instanceof SentCallHolder)

        {
            //音视频通话（自己）
            SentCallHolder vh = (SentCallHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }
            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });
            //内容
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            vh.contentText.setText("" + body.getMessage());
            vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
            //状态
            if (message.isAcked()) {
                vh.ackText.setVisibility(View.VISIBLE);
            } else {
                vh.ackText.setVisibility(View.INVISIBLE);

            }
        } else if (holder instanceof EmptyHolder)

        {
            EmptyHolder vh = (EmptyHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            bindAvatar(message, vh.avatar);

            vh.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + chatId);
                    context.startActivity(intent);
                }
            });
            //内容
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            vh.contentText.setText("" + body.getMessage());
            vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });

        } else if (holder instanceof SentCallHolder)

        {
            //音视频通话
            SentCallHolder vh = (SentCallHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }
            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });
            //内容
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            vh.contentText.setText("" + body.getMessage());
            vh.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.contentText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
            //状态
            if (message.isAcked()) {
                vh.ackText.setVisibility(View.VISIBLE);
            } else {
                vh.ackText.setVisibility(View.INVISIBLE);

            }
        } else if (holder instanceof ReceivedLocationHolder)

        {
            //对方发送地图
            ReceivedLocationHolder vh = (ReceivedLocationHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            bindAvatar(message, vh.userHead);
            //昵称
            bindNickname(message, vh.receiveName);
            //内容
            try {
                // 发送已读回执
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                // The receipt is sent on every bind of an incoming location, without the chat-type
                // and acked checks that text rows use.
                message.setAcked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // LocationClickListener keeps the coordinates and address read from this body, and
            // passes them to the map activity on tap.
            final EMLocationMessageBody ReceivedLocationBody = (EMLocationMessageBody) message.getBody();
            vh.locationText.setText(ReceivedLocationBody.getAddress());
            LatLng ReceivedLatLng = new LatLng(ReceivedLocationBody.getLatitude(), ReceivedLocationBody.getLongitude());
            vh.locationLayout.setOnClickListener(new LocationClickListener(ReceivedLatLng, ReceivedLocationBody.getAddress()));
            // The long-press is caught on the whole location layout, but the popup is anchored to
            // the address text.
            vh.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.locationText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });

        } else if (holder instanceof SentLocationHolder)

        {
            //自己发送地图
            SentLocationHolder vh = (SentLocationHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });
            // The label block is skipped entirely when the layout has no ack view.
            if (vh.ackText != null) {
                if (message.isAcked()) {
                    vh.deliveredText.setVisibility(View.INVISIBLE);
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (message.isDelivered()) {
                        vh.deliveredText.setVisibility(View.VISIBLE);
                    } else {
                        vh.deliveredText.setVisibility(View.INVISIBLE);

                    }
                }
            }
            final EMLocationMessageBody locationBody = (EMLocationMessageBody) message.getBody();
            vh.locationText.setText(locationBody.getAddress());
            LatLng locationLatLng = new LatLng(locationBody.getLatitude(), locationBody.getLongitude());
            vh.locationLayout.setOnClickListener(new LocationClickListener(locationLatLng, locationBody.getAddress()));
            vh.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.locationText, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
            // SUCCESS hides the spinner and the retry icon, and FAIL shows the retry dialog. Every
            // other status shows the spinner and registers a callback that rebinds the row with
            // notifyItemChanged when the send ends.
            if (message.status() == EMMessage.Status.SUCCESS) {
                vh.progress.setVisibility(View.GONE);
                vh.statusIcon.setVisibility(View.GONE);
            } else if (message.status() == EMMessage.Status.FAIL) {
                vh.progress.setVisibility(View.GONE);
                vh.statusIcon.setVisibility(View.VISIBLE);
                vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog2(context);
                        }
                        confirmDialog.showInfo("重发该消息？", "重发", "取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                                resendMessage(message, position);
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });

                    }
                });

            } else {
                vh.statusIcon.setVisibility(View.GONE);
                vh.progress.setVisibility(View.VISIBLE);
                // 添加状态回调（发送消息）
                message.setMessageStatusCallback(new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (message.status() == EMMessage.Status.FAIL) {
                                    Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                }
                                notifyItemChanged(position);

                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {

                        if (message.status() == EMMessage.Status.FAIL) {
                            Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                        }
                        notifyItemChanged(position);


                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                });

            }

        } else if (holder instanceof ReceivedVoiceHolder)

        {
            //对方发送语音
            final ReceivedVoiceHolder vh = (ReceivedVoiceHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            bindAvatar(message, vh.userHead);
            //昵称
            bindNickname(message, vh.receiveName);

            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();

            // The length comes from the voice body and is shown with a trailing double quote; for
            // example, 7 becomes 7". The bar is widened only when the length is positive.
            int len = voiceBody.getLength();
            if (len > 0) {
                vh.lengthText.setText(voiceBody.getLength() + "\"");
                vh.lengthText.setVisibility(View.VISIBLE);
                // Sets the bar width from the length, so longer clips draw wider bars up to a cap.
                setVoiceBarWidth(len, vh.voiceLayout);
            } else {
                vh.lengthText.setVisibility(View.INVISIBLE);
            }
            // The unread icon is handed to VoicePlayClickListener here. The sent row passes its
            // status icon in the same slot.
            vh.voiceLayout.setOnClickListener(new VoicePlayClickListener(message, vh.voiceIcon, vh.unreadIcon, this, activity, chatId));
            vh.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.voiceLayout, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });

            // The animated drawable is shown only for the message whose id ChatActivity holds in
            // playMsgId while VoicePlayClickListener.isPlaying is true. Every other row resets to
            // a still frame, which recycled rows need. This requires the host to be a
            // ChatActivity.
            if (((ChatActivity) activity).playMsgId != null && (((ChatActivity) activity).playMsgId).equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
                vh.voiceIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_from_icon));
                AnimationDrawable voiceAnimation = (AnimationDrawable) vh.voiceIcon.getDrawable();
                voiceAnimation.start();
            } else {
                vh.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
            }
            // isListened controls the unread dot, which shows until the message is marked as
            // listened.
            if (message.isListened()) {
                // 隐藏自己未播放这条语音消息的标志
                vh.unreadIcon.setVisibility(View.INVISIBLE);
            } else {
                vh.unreadIcon.setVisibility(View.VISIBLE);

            }
            // While the voice file is DOWNLOADING or PENDING, a spinner shows and a callback is
            // registered. Both outcomes hide the spinner.
            if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                vh.progress.setVisibility(View.VISIBLE);
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vh.progress.setVisibility(View.GONE);
                                // On success the whole list is redrawn rather than one row, so the
                                // position captured at bind time does not matter here.
                                notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void onError(int i, String s) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vh.progress.setVisibility(View.GONE);
                            }
                        });

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                vh.progress.setVisibility(View.GONE);

            }

        } else if (holder instanceof SentVoiceHolder)

        {
            //自己发送的语音
            SentVoiceHolder vh = (SentVoiceHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });
            // The label block runs only when the layout has an ack view, and deliveredText is
            // checked separately inside it.
            if (vh.ackText != null) {
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);

                        }
                    }
                }
            }
            final EMVoiceMessageBody voiceBody2 = (EMVoiceMessageBody) message.getBody();
            final int st_length = voiceBody2.getLength();
            if (st_length > 0) {
                vh.lengthText.setText(voiceBody2.getLength() + "\"");
                vh.lengthText.setVisibility(View.VISIBLE);
            } else {
                vh.lengthText.setVisibility(View.INVISIBLE);
            }
            // Unlike incoming voice, the width is set even for a zero length, which leaves the bar
            // at its 60 dp minimum.
            setVoiceBarWidth(st_length, vh.voiceLayout);
            // Taps play the clip through VoicePlayClickListener with the status icon in the slot
            // that the incoming row fills with its unread dot.
            vh.voiceLayout.setOnClickListener(new VoicePlayClickListener(message, vh.voiceIcon, vh.statusIcon, this, activity, chatId));
            vh.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.voiceLayout, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
            // The same playing test as incoming voice, using the outgoing animation and still
            // frame.
            if (((ChatActivity) activity).playMsgId != null && (((ChatActivity) activity).playMsgId).equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
                vh.voiceIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_to_icon));
                final AnimationDrawable voiceAnimation = (AnimationDrawable) vh.voiceIcon.getDrawable();
                voiceAnimation.start();

            } else {
                vh.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
            }

            // The same status layout as sent text: retry on FAIL, spinner on INPROGRESS, and for
            // any other status a callback that rebinds the row with notifyItemChanged.
            switch (message.status()) {
                case SUCCESS:
                    vh.progress.setVisibility(View.GONE);
                    vh.statusIcon.setVisibility(View.GONE);
                    break;
                case FAIL:
                    vh.progress.setVisibility(View.GONE);
                    vh.statusIcon.setVisibility(View.VISIBLE);

                    vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog2(context);
                            }
                            confirmDialog.showInfo("重发该消息？", "重发", "取消");
                            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                    resendMessage(message, position);
                                }
                            });
                            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            });

                        }
                    });

                    break;
                case INPROGRESS:
                    vh.progress.setVisibility(View.VISIBLE);
                    vh.statusIcon.setVisibility(View.GONE);

                    break;
                default:
                    vh.statusIcon.setVisibility(View.GONE);
                    vh.progress.setVisibility(View.VISIBLE);

                    // 发送消息
                    message.setMessageStatusCallback(new EMCallBack() {

                        @Override
                        public void onSuccess() {

                            notifyItemChanged(position);

                        }

                        @Override
                        public void onError(int code, String error) {
                            Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                            notifyItemChanged(position);

                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                    });
                    break;
            }
        } else if (holder instanceof ReceivedVideoHolder)

        {
            //接收视频
            final ReceivedVideoHolder vh2 = (ReceivedVideoHolder) holder;

            //time
            if (position == 0) {
                vh2.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh2.timestamp.setVisibility(View.VISIBLE);

            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh2.timestamp.setVisibility(View.GONE);
                } else {
                    vh2.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh2.timestamp.setVisibility(View.VISIBLE);
                }

            }

            //头像
            bindAvatar(message, vh2.userHead);
            //昵称
            bindNickname(message, vh2.receiveName);

            // Incoming video row. It shows the duration, size and thumbnail, opens the player on
            // tap, and offers Save on long-press.
            final EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
            // Type 4 adds Save, which hands messages[position] to saveVideo for download into the
            // videos folder.
            vh2.contentImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh2.contentImage, conversation, message.getMsgId(), null, 4, position);
                    return true;
                }
            });

            // 显示本地图片或者网络图片
            String localThumb = videoBody.getLocalThumb();

            // The duration and size labels are set only when the values are positive.
            if (videoBody.getDuration() > 0) {
                String duration = com.hyphenate.util.b.a(videoBody.getDuration());
                vh2.lengthText.setText("" + duration);
            }
            vh2.statusButton.setImageResource(R.drawable.video_download_btn_nor);
            if (videoBody.getVideoFileLength() > 0) {
                String size = com.hyphenate.util.k.a(videoBody.getVideoFileLength());
                vh2.sizeText.setText(size);
            }
            // While the thumbnail is DOWNLOADING or PENDING, a placeholder shows and the callback
            // rebinds this row when the download succeeds. An error leaves the placeholder.
            if (videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                vh2.contentImage.setImageResource(R.mipmap.preview_default);
                message.setMessageStatusCallback(new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            } else {
                // The placeholder is set first so a recycled row never shows the previous video's
                // frame while the cache is checked.
                vh2.contentImage.setImageResource(R.mipmap.preview_default);

                if (localThumb != null) {
                    // ThumbnailCache is looked up by the local thumbnail path. On a hit the bitmap
                    // shows at once and the view becomes tappable.
                    final Bitmap bitmap = ThumbnailCache.getInstance().getBitmap(localThumb);
                    if (bitmap != null) {
                        // thumb image is already in cache, show thumb directly
                        vh2.contentImage.setImageBitmap(bitmap);
                        vh2.contentImage.setClickable(true);

                        vh2.contentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
                                Intent intent = new Intent(activity, VideoPlayActivity.class);
                                // The player gets the remote video URL, the thumbnail URL as
                                // cover, and the cached bitmap's width and height. It also gets
                                // flags that turn off the long-press dialog and looping.
                                intent.putExtra("video_path", body.getRemoteUrl());
                                intent.putExtra("show_long_click_dialog", false);
                                intent.putExtra("cover_url", body.getThumbnailUrl());
                                intent.putExtra("width", bitmap.getWidth());
                                intent.putExtra("height", bitmap.getHeight());
                                intent.putExtra("no_loop", true);
                                activity.startActivity(intent);
                                // ack msg
                                if (message != null && message.direct() == EMMessage.Direct.RECEIVE
                                        && !message.isAcked()
                                        && message.getChatType() != EMMessage.ChatType.GroupChat
                                        && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                                    message.setAcked(true);
                                    try {
                                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        // On a cache miss, VideoThumbTask is started with the local thumbnail
                        // path, the thumbnail URL, the image view, the activity, the message and
                        // this adapter.
                        new VideoThumbTask().execute(localThumb, videoBody.getThumbnailUrl(), vh2.contentImage, activity, message, this);
                    }
                }
            }

        } else if (holder instanceof SentVideoHolder)

        {
            //自己发送视频
            final SentVideoHolder vh = (SentVideoHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });

            if (vh.ackText != null) {
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);

                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // Outgoing video row. The thumbnail handling matches incoming video, but the player
            // gets local files and the status area works like sent pictures.
            final EMVideoMessageBody videoBody2 = (EMVideoMessageBody) message.getBody();
            // 显示本地图片或者网络图片
            final String localThumb = videoBody2.getLocalThumb();
            vh.contentImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionPopup(vh.contentImage, conversation, message.getMsgId(), null, 2, position);
                    return true;
                }
            });
            // With no local thumbnail path, neither the cache nor VideoThumbTask is consulted, and
            // the image view keeps its current content.
            if (localThumb != null) {
                final Bitmap thumb = ThumbnailCache.getInstance().getBitmap(localThumb);
                if (thumb != null) {
                    // thumb image is already in cache, show thumb directly
                    vh.contentImage.setImageBitmap(thumb);
                    vh.contentImage.setClickable(true);

                    vh.contentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            // The player gets the local video file, with the local thumbnail path
                            // as cover.
                            intent.putExtra("video_path", body.getLocalUrl());
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", localThumb);
                            intent.putExtra("width", thumb.getWidth());
                            intent.putExtra("height", thumb.getHeight());
                            intent.putExtra("no_loop", true);
                            // ack msg
                            if (message != null && message.direct() == EMMessage.Direct.RECEIVE
                                    && !message.isAcked()
                                    && message.getChatType() != EMMessage.ChatType.GroupChat
                                    && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                                message.setAcked(true);
                                try {
                                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // "" is prepended to the remote thumbnail URL, so a null URL reaches
                    // VideoThumbTask as the text "null".
                    new VideoThumbTask().execute(localThumb, "" + videoBody2.getThumbnailUrl(), vh.contentImage, activity, message, this);
                }
            }

            if (videoBody2.getDuration() > 0) {
                // The sent duration is formatted with DateUtil.formatDuration.
                String duration = DateUtil.formatDuration(videoBody2.getDuration());
                vh.lengthText.setText(duration);
            }
            vh.statusButton.setImageResource(R.drawable.video_download_btn_nor);

            // The size is read from the local file's length, so it stays unset when the file is
            // missing.
            if (videoBody2.getLocalUrl() != null && new File(videoBody2.getLocalUrl()).exists()) {
                String size = com.hyphenate.util.k.a(new File(videoBody2.getLocalUrl()).length());
                vh.sizeText.setText(size);
            }
            // The same four-way status handling as sent pictures, with percentText hidden on
            // SUCCESS and FAIL.
            switch (message.status()) {
                case SUCCESS:
                    vh.progress.setVisibility(View.GONE);
                    vh.statusIcon.setVisibility(View.GONE);
                    vh.percentText.setVisibility(View.GONE);
                    break;
                case FAIL:
                    vh.progress.setVisibility(View.GONE);
                    vh.percentText.setVisibility(View.GONE);
                    vh.statusIcon.setVisibility(View.VISIBLE);
                    vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog2(context);
                            }
                            confirmDialog.showInfo("重发该消息？", "重发", "取消");
                            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                    resendMessage(message, position);
                                }
                            });
                            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            });

                        }
                    });

                    break;
                case INPROGRESS:
                    // The same 500 ms polling as sent pictures, keyed by message id in
                    // progressTimers.
                    if (!progressTimers.containsKey(message.getMsgId())) {
                        final Timer timer = new Timer();
                        progressTimers.put(message.getMsgId(), timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vh.progress.setVisibility(View.VISIBLE);
                                        vh.percentText.setVisibility(View.VISIBLE);
                                        vh.percentText.setText(message.progress() + "%");
                                        if (message.status() == EMMessage.Status.SUCCESS) {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.GONE);
                                            timer.cancel();
                                        } else if (message.status() == EMMessage.Status.FAIL) {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.GONE);
                                            vh.statusIcon.setVisibility(View.VISIBLE);
                                            Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        }, 0, 500);
                    }

                    break;
                // Shows 0% and registers a callback. onProgress posts each new percentage to the
                // UI thread, and onSuccess and onError hide the progress views.
                default:
                    try {
                        String to = message.getTo();

                        vh.statusIcon.setVisibility(View.GONE);
                        vh.progress.setVisibility(View.VISIBLE);
                        vh.percentText.setVisibility(View.VISIBLE);
                        vh.percentText.setText("0%");
                        long begin = System.currentTimeMillis();
                        // 发送消息
                        message.setMessageStatusCallback(new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vh.progress.setVisibility(View.GONE);
                                        vh.percentText.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vh.progress.setVisibility(View.GONE);
                                        vh.percentText.setVisibility(View.GONE);
                                        vh.statusIcon.setVisibility(View.VISIBLE);
                                        Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(final int progress, String status) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vh.percentText.setText(progress + "%");
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else if (holder instanceof ReceivedFileHolder)

        {
            final ReceivedFileHolder vh = (ReceivedFileHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            bindAvatar(message, vh.userHead);
            //昵称
            bindNickname(message, vh.receiveName);
            //内容
            final EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) message.getBody();
            // Incoming file row. A name ending in .GIF is drawn as an animated image; any other
            // file shows its name, size and download state.
            final String localUrl = fileMessageBody.getLocalUrl();
            vh.gifView.setVisibility(View.VISIBLE);
            // The test is case-sensitive, so only the upper-case .GIF suffix takes the image path,
            // and a name ending in .gif is shown as an ordinary file.
            if (fileMessageBody.getFileName().endsWith(".GIF")) {

                vh.fileContainer.setVisibility(View.GONE);
                vh.gifView.setVisibility(View.VISIBLE);
                // 文件名形如 {宽,高}.GIF
                String content = fileMessageBody.getFileName().replace("{", "").replace("}.GIF", "");
                int width = 0, height = 0;
                // If parsing fails, the catch keeps any side already parsed and leaves the other
                // at 0, so the box can collapse to zero size.
                try {
                    width = Integer.parseInt(content.split(",")[0]);
                    height = Integer.parseInt(content.split(",")[1].replace(" ", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                DebugLog.logWarning("ItemFile_ReceivedViewHolder", "width==>" + width + "==>" + "height==>" + height);
                // The parsed numbers become the view's size in pixels without going through
                // fitImageSize.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                vh.gifView.setLayoutParams(layoutParams);
                Uri uri;
                // The local file is preferred and the remote URL is the fallback. The same choice
                // later decides which entry of imageUrls the viewer opens on.
                File file = new File(localUrl);
                if (file != null && file.exists()) {
                    uri = Uri.parse("file://" + ImageUtils2.escapeHash(localUrl));
                } else {
                    uri = Uri.parse("" + fileMessageBody.getRemoteUrl());
                }
                // Auto-rotation is off, and the controller auto-plays animations, so the GIF
                // starts moving as soon as it loads.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(false)

                        .build();
                com.facebook.drawee.controller.AbstractDraweeController controller =
                        com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .setOldController(vh.gifView.getController())

                                .build();
                vh.gifView.setController(controller);
                final Uri finalUri = uri;
                // Type 3 gives Save, using the same URI the view loaded, so saveImage finds it in
                // the cache.
                vh.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.e("setOnLongClickListener", "sdv_gif_receive");

                        showActionPopup(vh.gifView, conversation, message.getMsgId(), finalUri, 3, position);
                        return true;
                    }
                });
                // The reload adds the local path when the file exists and the remote URL
                // otherwise. The index lookup below makes the same choice, so it points at this
                // GIF.
                vh.gifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageUrls.size() > 0 && imageUrls.contains(localUrl)) {
                            Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
                            intent.putExtra("photo_list", (Serializable) imageUrls);
                            intent.putExtra("hide_num", true);
                            if (file != null && file.exists()) {
                                intent.putExtra("position", imageUrls.indexOf(localUrl));
                            } else {
                                intent.putExtra("position", imageUrls.indexOf(fileMessageBody.getRemoteUrl()));
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Non-GIF files hide the image view and show the name and size instead.
                vh.fileContainer.setVisibility(View.VISIBLE);
                vh.gifView.setVisibility(View.GONE);
                vh.fileName.setText(fileMessageBody.getFileName() + "");
                vh.fileSize.setText(com.hyphenate.util.k.a(fileMessageBody.getFileSize()) + "");

                // An existing local file is passed with the activity to com.hyphenate.util.f.a.
                // Otherwise ShowNormalFileActivity opens with the body under msgbody.
                vh.fileContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = new File(localUrl);
                        if (file != null && file.exists()) {
                            // open files if it exists in local
                            com.hyphenate.util.f.a(file, (Activity) context);
                        } else {
                            // download the file
                            context.startActivity(new Intent(context, ShowNormalFileActivity.class)
                                    .putExtra("msgbody", fileMessageBody));
                        }
                        // The tap also sends a receipt for an unacked one-to-one incoming file.
                        // Unlike the video tap, the flag is set only after the call succeeds.
                        if (message.direct() == EMMessage.Direct.RECEIVE
                                && !message.isAcked()
                                && message.getChatType() != EMMessage.ChatType.GroupChat
                                && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                            try {
                                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                message.setAcked(true);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
            // The label reflects only whether the local file exists at bind time, for GIF and
            // plain rows alike.
            String st = context.getResources().getString(R.string.Have_downloaded);
            String st2 = context.getResources().getString(R.string.Did_not_download);

            File file = new File(localUrl);
            if (file != null && file.exists()) {
                vh.fileState.setText(st);
            } else {
                vh.fileState.setText(st2);
            }

        } else if (holder instanceof SentFileHolder)

        {
            final SentFileHolder vh = (SentFileHolder) holder;
            //time
            if (position == 0) {
                vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                vh.timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                    vh.timestamp.setVisibility(View.GONE);
                } else {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                }

            }
            //头像
            ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                    context.startActivity(intent);
                }
            });

            if (vh.ackText != null) {
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            //内容
            final EMNormalFileMessageBody fileMessageBody2 = (EMNormalFileMessageBody) message.getBody();

            // Outgoing file row. It uses the same .GIF naming rule as incoming files, but chooses
            // its source by whether the local path is empty, not by whether the file exists.
            final String localUrl = fileMessageBody2.getLocalUrl();
            // The upper-case .GIF test hides the file container and shows the GIF container
            // instead.
            if (fileMessageBody2.getFileName().endsWith(".GIF")) {
                vh.fileContainer.setVisibility(View.GONE);
                vh.gifContainer.setVisibility(View.VISIBLE);
                // 文件名形如 {宽,高}.GIF
                String content = fileMessageBody2.getFileName().replace("{", "").replace("}.GIF", "");
                int width = 0, height = 0;
                try {
                    width = Integer.parseInt(content.split(",")[0]);
                    height = Integer.parseInt(content.split(",")[1].replace(" ", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                DebugLog.logWarning("adapter", "width==>" + width + "==>" + "height==>" + height);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                vh.gifView.setLayoutParams(layoutParams);
                // An empty local path loads the remote URL; otherwise the local file is loaded.
                // Progressive rendering is turned on.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(StringUtils.isEmpty(localUrl) ?
                                Uri.parse("" + fileMessageBody2.getRemoteUrl()) :
                                Uri.parse("file://" + ImageUtils2.escapeHash(localUrl)))
                        .setAutoRotateEnabled(false)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                com.facebook.drawee.controller.AbstractDraweeController controller =
                        com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .setOldController(vh.gifView.getController())
                                .build();
                vh.gifView.setController(controller);
                // Type 2 popup: sent GIFs get only Cancel and Delete.
                vh.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        showActionPopup(vh.gifView, conversation, message.getMsgId(), null, 2, position);
                        return true;
                    }
                });
                // The viewer index uses the local path when it is non-empty and the remote URL
                // otherwise.
                vh.gifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageUrls.size() > 0 && imageUrls.contains(localUrl)) {
                            Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
                            intent.putExtra("photo_list", (Serializable) imageUrls);
                            intent.putExtra("hide_num", true);
                            if (!StringUtils.isEmpty(localUrl)) {
                                intent.putExtra("position", imageUrls.indexOf(localUrl));
                            } else {
                                intent.putExtra("position", imageUrls.indexOf(fileMessageBody2.getRemoteUrl()));
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Plain files show the name and size computed from the body.
                vh.gifContainer.setVisibility(View.GONE);
                vh.fileContainer.setVisibility(View.VISIBLE);
                vh.fileName.setText(fileMessageBody2.getFileName());
                vh.fileSize.setText(com.hyphenate.util.k.a(fileMessageBody2.getFileSize()));
                vh.fileContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = new File(localUrl);
                        if (file != null && file.exists()) {
                            // open files if it exists in local
                            com.hyphenate.util.f.a(file, (Activity) context);
                        } else {
                            // download the file
                            context.startActivity(new Intent(context, ShowNormalFileActivity.class)
                                    .putExtra("msgbody", fileMessageBody2));
                        }
                        vh.fileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                Toast.makeText(context, "长按了", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                    }
                });
            }
            // SUCCESS and FAIL make percentText INVISIBLE rather than GONE, so it still takes up
            // layout space.
            switch (message.status()) {
                case SUCCESS:
                    vh.progress.setVisibility(View.GONE);
                    vh.percentText.setVisibility(View.INVISIBLE);
                    vh.statusIcon.setVisibility(View.INVISIBLE);
                    break;
                case FAIL:
                    vh.progress.setVisibility(View.GONE);
                    vh.percentText.setVisibility(View.INVISIBLE);
                    vh.statusIcon.setVisibility(View.VISIBLE);
                    vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog2(context);
                            }
                            confirmDialog.showInfo("重发该消息？", "重发", "取消");
                            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                    resendMessage(message, position);
                                }
                            });
                            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            });

                        }
                    });
                    break;
                // The same 500 ms polling as sent pictures. The percentage becomes INVISIBLE when
                // the message ends.
                case INPROGRESS:
                    if (!progressTimers.containsKey(message.getMsgId())) {
                        final Timer timer2 = new Timer();
                        progressTimers.put(message.getMsgId(), timer2);
                        timer2.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vh.progress.setVisibility(View.VISIBLE);
                                        vh.percentText.setVisibility(View.VISIBLE);
                                        vh.percentText.setText(message.progress() + "%");
                                        if (message.status() == EMMessage.Status.SUCCESS) {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.INVISIBLE);
                                            timer2.cancel();
                                        } else if (message.status() == EMMessage.Status.FAIL) {
                                            vh.progress.setVisibility(View.GONE);
                                            vh.percentText.setVisibility(View.INVISIBLE);
                                            vh.statusIcon.setVisibility(View.VISIBLE);
                                            Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                            timer2.cancel();
                                        }
                                    }
                                });
                            }
                        }, 0, 500);
                    }

                    break;
                // Shows the spinner and registers a callback that rebinds the row when the send
                // ends. onError adds the send-failed toast.
                default:
                    // 发送消息
                    vh.statusIcon.setVisibility(View.GONE);
                    vh.progress.setVisibility(View.VISIBLE);
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(position);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                    notifyItemChanged(position);
                                }
                            });
                        }

                        @Override
                        public void onProgress(final int progress, String status) {
                        }

                    });
                    break;
            }

        } else if (holder instanceof ReceivedGreetHolder) {
            //对方打招呼的信息
            final ReceivedGreetHolder vh = (ReceivedGreetHolder) holder;
            try {
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }
                // Defaults are empty so the labels are cleared when the message has no sayHi
                // object.
                String age = "", distance = "", height = "", userImage = "", statement = "";
                JSONObject encounter;
                try {
                    encounter = message.getJSONObjectAttribute("sayHi");
                } catch (HyphenateException e) {
                    encounter = null;
                }
                // getString throws JSONException for a missing key. The outer catch is empty, so
                // the rest of the row, including the receipt, is skipped and the recycled views
                // keep their old content.
                if (encounter != null) {
                    age = encounter.getString("age");
                    distance = encounter.getString("distance");
                    height = encounter.getString("height");
                    userImage = encounter.getString("image");
                    statement = encounter.getString("msg");
                    age = age == null ? "" : age;
                    distance = distance == null ? "" : distance;
                    height = height == null ? "" : height;
                    userImage = userImage == null ? "" : userImage;
                    statement = statement == null ? "" : statement;

                }

                //头像
                bindAvatar(message, vh.userHead);
                //内容
                vh.picture.setImageURI(Uri.parse(ImageUtils2.escapeHash(userImage)));
                // The cover opens the chatId profile with enter_type set to enter_jiayou. The
                // avatar below opens the same profile without that extra.
                vh.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(chatId));
                            intent.putExtra("enter_type", "enter_jiayou");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                vh.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", chatId + "");
                        context.startActivity(intent);
                    }
                });

                vh.progressBar.setTag(position);
                vh.ageText.setText(age);
                vh.distanceText.setText(distance);
                vh.heightText.setText(height);
                vh.contentText.setText(statement);

                // divider2 is hidden whenever height or distance is empty, so it never sits beside
                // a blank label.
                if (TextUtils.isEmpty(height) || TextUtils.isEmpty(distance)) {
                    vh.divider2.setVisibility(View.INVISIBLE);
                } else {
                    vh.divider2.setVisibility(View.VISIBLE);
                }

                // The receipt is sent on every bind of a received greeting, without the checks
                // used by text rows.
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                message.setAcked(true);

            } catch (Exception e) {

            }
        } else if (holder instanceof SentGreetHolder) {
            //自己打招呼的信息
            final SentGreetHolder vh = (SentGreetHolder) holder;
            try {
                //time
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }


                // Sent greeting row. It is filled from the same sayHi fields as the received row,
                // plus an age rule and a send status.
                String age = "", distance = "", height = "", userImage = "", statement = "";
                JSONObject encounter;
                try {
                    encounter = message.getJSONObjectAttribute("sayHi");
                } catch (HyphenateException e) {
                    encounter = null;
                }
                if (encounter != null) {
                    age = encounter.getString("age");
                    distance = encounter.getString("distance");
                    height = encounter.getString("height");
                    userImage = encounter.getString("image");
                    statement = encounter.getString("msg");
                    age = age == null ? "" : age;
                    distance = distance == null ? "" : distance;
                    height = height == null ? "" : height;
                    userImage = userImage == null ? "" : userImage;
                    statement = statement == null ? "" : statement;

                }


                //头像
                ImageUtils2.loadUri(vh.userHead, Uri.parse(otherAvatarUrl + ""));
                //内容
                vh.picture.setImageURI(Uri.parse(ImageUtils2.escapeHash(userImage)));
                // The cover and the avatar both open the current user's profile; only the cover
                // adds enter_type.
                vh.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid2()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                vh.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid2()));
                        context.startActivity(intent);
                    }
                });

                // An age string of exactly "0岁" hides the age label and its divider. Any other
                // value is shown.
                if ("0岁".equals(age)) {
                    vh.ageText.setVisibility(View.GONE);
                    vh.divider.setVisibility(View.GONE);
                } else {
                    vh.ageText.setVisibility(View.VISIBLE);
                    vh.divider.setVisibility(View.VISIBLE);
                    vh.ageText.setText(age);
                }
                vh.distanceText.setText(distance);
                vh.heightText.setText(height);
                vh.contentText.setText(statement);

                if (TextUtils.isEmpty(height) || TextUtils.isEmpty(distance)) {
                    vh.divider2.setVisibility(View.INVISIBLE);
                } else {
                    vh.divider2.setVisibility(View.VISIBLE);
                }

                // SUCCESS shows read or delivered; delivered appears whenever the message is not
                // acked. FAIL hides both labels and shows the retry icon.
                switch (message.status()) {
                    case SUCCESS:
                        // 发送成功，显示是否已读
                        if (message.isAcked()) {
                            vh.ackText.setVisibility(View.VISIBLE);
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        } else {
                            vh.ackText.setVisibility(View.INVISIBLE);
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        }
                        vh.statusIcon.setVisibility(View.INVISIBLE);
                        break;
                    // The retry icon opens the shared confirm dialog, as for other failed rows.
                    case FAIL:
                        // 发送失败，点击重发
                        vh.statusIcon.setVisibility(View.VISIBLE);
                        vh.ackText.setVisibility(View.INVISIBLE);
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                        vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog == null) {
                                    confirmDialog = new ConfirmDialog2(context);
                                }
                                confirmDialog.showInfo("重发该消息？", "重发", "取消");
                                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                        resendMessage(message, position);
                                    }
                                });
                                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });

                            }
                        });


                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }

        } else if (holder instanceof ReceivedPairHolder) {
            //对方的配对消息
            try {
                ReceivedPairHolder vh = (ReceivedPairHolder) holder;
                //time
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }
                // Received encounter card. The missing-key behaviour of getString is the same as
                // in the greeting rows.
                String age = "", distance = "", height = "", otherHeaderAvatarUrl = "";
                JSONObject encounter;
                try {
                    encounter = message.getJSONObjectAttribute("encounter");
                } catch (HyphenateException e) {
                    encounter = null;
                }
                if (encounter != null) {
                    age = encounter.getString("age");
                    distance = encounter.getString("distance");
                    height = encounter.getString("height");
                    age = age == null ? "" : age;
                    distance = distance == null ? "" : distance;
                    height = height == null ? "" : height;
                }


                // 扩展属性中的对方头像
                try {
                    // The other side's image is read from the theadimg string attribute. A missing
                    // attribute throws and is replaced by an empty string.
                    otherHeaderAvatarUrl = message.getStringAttribute("theadimg");
                } catch (HyphenateException e) {
                    otherHeaderAvatarUrl = "";
                }

                // myHeader gets myAvatarUrl and heHeader gets the theadimg image. The row avatar
                // also uses myAvatarUrl and opens the chatId profile.
                ImageUtils2.loadUri(vh.myHeader, Uri.parse(myAvatarUrl + ""));
                ImageUtils2.loadUri(vh.heHeader, Uri.parse(otherHeaderAvatarUrl + ""));

                ImageUtils2.loadUri(vh.userHead, Uri.parse(myAvatarUrl + ""));
                // Unlike bindAvatar, this tap always uses chatId, whatever the chat type.
                vh.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", chatId + "");
                        context.startActivity(intent);
                    }
                });
                vh.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(chatId));
                            intent.putExtra("enter_type", "enter_jiayou");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The same "0岁" rule as the sent greeting: that value hides the age label and its
                // divider.
                if ("0岁".equals(age)) {
                    vh.ageText.setVisibility(View.GONE);
                    vh.divider.setVisibility(View.GONE);
                } else {
                    vh.ageText.setVisibility(View.VISIBLE);
                    vh.divider.setVisibility(View.VISIBLE);
                    vh.ageText.setText(age);

                }
                vh.distanceText.setText(distance);
                vh.heightText.setText(height);


                // send messages of "ack"
                if ((message.getType() == EMMessage.Type.TXT ||
                        message.getType() == EMMessage.Type.LOCATION)
                        && !message.isAcked()
                        && chatType != EMMessage.ChatType.GroupChat
                        && chatType != EMMessage.ChatType.ChatRoom
                        && !message.getBooleanAttribute("is_voice_call", false)) {
                    // The receipt tests match the incoming text row: unacked, one-to-one and not a
                    // voice call.
                    try {
                        // send the acknowledgement
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        message.setAcked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof SentPairHolder) {
            //自己的配对消息
            try {
                SentPairHolder vh = (SentPairHolder) holder;
                //time
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }

                // Sent encounter card. It is filled like the received card, with labels and a send
                // status added.
                String age = "", distance = "", height = "", otherHeaderAvatarUrl = "";
                JSONObject encounter;
                try {
                    encounter = message.getJSONObjectAttribute("encounter");
                } catch (HyphenateException e) {
                    encounter = null;
                }
                if (encounter != null) {
                    age = encounter.getString("age");
                    distance = encounter.getString("distance");
                    height = encounter.getString("height");
                    age = age == null ? "" : age;
                    distance = distance == null ? "" : distance;
                    height = height == null ? "" : height;
                }


                // 扩展属性中的对方头像
                try {
                    // The theadimg attribute supplies heHeader. A missing value becomes an empty
                    // string, loaded as an empty URI.
                    otherHeaderAvatarUrl = message.getStringAttribute("theadimg");
                } catch (HyphenateException e) {
                    otherHeaderAvatarUrl = "";
                }

                // On this card the avatar uses myAvatarUrl and myHeader uses otherAvatarUrl, the
                // reverse of the received card's mapping.
                ImageUtils2.loadUri(vh.userHead, Uri.parse(myAvatarUrl + ""));
                ImageUtils2.loadUri(vh.myHeader, Uri.parse(otherAvatarUrl + ""));
                ImageUtils2.loadUri(vh.heHeader, Uri.parse(otherHeaderAvatarUrl + ""));
                //头像
                vh.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", UserManager.getInstance().getUid2() + "");
                        context.startActivity(intent);
                    }
                });
                vh.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(chatId));
                            intent.putExtra("enter_type", "enter_jiayou");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if ("0岁".equals(age)) {
                    vh.ageText.setVisibility(View.GONE);
                    vh.divider.setVisibility(View.GONE);
                } else {
                    vh.ageText.setVisibility(View.VISIBLE);
                    vh.divider.setVisibility(View.VISIBLE);
                    vh.ageText.setText(age);
                }
                vh.distanceText.setText(distance);
                vh.heightText.setText(height);


                // The same read-over-delivered label rule as other outgoing rows, with
                // deliveredText null-checked.
                if (message.isAcked()) {
                    if (vh.deliveredText != null) {
                        vh.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    vh.ackText.setVisibility(View.VISIBLE);
                } else {
                    vh.ackText.setVisibility(View.INVISIBLE);
                    if (vh.deliveredText != null) {
                        if (message.isDelivered()) {
                            vh.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            vh.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // SUCCESS, FAIL and INPROGRESS break out without a callback. Only other statuses
                // register one. Its completion rebinds the row and toasts when the status is FAIL.
                if (message.direct() == EMMessage.Direct.SEND) {
                    switch (message.status()) {
                        case SUCCESS:
                            vh.sendingProgress.setVisibility(View.GONE);
                            vh.statusIcon.setVisibility(View.GONE);
                            break;
                        case FAIL:
                            vh.sendingProgress.setVisibility(View.GONE);
                            vh.statusIcon.setVisibility(View.VISIBLE);
                            vh.statusIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmDialog == null) {
                                        confirmDialog = new ConfirmDialog2(context);
                                    }
                                    confirmDialog.showInfo("重发该消息？", "重发", "取消");
                                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                            resendMessage(message, position);
                                        }
                                    });
                                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                        }
                                    });

                                }
                            });
                            break;
                        case INPROGRESS:
                            vh.sendingProgress.setVisibility(View.VISIBLE);
                            vh.statusIcon.setVisibility(View.GONE);
                            break;
                        // Shows sendingProgress until the callback's notifyItemChanged rebinds the
                        // row in its final state.
                        default:
                            vh.statusIcon.setVisibility(View.GONE);
                            vh.sendingProgress.setVisibility(View.VISIBLE);
                            // 发送消息
                            message.setMessageStatusCallback(new EMCallBack() {

                                @Override
                                public void onSuccess() {

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (message.status() == EMMessage.Status.FAIL) {
                                                Toast.makeText(activity,
                                                        activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                            }
                                            notifyItemChanged(position);

                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String error) {

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (message.status() == EMMessage.Status.FAIL) {
                                                Toast.makeText(activity,
                                                        activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                                            }
                                            notifyItemChanged(position);

                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }

                            });
                            break;
                    }
                }


            } catch (Exception e) {

            }
        } else if (holder instanceof GroupNoticeHolder)

        {
            //群通知
            try {
                final GroupNoticeHolder vh = (GroupNoticeHolder) holder;
                //time
                if (position == 0) {
                    vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                    vh.timestamp.setVisibility(View.VISIBLE);
                } else {
                    EMMessage prevMessage = getMessage(position - 1);
                    if (prevMessage != null && DateUtil.isCloseInTime(message.getMsgTime(), prevMessage.getMsgTime())) {
                        vh.timestamp.setVisibility(View.GONE);
                    } else {
                        vh.timestamp.setText(DateUtil.formatChatTime(new Date(message.getMsgTime())));
                        vh.timestamp.setVisibility(View.VISIBLE);
                    }

                }
                // A notice row shows only the body text, with no avatar and no long-press handler.
                final EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                vh.noticeText.setText(body.getMessage());
            } catch (Exception e) {

            }

        }
    }

    // 绑定昵称
    private void bindNickname(EMMessage message, TextView view) {
        // One-to-one chats hide the nickname. Group chats and chat rooms show it.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            //单聊不显示昵称
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The nickname comes from the from attribute and is empty when the attribute is
            // absent.
            String nickName = message.getStringAttribute("from", "");
            view.setText(nickName);
        }
    }

    /**
     * 头像绑定，分别处理单聊、群聊以及点击和长按
     */
    private void bindAvatar(final EMMessage message, SimpleDraweeView sd) {
        // One-to-one rows load myAvatarUrl. Other chat types load the fheadimg attribute, and an
        // empty string when it is missing.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            //单聊
            ImageUtils2.loadUri(sd, Uri.parse(myAvatarUrl + ""));
        } else {
            //群聊 使用消息扩展属性中的头像
            ImageUtils2.loadUri(sd, Uri.parse(message.getStringAttribute("fheadimg", "") + ""));
        }
        // The tap opens chatId in one-to-one chats and the fromid attribute otherwise. A missing
        // fromid throws HyphenateException, which is printed, and no screen opens.
        sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        intent.putExtra("uid", chatId + "");
                    } else {
                        intent.putExtra("uid", message.getStringAttribute("fromid"));
                    }
                    context.startActivity(intent);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        // The long-press reports the sender to userClickListener only outside one-to-one chats. It
        // needs the from attribute; if it is missing, the listener is not called.
        sd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.getChatType() != EMMessage.ChatType.Chat) {
                    try {

                        String nickName = message.getStringAttribute("from");
                        if (userClickListener != null) {
                            userClickListener.onClick(message.getFrom(), nickName);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                // Returns true in every case, so the row's own long-press never also fires from
                // the avatar.
                return true;
            }
        });
    }

    /**
     * Builds a new popup on every long-press. type selects the first entry: 1 Copy, 3 Save image,
     * 4 Save video, and 2 or any other value Cancel. The second entry always deletes msgId from
     * the conversation.
     */
    private void showActionPopup(View v, final EMConversation conversation, final String msgId, final Uri uri, final int type, final int position) {
        // The layout is inflated with no parent because the popup window becomes its container.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_popwindow_choose, null);
        TextView tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        // The window is full width and wraps its content. The final true makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 获取需要显示的view控件在屏幕上的位置
        int[] location = new int[2];
        // The anchor's screen position is read before showing, because showAtLocation below takes
        // absolute coordinates.
        v.getLocationOnScreen(location);
        switch (type) {
            case 1:
                // 复制文本
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clipboard != null) {
                            // 复制文本消息到粘贴板上
                            try {
                                // Copy fetches the message again by id rather than using text
                                // captured at bind time. A missing message or a non-text body
                                // throws, which is printed, and nothing is copied.
                                EMTextMessageBody txtBody = (EMTextMessageBody) conversation.getMessage(msgId, true).getBody();
                                clipboard.setPrimaryClip(ClipData.newPlainText(null, "" + txtBody.getMessage().toString()));
                                Toast.makeText(tvCopy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                tvCopy.setText("取消");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                tvCopy.setText("保存");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveImage(uri);
                        popupWindow.dismiss();
                    }
                });
                break;
            case 4:
                tvCopy.setText("保存");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The video is taken from the current snapshot at the position captured
                        // when the long-press handler was set.
                        saveVideo(messages[position], position);
                    }
                });
                break;
            default:
                tvCopy.setText("取消");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // After removal, the handler reload rebuilds the snapshot so the row
                    // disappears.
                    conversation.removeMessage(msgId);
                    handler.sendEmptyMessage(0);
                    Message message = handler.obtainMessage(2);
                    // arg1 is computed when the button is pressed, before the queued reload runs,
                    // so it comes from the old item count.
                    message.arg1 = getItemCount() - 1;
                    handler.sendMessage(message);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Gravity 0 with screen coordinates places the window relative to the anchor's top-left
        // corner on screen.
        popupWindow.showAtLocation(v, 0, location[0], location[1] - popupWindow.getHeight());


    }


    /**
     * Downloads a video message's remote file into the app's videos folder, with a progress
     * dialog. It does nothing for a null message.
     */
    private void saveVideo(EMMessage message, int position) {
        if (message != null) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            String videoUrl = body.getRemoteUrl();
            // The target name is saveVideosDir plus the body's file name plus .mp4. If a file with
            // that name exists, only the success toast is shown.
            String videoPath = AppConfig.saveVideosDir + body.getFileName() + ".mp4";
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is created once and reused by later downloads.
                if (downloadDialog == null) {
                    downloadDialog = new ProgressDialog(context);
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                downloadDialog.setMessage("正在下载中" + 0 + "%");
                // DownloadManager fetches the remote URL. The callback methods may run off the UI
                // thread, so each posts its dialog or toast change through runOnUiThread.
                DownloadManager.getInstance().download(videoUrl, new DownloadCallback(true, body.getDuration() * 1000) {
                    @Override
                    protected void onStart(okhttp3.Call call) {
                        // 下载开始
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadDialog.show();
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // 下载成功
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }
                                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String errMessage) {
                        // 下载错误
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }
                                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    protected void onProgress(final long current, final long total, boolean isDone) {
                        // 下载中
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25,
                                // shown as 25%. The float multiply keeps the fraction from being
                                // truncated to 0.
                                downloadDialog.setMessage("正在下载中" + (int) ((current * 1f / total) * 100) + "%");
                            }
                        });
                    }
                });
            }
        }
    }

    // 从图片缓存中保存图片
    private void saveImage(Uri uri) {
        // Copies a picture from Fresco's main disk cache into appPicturesDir. It does nothing,
        // with no toast, when the URI is not cached.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // The pictures directory is created when missing, before any file is written into it.
        File file = new File(AppConfig.appPicturesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        // The encoded cache key for a request built from the URI is the key the disk cache uses,
        // so the lookup finds what the drawee views downloaded.
        com.facebook.cache.common.CacheKey cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);

        // Only a disk-cache hit proceeds, because the copy reads the cached file directly.
        if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
            File cachedFile = ((com.facebook.binaryresource.FileBinaryResource) com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey)).getFile();
            FileInputStream formatStream;
            try {
                formatStream = new FileInputStream(cachedFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                formatStream = null;
            }
            try {
                // The format is detected from the file's bytes through formatStream, not from the
                // URI, so the extension matches the content.
                String imageFormat = com.facebook.imageformat.ImageFormatChecker.getImageFormat(formatStream).getName();
                Log.d("ImageFormat", imageFormat + "");
                // GIF, JPEG and PNG get .gif, .jpg and .png. Any other format is saved with .png.
                // The file name is the current time in milliseconds.
                if (imageFormat.equals("GIF")) {
                    DebugLog.logWarning("cacheFile==>", cachedFile.toString() + "");
                    file = new File(AppConfig.appPicturesDir + System.currentTimeMillis() + ".gif");
                    fos = new FileOutputStream(file);
                    fis = new FileInputStream(cachedFile);
                    copyStream(fis, fos);
                } else if (imageFormat.equals("JPEG")) {
                    file = new File(AppConfig.appPicturesDir + System.currentTimeMillis() + ".jpg");
                    fos = new FileOutputStream(file);
                    fis = new FileInputStream(cachedFile);
                    copyStream(fis, fos);
                } else if (imageFormat.equals("PNG")) {
                    file = new File(AppConfig.appPicturesDir + System.currentTimeMillis() + ".png");
                    fos = new FileOutputStream(file);
                    fis = new FileInputStream(cachedFile);
                    copyStream(fis, fos);
                } else {
                    file = new File(AppConfig.appPicturesDir + System.currentTimeMillis() + ".png");
                    fos = new FileOutputStream(file);
                    fis = new FileInputStream(cachedFile);
                    copyStream(fis, fos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (formatStream != null) {
                    try {
                        formatStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The scan broadcast asks the system media scanner to index the new file so
                // gallery apps can list it.
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                localIntent.setData(Uri.fromFile(file));
                context.sendBroadcast(localIntent);
                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies one stream to the other in 1 KB chunks until read returns -1. Only the bytes read are
     * written, so a short final chunk is not padded. The caller closes both streams.
     */
    private void copyStream(FileInputStream fis, FileOutputStream fos) throws IOException {
        byte[] buffer = new byte[1024];
        int count = -1;
        while ((count = fis.read(buffer)) != -1) {
            fos.write(buffer, 0, count);
        }
    }


    /**
     * 图片显示的最小边长
     */
    private static final int MID_SIZE = 150;
    /**
     * 按比例计算的最小图最小尺寸
     */
    private static final int MID_LOW_SIZE = 224;

    /**
     * 图片的尺寸；
     */
    class ImageSize {
        /**
         * A mutable width and height in pixels. fitImageSize changes the object it receives and
         * returns that same object.
         */
        float width;
        float height;
    }

    /**
     * 根据图片宽高比，把显示尺寸限制在最小尺寸与最大宽高之间
     */
    ImageSize fitImageSize(ImageSize bitSize) {
        // Clamps a box by its width-to-height ratio in three cases: tall (below 0.5), wide (above
        // 2) and the rest. The examples below use limits of 720 wide and 768 high.
        float wRet = bitSize.width;
        float hRet = bitSize.height;
        //原bitsize 为真实的宽高
        float rate = Float.valueOf(bitSize.width / bitSize.height);

        // Tall: 200x1000 has ratio 0.2 and its height exceeds 768, so it becomes 768 high and 768
        // * 0.5 = 384 wide. 50x120 is under 150 high and becomes 150 wide by 224 high. 100x500
        // keeps height 500, but its width is under 150, so the check below resets it to 150 by
        // 224.
        if (rate < 0.5) {
            if (bitSize.height > maxImageHeight) {
                hRet = maxImageHeight;
                wRet = hRet * 0.5F;
                if (wRet < MID_SIZE) {
                    wRet = MID_SIZE;
                }
            } else if (bitSize.height < MID_SIZE) {
                hRet = MID_LOW_SIZE;
                wRet = MID_SIZE;
            } else {
                hRet = bitSize.height;
            }
            // Final guard for tall boxes: any width still under 150 forces the 150 by 224 box.
            if (wRet < MID_SIZE) {
                wRet = MID_SIZE;
                hRet = MID_LOW_SIZE;
            }


        } else if (rate > 2) {
            // Wide: 1000x100 is wider than 720, so it becomes 720 wide and 360 high. 100x40 (ratio
            // 2.5) is under 150 wide and becomes 224 wide by 150 high.
            if (bitSize.width > maxImageWidth) {
                wRet = maxImageWidth;
                hRet = wRet / 2;
                if (hRet < MID_SIZE) {
                    hRet = MID_SIZE;
                }
            } else if (bitSize.width < MID_SIZE) {
                hRet = MID_SIZE;
                wRet = MID_LOW_SIZE;
            } else {
                // In the middle width range the original width is kept and the height is copied as
                // is; the check below handles a height under 150.
                hRet = bitSize.height;
            }
            if (hRet < MID_SIZE) {
                wRet = MID_SIZE;
                hRet = MID_LOW_SIZE;
            }
        } else {

            // Otherwise each side is clamped on its own to between 150 and the screen maximum, so
            // the ratio can change. 800x600 becomes 720x600, and 100x120 becomes 150x150.
            if (bitSize.width > maxImageWidth) {
                wRet = maxImageWidth;

            } else if (bitSize.width < MID_SIZE) {
                wRet = MID_SIZE;
            }
            if (bitSize.height > maxImageHeight) {
                hRet = maxImageHeight;
            } else if (bitSize.height < MID_SIZE) {
                hRet = MID_SIZE;
            }
        }

        // The results are written back into the argument, so the caller's object and the returned
        // one are the same.
        bitSize.height = hRet;
        bitSize.width = wRet;
        return bitSize;

    }

    // 根据语音时长设置语音条宽度
    private void setVoiceBarWidth(int length, RelativeLayout voiceLayout) {
        // The cast requires the voice layout's parent to be an AutoRelativeLayout; the width is
        // then set directly on its params.
        AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) voiceLayout.getLayoutParams();
        int minW = ScreenUtil.dp2px(context, 60);
        int wid = ScreenUtil.dp2px(context, 2);

        // The bar is 60 dp plus 2 dp per second for lengths 3 to 60. A 10-second clip gives 80 dp,
        // and a 60-second clip gives 180 dp, matching the fixed 180 dp used above 60. Lengths of 2
        // or less stay at 60 dp.
        if (length > 2) {
            if (length <= 60) {
                minW = minW + length * wid;
            } else {
                minW = ScreenUtil.dp2px(context, 180);
            }
        }
        lp.width = minW;
        voiceLayout.setLayoutParams(lp);
    }

    /**
     * 失败消息重新发送
     */
    private void resendMessage(EMMessage message, int position) {
        // The failed message is reset to CREATE and sent again through the chat manager.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The reload and scroll bring the row back into view so its status widgets reflect the new
        // send.
        refreshAndScrollTo(position);
    }

    /**
     * Views of the sent encounter card. Besides the avatar, it has two header images, a cover, the
     * age, height and distance labels with one divider, and sendingProgress for the status switch.
     */
    class SentPairHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        SimpleDraweeView myHeader;
        SimpleDraweeView heHeader;
        SimpleDraweeView cover;
        TextView ageText;
        TextView heightText;
        TextView distanceText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ProgressBar sendingProgress;
        View divider;

        public SentPairHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) view.findViewById(R.id.iv_userhead);
            myHeader = (SimpleDraweeView) view.findViewById(R.id.smv_my_header);
            heHeader = (SimpleDraweeView) view.findViewById(R.id.smv_he_header);
            cover = (SimpleDraweeView) view.findViewById(R.id.smv_cover);
            ageText = (TextView) view.findViewById(R.id.tv_age);
            heightText = (TextView) view.findViewById(R.id.tv_height);
            distanceText = (TextView) view.findViewById(R.id.tv_distance);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            divider = view.findViewById(R.id.line1);


        }
    }

    /**
     * Views of the received encounter card. It has no status, ack or progress views because
     * incoming cards show no send state.
     */
    class ReceivedPairHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        SimpleDraweeView myHeader;
        SimpleDraweeView heHeader;
        SimpleDraweeView cover;
        TextView ageText;
        View divider;
        TextView heightText;
        TextView distanceText;

        public ReceivedPairHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) view.findViewById(R.id.iv_userhead);
            myHeader = (SimpleDraweeView) view.findViewById(R.id.smv_my_header);
            heHeader = (SimpleDraweeView) view.findViewById(R.id.smv_he_header);
            cover = (SimpleDraweeView) view.findViewById(R.id.smv_cover);
            ageText = (TextView) view.findViewById(R.id.tv_age);
            divider = view.findViewById(R.id.line1);
            heightText = (TextView) view.findViewById(R.id.tv_height);
            distanceText = (TextView) view.findViewById(R.id.tv_distance);
        }
    }

    /**
     * Views of the sent greeting card, including the status icon and the ack and delivered labels
     * that the status switch toggles. divider sits next to age and divider2 next to height and
     * distance.
     */
    class SentGreetHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        SimpleDraweeView picture;
        SimpleDraweeView cover;
        TextView ageText;
        TextView heightText;
        TextView distanceText;
        TextView contentText;
        ProgressBar progressBar;
        TextView percentText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        View divider2;
        View divider;


        SentGreetHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_send_Picture);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.smv_cover);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            heightText = (TextView) itemView.findViewById(R.id.tv_height);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            divider2 = itemView.findViewById(R.id.line2);
            divider = itemView.findViewById(R.id.line1);

        }
    }

    /**
     * Views of the received greeting card. Its picture id is iv_receive_Picture, while the sent
     * card uses iv_send_Picture.
     */
    class ReceivedGreetHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        SimpleDraweeView picture;
        SimpleDraweeView cover;
        TextView ageText;
        TextView heightText;
        TextView distanceText;
        TextView contentText;
        ProgressBar progressBar;
        TextView percentText;
        View divider2;

        ReceivedGreetHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_receive_Picture);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.smv_cover);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            heightText = (TextView) itemView.findViewById(R.id.tv_height);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
            divider2 = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * Views of the sent file row. It holds both a file container and a GIF container, and binding
     * shows exactly one of them.
     */
    static class SentFileHolder extends RecyclerView.ViewHolder {

        TextView timestamp;
        SimpleDraweeView userHead;
        LinearLayout fileContainer;
        TextView fileName;
        TextView fileSize;
        TextView fileState;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ProgressBar progress;
        TextView percentText;
        LinearLayout gifContainer;
        SimpleDraweeView gifView;

        public SentFileHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
            gifContainer = (LinearLayout) itemView.findViewById(R.id.fl_gif);
            gifView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Views of the received file row. The GIF view itself, with no separate container, is shown or
     * hidden against the file container.
     */
    static class ReceivedFileHolder extends RecyclerView.ViewHolder {

        TextView timestamp;
        TextView receiveName;
        SimpleDraweeView userHead;
        LinearLayout fileContainer;
        TextView fileName;
        TextView fileSize;
        TextView fileState;
        ProgressBar progress;
        SimpleDraweeView gifView;

        public ReceivedFileHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            gifView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Views of the sent video row, including percentText for upload progress and the ack and
     * delivered labels.
     */
    static class SentVideoHolder extends RecyclerView.ViewHolder {

        TextView timestamp;
        SimpleDraweeView userHead;
        ImageView contentImage;
        TextView sizeText;
        TextView lengthText;
        ImageView statusButton;
        ProgressBar progress;
        TextView percentText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;

        public SentVideoHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Views of the received video row. It has no progress or status views.
     */
    static class ReceivedVideoHolder extends RecyclerView.ViewHolder {
        TextView receiveName;
        TextView timestamp;
        SimpleDraweeView userHead;
        ImageView contentImage;
        TextView sizeText;
        TextView lengthText;
        ImageView statusButton;

        public ReceivedVideoHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);


        }
    }

    /**
     * Views of the sent voice row. voiceLayout is the bar that setVoiceBarWidth resizes.
     */
    static class SentVoiceHolder extends RecyclerView.ViewHolder {

        TextView timestamp;
        SimpleDraweeView userHead;
        RelativeLayout voiceLayout;
        ImageView voiceIcon;
        TextView lengthText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ProgressBar progress;

        public SentVoiceHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            lengthText = (TextView) itemView.findViewById(R.id.tv_length);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);


        }
    }

    /**
     * Views of the received voice row. unreadIcon is the dot shown until the clip has been
     * listened to.
     */
    static class ReceivedVoiceHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        TextView receiveName;
        SimpleDraweeView userHead;
        RelativeLayout voiceLayout;
        ImageView voiceIcon;
        TextView lengthText;
        ImageView unreadIcon;
        ProgressBar progress;

        public ReceivedVoiceHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            lengthText = (TextView) itemView.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);


        }
    }

    /**
     * Views of the sent location row, with the status icon, spinner and the ack and delivered
     * labels.
     */
    static class SentLocationHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView locationText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ProgressBar progress;
        RelativeLayout locationLayout;

        public SentLocationHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);


        }
    }

    /**
     * Views of the received location row: the nickname, address and the tappable location layout.
     */
    static class ReceivedLocationHolder extends RecyclerView.ViewHolder {

        TextView receiveName;
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView locationText;
        RelativeLayout locationLayout;

        public ReceivedLocationHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);


        }
    }

    /**
     * Views of the sent picture row. pictureLayout wraps pictureImage and is resized or aligned
     * depending on the source found.
     */
    static class SentPictureHolder extends RecyclerView.ViewHolder {

        LinearLayout containerLayout;
        TextView timestamp;
        SimpleDraweeView headImage;
        LinearLayout pictureLayout;
        SimpleDraweeView pictureImage;
        ProgressBar progress;
        TextView percentText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;

        public SentPictureHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_sent_message);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_picture_head);
            pictureLayout = (LinearLayout) itemView.findViewById(R.id.rl_picture);
            pictureImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_sendPicture);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);


        }
    }

    /**
     * Views of the received picture row. progress is tagged with the row position during binding.
     */
    static class ReceivedPictureHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        TextView receiveName;
        SimpleDraweeView userHead;
        SimpleDraweeView pictureImage;
        ProgressBar progress;
        TextView percentText;

        public ReceivedPictureHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            pictureImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_receive_Picture);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }


    static class EmptyHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView avatar;
        TextView contentText;

        protected EmptyHolder() {
            super(null);
        }
    }

    /**
     * Views shared by sent voice and video call rows. Only the read label is bound.
     */
    static class SentCallHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView contentText;
        ImageView statusIcon;
        TextView ackText;

        public SentCallHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Views shared by received voice and video call rows: the timestamp, avatar and text.
     */
    static class ReceivedCallHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView contentText;

        public ReceivedCallHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Views of the sent text row. The status icon, spinner and both labels are driven by the send
     * status.
     */
    static class SentTextHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView contentText;
        ImageView statusIcon;
        TextView ackText;
        TextView deliveredText;
        ProgressBar progress;

        public SentTextHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }


    /**
     * Views of the group notice row: only a timestamp and the notice text.
     */
    static class GroupNoticeHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        TextView noticeText;

        public GroupNoticeHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            noticeText = (TextView) itemView.findViewById(R.id.tv_group_notice);


        }
    }


    /**
     * Views of the received text row. messageContainer receives the first-row top padding.
     */
    static class ReceivedTextHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        SimpleDraweeView userHead;
        TextView receiveName;
        TextView contentText;
        RelativeLayout rowPicture;
        LinearLayout messageContainer;

        public ReceivedTextHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            rowPicture = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
            messageContainer = (LinearLayout) itemView.findViewById(R.id.ll_received_message);
        }
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the adapter. The reload, scroll-to-bottom and scroll-to-position messages are handled there
     * one at a time, in the order they were queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reload: take a new snapshot, clear and rebuild imageUrls, mark the conversation
                // read and tell the RecyclerView to rebind every row.
                case 0:
                    try {
                        List<EMMessage> all = conversation.getAllMessages();
                        // Copying into an array fixes the row set until the next reload, so
                        // binding never sees the conversation list change mid-layout.
                        messages = all.toArray(new EMMessage[all.size()]);
                        imageUrls.clear();
                        // Every reload marks all messages read, so the conversation's unread count
                        // is cleared while this screen refreshes.
                        conversation.markAllMessagesAsRead();
                        // Rebinding happens on a later layout pass, after this method returns. By
                        // then the loop below has rebuilt imageUrls for the click handlers.
                        notifyDataSetChanged();
                        for (int i = 0; i < messages.length; i++) {
                            // 收集图片地址，用于大图浏览
                            EMMessage item = messages[i];
                            EMMessage.Type messageType = item.getType();
                            EMMessage.Direct messageDirect = item.direct();

                            // The rules for adding URLs must match what the click handlers look
                            // up. Received pictures add the thumbnail URL. Sent pictures add the
                            // local path when the file exists and the derived thumbnail path
                            // otherwise.
                            if (messageType == EMMessage.Type.IMAGE) {
                                final EMImageMessageBody body = (EMImageMessageBody) item.getBody();
                                if (messageDirect == EMMessage.Direct.RECEIVE) {
                                    imageUrls.add(body.getThumbnailUrl());
                                    DebugLog.logDebugMessage("remote image====>" + body.getThumbnailUrl());

                                } else {
                                    if (body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()) {
                                        imageUrls.add(body.getLocalUrl());
                                    } else {
                                        imageUrls.add(ImageUtils2.getThumbPath(body.getLocalUrl()));
                                    }

                                }

                            } else if (messageType == EMMessage.Type.FILE) {
                                final EMFileMessageBody body = (EMFileMessageBody) item.getBody();
                                // Only file names ending in upper-case .GIF are added, as the
                                // local path when the file exists and the remote URL otherwise.
                                // The list order follows the message order.
                                if (body.getFileName().endsWith(".GIF")) {
                                    if (new File(body.getLocalUrl()).exists()) {
                                        imageUrls.add(body.getLocalUrl());
                                    } else {
                                        imageUrls.add(body.getRemoteUrl());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Scroll to the last row. This works only when the host is a ChatActivity and the
                // snapshot is not empty.
                case 1:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            if (messages.length > 0) {
                                layoutManager.scrollToPosition(messages.length - 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Scroll to the index carried in arg1, for resendMessage and delete. Failures such
                // as a missing layout manager are printed.
                case 2:
                    try {
                        int position = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            layoutManager.scrollToPosition(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Tap handler for location rows. It holds the LatLng and address captured at bind time.
     */
    class LocationClickListener implements View.OnClickListener {
        LatLng latLng;
        String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Taps for which ScreenUtil.isFastClick() returns true are ignored. Otherwise the map
            // activity opens with the LatLng's fields a and b under latitude and longitude, the
            // address, and open_from_chat_histore set to true.
            if (!ScreenUtil.isFastClick()) {
                Intent intent = new Intent(context, BaiduMapActivity.class);
                intent.putExtra("latitude", latLng.a);
                intent.putExtra("longitude", latLng.b);
                intent.putExtra("address", address);
                intent.putExtra("open_from_chat_histore", true);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Replaces any earlier listener. Pass null to stop avatar long-presses from reporting senders.
     */
    public void setUserClickListener(OnAvatarLongClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Called by bindAvatar's long-press outside one-to-one chats, with the message's sender id and
     * the nickname from its from attribute.
     */
    public interface OnAvatarLongClickListener {
        void onClick(String username, String nick);

    }

}
