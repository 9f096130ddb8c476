package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app251437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app251437.util.SmileUtils;
import com.pelmevex.app251437.util.ChannelUtil;
import com.qianfan.qfim.core.ImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarUtil;
import com.qianfanyun.base.util.SpanUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.AppContextUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.ResourceUtil;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import messagelimit.MessageLimitUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for a chat screen; each bind method casts the holder to the one view-holder
 * class it expects, so a bind method must only be called for the view type whose holder it was
 * created with.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public static final int ITEM_TYPE_16 = 16;

    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;

    public static final int ITEM_TYPE_22 = 22;
    public static final int ITEM_TYPE_27 = 27;

    public static final int ITEM_TYPE_30 = 30;
    public static final int ITEM_TYPE_31 = 31;
    public static final int ITEM_TYPE_32 = 32;
    public static final int ITEM_TYPE_33 = 33;
    public static final int ITEM_TYPE_34 = 34;

    public static final int ITEM_TYPE_35 = 35;
    public static final int ITEM_TYPE_36 = 36;
    public static final int ITEM_TYPE_37 = 37;

    public static Context appContext;
    public final LayoutInflater inflater;
    public final Activity activity;
    public final String chatId;
    public final String chatId2;
    public String chatId3;
    public final String avatarUrl;
    public final String avatarUrl3;
    public final String avatarUrl2;
    public final Handler mainHandler;

    public String currentUid;
    public boolean isSelectMode;
    public Custom2btnDialog confirmDialog;

    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<String>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();
    public final Drawable placeholderDrawable = AppContextUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);

    public final ClipboardManager clipboardManager;
    public ProgressDialog progressDialog;
    public final ImManager.MessageCallback messageCallback;
    public final float baseSize;

    // 接收的名片消息
    public static class b3_2 extends RecyclerView.ViewHolder {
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
        try {
            // The cast throws ClassCastException if the holder belongs to another view type; the
            // outer catch swallows it and the row is left showing whatever the recycled holder
            // last held.
            final b3_2 holder = (b3_2) holder1;
            bindTime(holder.timeText, position);
            bindAvatar(message, holder.avatar);
            bindSenderName(message, holder.nameText);
            try {
                // When "shareInfo" is absent, the text, image and click listener are not reset, so
                // a recycled holder keeps the previous card's content and link.
                if (message.containsKey("shareInfo")){
                    JSONObject jsonObject=  message.getJsonObjectExt("shareInfo");

                    // A null extension object leaves the row unbound in the same way as a missing
                    // key.
                    if (jsonObject != null){
                        String title = "";
                        if (jsonObject.has("shareTitle")) {
                            title = jsonObject.getString("shareTitle");
                        }
                        String shareImageURL = "";
                        if (jsonObject.has("shareImageURL")) {
                            shareImageURL = jsonObject.getString("shareImageURL");
                        }
                        // A missing "is_user" counts as 1, so a card without the flag is shown as
                        // a personal card; any other value, including 0, shows the company label.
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
                        // An empty or missing image URL falls back to the launcher icon instead of
                        // loading an empty address.
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageLoader.INSTANCE.loadUrl(holder.avatarImage, shareImageURL, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(holder.avatarImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        // The link is copied into an effectively final local so the anonymous
                        // listener can capture it; an empty link is still passed to openLink on
                        // tap.
                        String finalLink = link;
                        holder.cardRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChannelUtil.openLink(getAppContext(), finalLink, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long-click listener is set even when the card data could not be read, so
            // forwarding stays available for every card row.
            holder.cardRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 2 is the type code passed with a share card to the forward dialog; the video
                    // row passes 4.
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
        try {
            // This holder type is also cast-checked only at runtime; the outer catch hides a
            // mismatch.
            final SentShareCardViewHolder holder = (SentShareCardViewHolder) holder1;
            bindTime(holder.timeText, position);
            bindSelfAvatar(holder.avatarImage);
            // The progress bar and status image are updated before the card body, so the send
            // state shows even if parsing the card fails afterwards.
            bindSendProgress( position, holder.progressBar, holder.statusImage);
            try {
                if (message.containsKey("shareInfo")){
                    JSONObject jsonObject=  message.getJsonObjectExt("shareInfo");
                    // Unlike the received card, there is no null check on jsonObject here; a null
                    // extension throws NullPointerException, which the outer catch absorbs, and
                    // the long-click listener below is then never set for this bind.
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
                    // The same empty-URL fallback to the launcher icon as the received card.
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        ImageLoader.INSTANCE.loadUrl(holder.pictureAvatar, shareImageURL, ImageOptions.Companion.builder().error(
                                R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(holder.pictureAvatar, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(
                                R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    String finalLink = link;
                    holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChannelUtil.openLink(getAppContext(), finalLink, false);
                        }
                    });
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set after the inner try so a JSONException while reading fields still leaves the row
            // forwardable.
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
        // This method has no try/catch, so a cast failure or parse error propagates to the
        // RecyclerView caller.
        final PushTemplateViewHolder holder = (PushTemplateViewHolder) holder1;
        bindTime(holder.timestampText, position);

        // If "showData" is missing or not valid JSON, the entity can be null or parsing can throw,
        // and the following getters then fail.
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
            // The top margin depends on the list's visibility, so this must run after the list
            // visibility is decided above.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
            if (holder.templateList.getVisibility() == View.GONE) {
                // With no template list above it, the text sits flush at the top; otherwise it
                // gets the dimension-based gap.
                params.topMargin = 0;
            } else {
                params.topMargin = DensityUtil.dp2px(appContext, ResourceUtil.getDimen(R.dimen.template_content_margin_top));
            }
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        //  更多详情（跳转链接）
        if (!TextUtils.isEmpty(servicePushTemplateEntity.getUrl())) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            // The click listener is only set, never cleared, in the no-URL branch, so a recycled
            // holder can keep a listener from an earlier message.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.openLink(getAppContext(), servicePushTemplateEntity.getUrl(), false);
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
        try {
            d3_2 holder = (d3_2) holder1;

            bindTime(holder.timeText, position);
            bindAvatar(message, holder.avatarImage);
            bindSenderName(message, holder.nameText);

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String text = "";
            // View type 0 reads the plain text content; any other type that reaches here is
            // treated as a service push and its text is parsed from "showData".
            if (getItemViewType(position) == 0) {
                // A content object that is not text content leaves the text empty instead of
                // throwing.
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    text = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }
            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                text = servicePushTextEntity.getContent();
            }

            // Limited messages show the "limitedStr" extension, or a fixed fallback when it is
            // empty, instead of the real text.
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
                // The extension key is spelled "redirct", and the entity getters use redirect_name
                // and redirct_url; these must match the sender's spelling.
                JSONArray jsonArray = message.getJsonArrayExt("redirct");
                try {
                    if (jsonArray != null) {
                        List<ChatAdminDirectEntity> list = JSON.parseArray(jsonArray.toString(), ChatAdminDirectEntity.class);
                        //字符串查找方式加跳转
                        for (ChatAdminDirectEntity entity : list) {
                            SpanUtil.addLinkSpan(appContext, holder.contentText,
                                    spannable, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // BufferType.SPANNABLE keeps the link and emoji spans on the displayed text.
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
        try {
            n3_2 holder = (n3_2) holder1;

            bindTime(holder.timeText, position);
            bindSelfAvatar(holder.avatarImage);
            bindTimeAndName(holder.ackText, holder.deliveredText, message);
            bindSendProgress(position, holder.progressBar, holder.failImage);

            SpannableStringBuilder spannable;
            // This cast assumes sent text rows always carry text content; any other content throws
            // and is swallowed by the outer catch.
            String txt = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            // matches() needs the whole text to match the resource pattern, but replace() treats
            // the same resource as a literal, so these branches rely on the resource being read
            // both ways.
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
                // The limited-message check only runs when none of the placeholder patterns above
                // matched.
                if (MessageLimitUtil.isLimited(message)) {
                    String text2 = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(text2)) {
                        text2 = "暂不支持此类型消息";
                    }
                    spannable = SmileUtils.getSmiledText(appContext, text2);
                } else {
                    // Sent text uses a different link color from received text.
                    spannable = SmileUtils.getSmiledText(appContext, txt, holder.contentText, R.color.color_b0edff);
                }
            }
            holder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            showCopyPopup(message, holder.contentText, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTime(TextView textView, int position) {
        bindTimeText(textView, position);
    }

    public final void bindAvatar(QfMessage message, ImageView imageView) {
        String avatarUrl = message.getStringExt("from_avatar");
        // The adapter-wide avatar URL, when set, takes priority over the per-message "from_avatar"
        // for every received row.
        if (!TextUtils.isEmpty(this.avatarUrl)) {
            // The empty-string concatenation turns a null value into the text "null" instead of
            // passing null to Uri.parse.
            AvatarUtil.INSTANCE.loadAvatar(imageView, Uri.parse("" + this.avatarUrl));
        } else {
            AvatarUtil.INSTANCE.loadAvatar(imageView, Uri.parse("" + avatarUrl));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative value opens the sender's personal page; a non-negative value is
                // passed as the service id for the service detail page.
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
                // Chat type 1 skips the avatar long-press; for other types the sender id and
                // nickname go to the item action listener, if one is set.
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uname = message.getStringExt("from_uid");
                    if (ChatActivityAdapter.getItemActionListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getItemActionListener(ChatActivityAdapter.this).onAvatarLongClick(uname, nickname);
                    }
                }
                // Returns true in every case so the long press is consumed and no click fires
                // afterwards.
                return true;
            }
        });
    }

    public final void bindSentVideo(RecyclerView.ViewHolder p_viewHolder, final int position, final QfMessage message) {
        // Despite the method name, this casts to the received video holder and binds the sender's
        // avatar and name.
        final ReceivedVideoViewHolder viewHolder = (ReceivedVideoViewHolder) p_viewHolder;
        bindTime(viewHolder.timestampText, position);
        bindAvatar(message, viewHolder.userHeadImage);
        bindSenderName(message, viewHolder.receiveNameText);
        viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // The forward dialog is anchored to the content image, which is hidden just below,
                // while the press is taken on the cover image.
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
        // A non-positive length or size leaves that label unchanged, so a recycled holder may
        // still show the previous video's values.
        if (length > 0) {
            // The length is truncated to an int before formatting, so 12.9 becomes 12.
            final String time = timeformat.TimeFormatUtil.formatDuration((int) length);
            viewHolder.lengthText.setText("" + time);
        }
        if (size > 0) {
            final String sizeStr = filesize.FileSizeUtil.formatSize(size);
            viewHolder.sizeText.setText(sizeStr);
        }
        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        // A null cover makes Uri.parse throw, and this method has no catch around it.
        uri = Uri.parse(cover);
        ImageLoader.INSTANCE.loadUri(viewHolder.coverImage, uri, ImageOptions.Companion.withPlaceholder(placeholderDrawable).errorDrawable(placeholderDrawable).cornerRadius(3).build());
        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String video_path = url;
                String cover_url = cover;
                //视频 播放
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", video_path);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover_url);
                intent.putExtra("width", vc.getWidth());
                intent.putExtra("height", vc.getHeight());
                intent.putExtra("no_loop", false);
                // The forward action is invoked before the player starts, on every tap of the
                // cover.
                ChatActivityAdapter.forwardMessageAction(ChatActivityAdapter.this, message);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });


    }


    /**
     * Callback for long presses on a sender's avatar; it receives the sender uid and nickname
     * taken from the message extensions.
     */
    public static interface ChatItemListener {

        void onAvatarLongClick(String userId, String nickname);

    }


    public class ImageSize {
        public float width, height;
    }
}
