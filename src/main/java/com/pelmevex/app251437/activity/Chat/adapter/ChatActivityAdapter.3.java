package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.util.ChannelUtil;
import com.qianfan.qfim.core.ImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int ITEM_TYPE_2 = 2;

    public static final int ITEM_TYPE_9 = 9;

    public static final int ITEM_TYPE_10 = 10;

    public static final int ITEM_TYPE_16 = 16;

    public static final int ITEM_TYPE_27 = 27;

    public static final int ITEM_TYPE_3 = 3;

    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_6 = 6;

    public static final int ITEM_TYPE_35 = 35;
    public static final int ITEM_TYPE_36 = 36;


    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();

    /**
     * Hashtable synchronizes each call, so timers can be added or removed from threads other than
     * the main one.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> primaryStrings = new ArrayList<>();
    public final List<String> secondaryStrings = new ArrayList<>();
    public final Drawable placeholderDrawable = ContextHolder.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * A fully transparent placeholder lets the say-hi pictures show nothing until loaded. The
     * failure icon shows on error.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    public final ClipboardManager clipboardManager;
    public Custom2btnDialog confirmDialog;
    public String currentUid;

    public boolean isSelectMode;
    public List<QfMessage> messages2 = new ArrayList<>();
    public final Activity activity;//上下文
    public final LayoutInflater inflater;
    public final ImManager.SendCallback messageCallback;
    public final String myName;
    public final String avatarUrl;
    public final String avatarUrl2;

    public final String avatarUrl3;
    public final Handler mainHandler;
    public final String chatId;
    public final String chatId2;
    public final QfConversation conversation;
    public ProgressDialog progressDialog;
    public int currentPosition;

    /**
     * Width and height are floats so scaling keeps fractions until the final int cast for the
     * layout params.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder { // 收图片
        public ImageView avatar;
        public TextView nameText;
        public ProgressBar progressBar;
        public ImageView pictureImage;
        public TextView percentText;
        public TextView timeText;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.timestamp);
            nameText = view.findViewById(R.id.tv_receive_name);
            avatar = view.findViewById(R.id.iv_userhead);
            pictureImage = view.findViewById(R.id.iv_receive_Picture);
            progressBar = view.findViewById(R.id.progressBar);
            percentText = view.findViewById(R.id.percentage);
        }
    }

    public static class GroupHintViewHolder extends RecyclerView.ViewHolder {//群通知
        public TextView noticeText;
        public TextView timeText;

        public GroupHintViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.timestamp);
            noticeText = view.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * The whole bind is wrapped in a try. A ViewHolder of the wrong class or a failed view access
     * is only logged, and the row stays partly bound.
     */
    public final void bindCardMessage2(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        try {
            String url = "";
            SentGiftViewHolder sentGiftViewHolder = (SentGiftViewHolder) viewHolder;
            bindTime(sentGiftViewHolder.timeText, position);
            bindSelfAvatar(sentGiftViewHolder.avatarImage);
            bindSendProgress(position, sentGiftViewHolder.progressBar, sentGiftViewHolder.statusImage);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            // A malformed field stops parsing; the values read before it are still shown
            try {
                // Every field defaults to an empty string, so an absent key leaves that text empty
                // rather than stale.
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
            imageloader.ImageLoader.INSTANCE.loadImage(sentGiftViewHolder.pictureImage, icon, imageloader.ImageOptions.Companion.builder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
            sentGiftViewHolder.giftNameText.setText(title);
            sentGiftViewHolder.giftHotText.setText(desc);
            sentGiftViewHolder.giftValueText.setText(right);
            // An empty bottom text hides both the label and its separator line, so recycled rows
            // do not keep the previous card's footer.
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
                    ChannelUtil.openUrl(getAppContext(), linkUrl, false);
                }
            });
            sentGiftViewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long click passes a null url and type 2 for this card row.
                    forwardOpenDialog(ChatActivityAdapter.this, sentGiftViewHolder.pictureLayout, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSayHiReceived(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        ReceivedCmdGreetViewHolder receivedCmdGreetViewHolder = (ReceivedCmdGreetViewHolder) viewHolder;
        try {
            bindTime(receivedCmdGreetViewHolder.timestampText, position);
            bindAvatar(qfMessage, receivedCmdGreetViewHolder.userHeadImage);
            JSONObject jSONObjectExt = qfMessage.getJsonObjectExt("sayHi");
            qfMessage.getStringExt("from_nickname");
            String image = "";
            String msg;
            String redirectUrl;
            // If there is no "sayHi" ext, the row still binds with empty text and no redirect. If
            // "age", "distance", "height", "image" or "msg" is missing, getString throws and the
            // outer catch stops binding, so any later steps do not run.
            if (jSONObjectExt != null) {
                jSONObjectExt.getString("age");
                jSONObjectExt.getString("distance");
                jSONObjectExt.getString("height");
                image = jSONObjectExt.getString("image");
                msg = jSONObjectExt.getString("msg");
                // "redirect_url" is optional; its absence means the click opens a profile instead
                // of a link.
                redirectUrl = jSONObjectExt.has("redirect_url")
                        ? jSONObjectExt.getString("redirect_url")
                        : "";
                // Nulls are replaced by empty strings so the image formatter and setText always
                // get a string.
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
            imageloader.ImageLoader.INSTANCE.loadImage(receivedCmdGreetViewHolder.pictureImage, imageurl.ImageUrlUtils.format(image), imageloader.ImageOptions.Companion.builder().placeholder(transparentDrawable).errorRes(R.mipmap.icon_pai_friend_failure).build());
            final String targetUrl = redirectUrl;
            receivedCmdGreetViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no redirect url, a click opens the other user's profile, tagged
                        // with enter_type "enter_jiayou". With a url, the link is opened through
                        // ChannelUtil.
                        if (StringUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ChannelUtil.openUrl(getAppContext(), targetUrl, false);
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
            // The row position is kept as a tag on the progress bar for later lookup.
            receivedCmdGreetViewHolder.progressBar.setTag(Integer.valueOf(position));
            receivedCmdGreetViewHolder.contentText.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPendingMessage() {
        // A refresh (what 0 means) that is already queued is not queued twice, so bursts of calls
        // collapse into one refresh.
        if (this.uiHandler.hasMessages(0)) {
            return;
        }
        this.uiHandler.sendMessage(this.uiHandler.obtainMessage(0));
    }

    public void sendMessageWithArg(int arg1) {
        // The refresh (what 0) is queued before what 2, so the handler processes them in that
        // order. arg1 carries the adapter position that what 2 acts on.
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message message = uiHandler.obtainMessage(2);
        message.arg1 = arg1;
        uiHandler.sendMessage(message);
    }

    public final void bindSayHiSent(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        SayHiSentViewHolder sayHiSentViewHolder = (SayHiSentViewHolder) viewHolder;
        try {
            bindTime(sayHiSentViewHolder.timestampText, position);
            // The sent variant also shows send progress and the ack and delivered labels, which
            // the received variant does not bind.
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
            // The sender's own avatar comes from avatarUrl3, not from the message. The "" prefix
            // keeps Uri.parse from receiving null.
            AvatarLoader.INSTANCE.loadAvatar(sayHiSentViewHolder.userHeadImage, Uri.parse("" + avatarUrl3));
            imageloader.ImageLoader.INSTANCE.loadImage(sayHiSentViewHolder.pictureImage, imageurl.ImageUrlUtils.format(image), imageloader.ImageOptions.Companion.builder().placeholder(transparentDrawable).errorRes(R.mipmap.icon_pai_friend_failure).build());
            final String targetUrl = redirectUrl;
            sayHiSentViewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // On the sent side, an empty redirect opens the current user's own
                        // profile, using the uid from UserManager.
                        if (StringUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", account.UserManager.getInstance().getUid() + "");
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            ChannelUtil.openUrl(getAppContext(), targetUrl, false);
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
                    intent.putExtra("uid", account.UserManager.getInstance().getUid() + "");
                    getAppContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This debounces refreshes. Pending messages 0 and 1 are dropped and posted again 50 ms later,
     * so repeated calls inside 50 ms give one run of each.
     */
    public void resetHandlerMessages() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0, 50);
        uiHandler.sendEmptyMessageDelayed(1, 50);
    }

    public final void bindGroupNotice(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        try {
            GroupHintViewHolder groupHintViewHolder = (GroupHintViewHolder) viewHolder;
            bindTime(groupHintViewHolder.timeText, position);
            // The notice text is the raw message content. Only the time is formatted.
            groupHintViewHolder.noticeText.setText(qfMessage.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This only works while isSelectMode is true. It removes a tip entry by building a probe
     * message with only the "meet_tips" ext, so both contains and remove depend on QfMessage
     * equality matching that probe.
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

    public final void bindImageMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage qfMessage) {
        ReceivedPictureViewHolder receivedPictureViewHolder = (ReceivedPictureViewHolder) viewHolder;
        try {
            bindTime(receivedPictureViewHolder.timeText, position);
            bindAvatar(qfMessage, receivedPictureViewHolder.avatar);
            bindSenderName(qfMessage, receivedPictureViewHolder.nameText);
            // The position is stored as the progress bar tag so later progress updates can match
            // the row.
            receivedPictureViewHolder.progressBar.setTag(Integer.valueOf(position));
            String cover;
            String url;
            int width;
            int height;
            // Only ITEM_TYPE_3 rows carry a QfImageMessageContent. Every other row reads a
            // ServicePushImageEntity parsed from the "showData" JSON string, and its icon serves
            // as both cover and full url.
            if (this.getItemViewType(position) == ITEM_TYPE_3) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) qfMessage.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                cover = imageMessageContent.getCover();
                url = imageMessageContent.getUrl();
                // If there is no cover, the full image url is loaded as the thumbnail instead.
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
            // The raw width and height go through scaleSize before use. The float result is cast
            // to int, so fractions are truncated. For example, 120.9 becomes 120 px.
            defImageSize = scaleSize(defImageSize);
            android.widget.RelativeLayout.LayoutParams imgParams = new android.widget.RelativeLayout.LayoutParams((int) defImageSize.width, (int) defImageSize.height);
            receivedPictureViewHolder.pictureImage.setLayoutParams(imgParams);
            // Prefixing with "" turns a null cover into the text "null", so Uri.parse never gets
            // null.
            Uri parse = Uri.parse("" + cover);
            imageloader.ImageLoader.INSTANCE.loadImageUri(receivedPictureViewHolder.pictureImage, parse, imageloader.ImageOptions.Companion.builder().roundCorners(3).placeholder(placeholderDrawable).errorRes(R.color.color_c3c3c3).build());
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
                    // Urls containing "bigface" get the bubble menu instead of the dialog. Type 3
                    // tells both handlers the row kind.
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

    public final void sendMessageByType(QfMessage qfMessage, int position) {
        // The status is set to 1 before the send call, so a rebind right after this shows the
        // sending state. Types other than 1 to 5 are never passed to ImManager, but the refresh
        // below still runs.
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
        // This runs for every type, so the row at this position is refreshed and handled even when
        // no send was started.
        sendMessageWithArg(position);
    }
}
