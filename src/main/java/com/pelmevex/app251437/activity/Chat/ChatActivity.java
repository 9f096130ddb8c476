/*
 * Runs one Hyphenate chat screen. It opens or creates the local conversation for the id in the
 * intent, shows its messages through ChatMessageAdapter, and sends text, picked images and picked
 * videos through ChatUtils. Swiping down pulls older messages from the local database, 20 at a
 * time. A message listener, registered only between onResume and onPause, refreshes the list when
 * messages for this chat arrive or change state. The photo picker, the video picker and the detail
 * screen report back through request codes 1, 2 and 3.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ChatMessageAdapter;
import com.pelmevex.app251437.activity.Chat.adapter.VoicePlayClickListener;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.UserManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One chat, single ("chatType" 1, the default) or group (2), with the user or group id in "uid",
 * its name in "nickname" and its avatar in "headimagename".
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the open chat's id on create. Because it is static, all instances share it, and it
     * keeps the last opened id after this screen closes.
     */
    public static String toUserUid;
    /** Id of the voice message being played, read by the adapter to animate its row. */
    public String playMsgId;

    private String toChatUsername;
    private String nickname;
    private String headImage;
    private int chatType;
    /**
     * Fetched with the create flag set, so it exists even for a chat with no history. Paging and
     * read-marking both go through it.
     */
    private EMConversation conversation;
    private ChatMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private EditText contentEdit;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        setSlidrCanBack();
        toChatUsername = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        headImage = getIntent().getStringExtra("headimagename");
        // Only 2 means a group. Any other value is treated as a single chat by the conversation
        // type, by getChatType and by the detail screen.
        chatType = getIntent().getIntExtra("chatType", 1);
        toUserUid = toChatUsername;
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), nickname);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        contentEdit = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.rl_detail).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.iv_picture).setOnClickListener(this);
        findViewById(R.id.iv_video).setOnClickListener(this);

        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // Opening the chat counts as reading it, so the unread count drops to zero.
        conversation.markAllMessagesAsRead();
        adapter = new ChatMessageAdapter(this, toChatUsername, UserManager.getInstance().getFaceUrl(), headImage, chatType);
        // The adapter's avatar callback appends an @mention of that member's nickname, followed by
        // a space, to the draft.
        adapter.setUserClickListener(new ChatMessageAdapter.OnAvatarLongClickListener() {
            @Override
            public void onClick(String username, String nick) {
                contentEdit.append("@" + nick + " ");
            }
        });
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreMessages();
            }
        });
        adapter.scheduleRefresh();
    }

    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    /**
     * Uses the oldest message in memory (index 0) as the anchor and asks the database for up to 20
     * older ones. With an empty conversation nothing is loaded, but the spinner is still stopped.
     */
    private void loadMoreMessages() {
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages.size() > 0) {
            List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), 20);
            if (older.size() > 0) {
                // Scrolls to the newest of the loaded block. If 20 come back, that is index 19,
                // which sits just above the message that was on top before, so the view stays
                // where it was.
                adapter.refreshAndScrollTo(older.size() - 1);
            }
        }
        refreshLayout.setRefreshing(false);
    }

    private EMMessage.ChatType getChatType() {
        return chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Trimmed text that ends up empty is not sent, and the draft is cleared only after
                // a send.
                String text = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    ChatUtils.sendTextMessage(text, getChatType(), toChatUsername, nickname, headImage, 0, 0, false);
                    contentEdit.setText("");
                    adapter.scheduleRefresh();
                }
                break;
            case R.id.iv_picture:
                // The shared selection is cleared first, so only images picked in this round come
                // back. The picker allows up to 9.
                MyApplication.getmSeletedImg().clear();
                Intent photoIntent = new Intent(this, PhotoActivity.class);
                photoIntent.putExtra("PHOTO_NUM", 9);
                startActivityForResult(photoIntent, 1);
                break;
            case R.id.iv_video:
                startActivityForResult(new Intent(this, ImageGridActivity.class), 2);
                break;
            case R.id.rl_detail:
                Intent detailIntent;
                // A group opens its detail screen with "eid" and the nickname, a single chat with
                // "uid". Both get the avatar, and both use request code 3.
                if (chatType == 2) {
                    detailIntent = new Intent(this, GroupDetailActivity.class);
                    detailIntent.putExtra("eid", toChatUsername);
                    detailIntent.putExtra("nickname", nickname);
                } else {
                    detailIntent = new Intent(this, ChatDetailActivity.class);
                    detailIntent.putExtra("uid", toChatUsername);
                }
                detailIntent.putExtra("headimg", headImage);
                startActivityForResult(detailIntent, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A cancelled detail screen therefore leaves the chat open,
        // and nothing is refreshed.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Sends one image message per selected path, looping over a copy of the shared list,
            // then empties the selection for the next pick.
            for (String path : new ArrayList<>(MyApplication.getmSeletedImg())) {
                ChatUtils.sendImageMessage(getChatType(), toChatUsername, nickname, headImage, 0, 0, false, path);
            }
            MyApplication.getmSeletedImg().clear();
        } else if (requestCode == 2 && data != null && data.getStringExtra("path") != null) {
            String path = data.getStringExtra("path");
            // Integer division truncates, so a "dur" of 12500 gives 12 seconds, and a missing
            // extra gives 0.
            sendVideo(path, data.getIntExtra("dur", 0) / 1000);
        } else if (requestCode == 3 && chatType == 2) {
            // The group was quit or dissolved.
            finish();
            // Returns here so the refresh below is skipped for a screen that is closing.
            return;
        }
        // Reached after sending images or a video, or after the detail screen returns OK for a
        // single chat.
        adapter.scheduleRefresh();
    }

    /**
     * Writes a JPEG thumbnail at quality 80 into the temp pictures directory, under a name stamped
     * with the current time, then sends the video with that thumbnail path. A failure while
     * building the thumbnail is only printed, and the message is still sent with the path.
     */
    private void sendVideo(String path, int seconds) {
        String thumbPath = AppConfig.tempPicturesDir + "thumb" + System.currentTimeMillis() + ".jpg";
        try {
            // Creates the temp directory if it is missing, so the FileOutputStream can open the
            // file.
            new File(AppConfig.tempPicturesDir).mkdirs();
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            FileOutputStream out = new FileOutputStream(thumbPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatUtils.sendVideoMessage(getChatType(), toChatUsername, nickname, headImage, 0, 0, false, path, thumbPath, seconds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so only the visible screen reacts to
        // messages. The refresh picks up changes that arrived while the screen was paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        adapter.requestRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Stops any voice message still playing when the user leaves the screen.
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // A group message carries the group id in its recipient, and a single-chat message
                // carries the peer in its sender. Either one is compared with this chat's id.
                String from = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                if (toChatUsername.equals(from)) {
                    // Messages arriving for the open chat are marked read at once, since the user
                    // is looking at them. Messages for other chats are left alone.
                    conversation.markAllMessagesAsRead();
                    adapter.scheduleRefresh();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        // Read, delivered, recalled and changed events only refresh the list, so message status
        // marks stay current.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
            adapter.requestRefresh();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            adapter.requestRefresh();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            adapter.requestRefresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            adapter.requestRefresh();
        }
    };
}
