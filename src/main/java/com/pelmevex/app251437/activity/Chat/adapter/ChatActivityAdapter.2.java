package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app251437.util.ChannelUtil;
import com.qianfan.qfim.core.MessageReporter;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.video.VideoUtils;

import media.MediaSendCallback;
import media.MediaSender;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public static final int ITEM_TYPE_1 = 1;

    public static final int ITEM_TYPE_2 = 2;

    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_2_ALT = 2;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;

    public static final int ITEM_TYPE_16 = 16;

    public static final int ITEM_TYPE_20 = 20;

    public static final int ITEM_TYPE_27 = 27;

    public static final int ITEM_TYPE_35 = 35;
    public static final int ITEM_TYPE_36 = 36;

    public static List<com.qianfanyun.base.wedgit.freecopy.FreeCopyItem> freeCopyItems = new ArrayList<>();
    public final Activity activity;
    public final String chatId;
    public final String chatId2;
    public String chatId3;
    public String currentUid;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public final QfConversation conversation;
    public final LayoutInflater inflater;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public static Context appContext;
    public final float density;
    public final float density2;
    public final float baseSize;
    public final float largeSize;
    public final float minLongSide;

    public final ClipboardManager clipboardManager;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final Handler mainHandler;
    public VoicePlayClickListener voicePlayer = null;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceViewHolders = new HashMap<>();
    public List<QfMessage> messages2 = new ArrayList<>();
    public int lastPosition;
    public boolean isSelectMode;

    public class ImageSize {
        public float width;
        public float height;
    }


    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView timeText;
        public ImageView classifyImage;
        public TextView contentText;
        public LinearLayout classifyLayout;

        public ReceivedClassifyViewHolder(final View view) {
            super(view);
            timeText = view.findViewById(com.pelmevex.app251437.R.id.timestamp);
            avatar = view.findViewById(com.pelmevex.app251437.R.id.iv_userhead);
            classifyImage = view.findViewById(com.pelmevex.app251437.R.id.sdv_classify);
            contentText = view.findViewById(com.pelmevex.app251437.R.id.tv_content);
            classifyLayout = view.findViewById(com.pelmevex.app251437.R.id.row_recv_classify);
        }
    }

    public final void saveVideo(final String videoUrl, String fileNumber, final int position) {
        String downloadDir = storage.StoragePaths.VIDEO_DIR;
        // An existing file at this path is taken as already saved. The method reports success
        // without downloading, so a partial file left by an earlier run would also count as saved.
        File sdFile = new File(downloadDir + fileNumber + ".mp4");
        if (sdFile.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // One progress dialog is created lazily and reused for every later save. The message is
        // reset to 0% each time.
        if (progressDialog == null) {
            progressDialog = dialog.DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中0%");
        download.DownloadManager.getInstance().download(videoUrl, new download.DownloadListener() {
            @Override
            public void onDownloadSuccess(final String filePath) {
                // Download callbacks may arrive off the main thread, so every UI change is posted
                // through the activity's runOnUiThread.
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The file is copied into the gallery only after the download finishes.
                        // The dialog is dismissed in both the success and failure callbacks, and
                        // only if it is still showing.
                        VideoUtils.saveToGallery(ChatActivityAdapter.getAppContext(), filePath, new VideoUtils.SaveCallback() {
                            @Override
                            public void onSuccess() {
                                if (ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this) != null
                                        && ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail() {
                                if (ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this) != null
                                        && ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadFailure(String filePath) {
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this) != null
                                && ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                            ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).dismiss();
                        }
                        Toast.makeText(ChatActivityAdapter.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(final long downloadBytes, final long sumBytes, boolean success) {
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this)
                                .setMessage("正在下载中" + (int) (downloadBytes * 1.0f / sumBytes * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is shown only once the download has actually started, not
                        // when the method is called.
                        ChatActivityAdapter.getProgressDialog(ChatActivityAdapter.this).show();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void refreshMediaMessage(final QfMessage msg, final int position) {
        MediaSender.INSTANCE.sendMedia(msg, new MediaSendCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess(@annotations.NotNull String md5) {
                // On a successful send, the row at the position captured at call time is redrawn.
                // If items were inserted or removed in the meantime, that index can point at a
                // different message.
                notifyItemChanged(position);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(@annotations.NotNull String error) {
            }
        });
    }


    /**
     * This throws IndexOutOfBoundsException when messages2 is empty.
     */
    public QfMessage getFirstMessage() {
        return this.messages2.get(0);
    }

    /**
     * This returns chatId3, which is the only mutable chat id field. hasChatId tests the same
     * field.
     */
    public String getChatId() {
        return this.chatId3;
    }

    public QfConversation getConversation() {
        return this.conversation;
    }

    /** Fits the given width and height into the bubble bounds while keeping the aspect ratio. */
    public ImageSize fitImageSize(ImageSize imageSize) {
        float width = imageSize.width;
        float height = imageSize.height;
        // A zero dimension is replaced with baseSize before the ratio is taken, so neither
        // division below can be by zero. If both are zero, the result is a baseSize square.
        if (width == 0.0f) {
            width = this.baseSize;
        }
        if (height == 0.0f) {
            height = this.baseSize;
        }
        if (width > height) {
            // Width is the long side here. The ratio is at least 1, so dividing by it keeps the
            // height at or below the width. For example, 300x100 gives a ratio of 3, which takes
            // the wide branch.
            float heightScale = width / height;
            // Ratios up to 2:1 get the base width. Anything wider gets the larger width, so very
            // wide images are not drawn as thin strips.
            if (heightScale <= 2.0f) {
                width = this.baseSize;
                height = width / heightScale;
            } else {
                width = this.largeSize;
                height = width / heightScale;
                // The height is clamped to minLongSide, so the aspect ratio is not kept in this
                // branch. A 10:1 image ends up taller than its true proportion.
                if (height < this.minLongSide) {
                    height = this.minLongSide;
                }
            }
        } else {
            // Height is the long side here; square images also land in this branch. Images exactly
            // 2:1 tall take the else branch, because this test is strict while the wide branch
            // uses <= 2.
            float heightScale2 = height / width;
            if (heightScale2 < 2.0f) {
                height = this.baseSize;
                width = height / heightScale2;
            } else {
                // Tall images past 2:1 use density for the height and clamp the width to density2.
                // The final size then no longer follows the image's ratio when the width hits that
                // floor.
                height = this.density;
                width = height / heightScale2;
                if (width < this.density2) {
                    width = this.density2;
                }
            }
        }
        // The passed object is changed in place and also returned. Callers that keep the original
        // size must copy it first.
        imageSize.height = height;
        imageSize.width = width;
        return imageSize;
    }

    public VoicePlayClickListener getVoicePlayer() {
        return voicePlayer;
    }

    public void releaseFreeCopyItems() {
        try {
            // The static list is shared by every adapter instance. Any failure while releasing is
            // caught, and the items stay in the list.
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
        // A null message leaves the name view untouched, including its visibility from an earlier
        // bind.
        if (null == message) {
            return;
        }
        // For chat type 1 the name is hidden. Other types show the from_nickname extra.
        if (message.getChat_type() == 1) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(message.getStringExt("from_nickname"));
        }
    }

    /**
     * The method is synchronized on the adapter and also on the list, so code elsewhere that locks
     * the same list is serialized against the insertion.
     */
    public final synchronized void insertTipsMessage(List<QfMessage> messages) {
        synchronized (messages) {
            try {
                if (isSelectMode) {
                    QfMessage tipsMsg = new QfMessage();
                    tipsMsg.putExt("meet_tips", "tips");
                    // The check relies on QfMessage equality. The old tips entry is removed only
                    // if its equals matches this new instance. Removal runs before the insert, so
                    // that removal can shift lastPosition by one.
                    if (messages.contains(tipsMsg)) {
                        messages.remove(tipsMsg);
                    }
                    // lastPosition must lie in 0..size after the removal. Otherwise add throws,
                    // and the exception is caught and only logged.
                    messages.add(lastPosition, tipsMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public final boolean isSwitchOn() {
        // The switch counts as on only when the provider returns exactly 1.
        return config.ConfigProvider.getInstance().getSwitchState() == 1;
    }
    public final void bindTimeAndName(@Nullable TextView status, @Nullable TextView sender, QfMessage message) {
        this.bindMessageStatus(status, sender, message);
    }

    public boolean hasChatId() {
        return this.chatId3 != null;
    }

    public final void bindClassifyReceive(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            // A holder of the wrong type makes this cast throw. The outer catch logs it and leaves
            // the row unbound.
            final ReceivedClassifyViewHolder classifyHolder = (ChatActivityAdapter.ReceivedClassifyViewHolder) holder;
            bindTime(classifyHolder.timeText, position);
            bindAvatar(message, classifyHolder.avatar);
            try {
                JSONObject classify = null;
                // Every field in classify_info is optional and defaults to an empty string. With
                // no classify_info at all, the text, image and click listener keep whatever an
                // earlier bind set on this recycled holder.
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
                    // An empty image URL falls back to the bundled no-image placeholder instead of
                    // loading an empty URL.
                    if (!TextUtils.isEmpty(photo)) {
                        imageloader.ImageLoader.INSTANCE.loadUrl(classifyHolder.classifyImage, photo, imageloader.ImageOptions.FACTORY.newBuilder()
                                .setLoading(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .setError(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    } else {
                        imageloader.ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage, com.pelmevex.app251437.R.mipmap.bg_classify_noimage, imageloader.ImageOptions.FACTORY.newBuilder()
                                .setLoading(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .setError(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    }
                    // A final copy is needed so the anonymous listener can capture the link. It
                    // may be empty when the key is absent.
                    final String finalLink = link;
                    classifyHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChannelUtil.openUrl(ChatActivityAdapter.getAppContext(), finalLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The long-press listener is set outside the JSON try block, so it is attached even
            // when parsing fails.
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

    public final void openImagePreview(String url, QfMessage message) {
        // getImagePosition is passed through as the start index without checking it against the
        // size of imageUrls.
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

    public final void bindClassifySend(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final SendClassifyViewHolder classifyHolder = (SendClassifyViewHolder) holder;
            bindTime(classifyHolder.timestampText, position);
            bindMyAvatar(classifyHolder.userHeadImage);
            bindTimeAndName(classifyHolder.deliveredText, classifyHolder.ackText, message);
            bindSendProgress(position, classifyHolder.sendingProgress, classifyHolder.statusImage);
            try {
                JSONObject classify = null;
                // Same parsing as the received case. The missing-key fallbacks and stale-holder
                // behaviour are the same.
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
                                .setError(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .setLoading(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    } else {
                        imageloader.ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage, com.pelmevex.app251437.R.mipmap.bg_classify_noimage, imageloader.ImageOptions.FACTORY.newBuilder()
                                .setError(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .setLoading(com.pelmevex.app251437.R.color.color_c3c3c3)
                                .build());
                    }
                    final String finalLink = link;
                    classifyHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChannelUtil.openUrl(ChatActivityAdapter.getAppContext(), finalLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tapping the sender's own avatar opens the current user's profile. The uid comes from
            // UserManager, not from the message.
            classifyHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + user.UserManager.getInstance().getUserId());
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

    public final void bindCardMessage(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            final ReceivedGiftViewHolder giftHolder = (ReceivedGiftViewHolder) holder;
            bindTime(giftHolder.timeText, position);
            bindAvatar(message, giftHolder.avatarImage);
            String cardUrl = "";
            String title = "";
            String memoryDesc = "";
            String duration = "";
            String discount = "";
            String memoryUrl = "";
            int type = 0;
            try {
                // getJsonObjectExt may return null when there is no card extra. The resulting
                // NullPointerException is not a JSONException, so the outer catch ends the whole
                // bind.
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
                // Card type 1 alone shows the buy button. A missing or unparsable type stays 0 and
                // hides it.
                if (cardInfo.has("type")) {
                    type = cardInfo.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the card has no icon, cardUrl stays empty and the loader shows the error colour.
            imageloader.ImageLoader.INSTANCE.loadUrl(giftHolder.cardImage, cardUrl, imageloader.ImageOptions.FACTORY.newBuilder()
                    .setLoading(com.pelmevex.app251437.R.color.color_c3c3c3)
                    .setError(com.pelmevex.app251437.R.color.color_c3c3c3)
                    .build());
            giftHolder.titleText.setText(title);
            giftHolder.giftHotText.setText(memoryDesc);
            giftHolder.giftValueText.setText(discount);
            // An empty bottom text hides both the detail text and its divider line together.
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
                    ChannelUtil.openUrl(ChatActivityAdapter.getAppContext(), finalMemoryUrl, false);
                }
            });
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

    public final void reportMessageRead(QfMessage message) {
        if (message != null) {
            // A read receipt is sent only for chat type 1, and never when the status is already 2.
            if (message.getStatus() != 2 && message.getChat_type() == 1) {
                MessageReporter.INSTANCE.reportRead(message);
            }
        }
    }
}
