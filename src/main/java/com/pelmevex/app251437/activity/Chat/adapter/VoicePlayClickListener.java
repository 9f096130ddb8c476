/*
 * Handles a tap on a voice chat message: it plays the message's local audio file through a
 * MediaPlayer, animates the voice icon and marks a received message as listened. The static
 * isPlaying and currentPlayListener fields, together with the activity's playMsgId, are shared by
 * every instance, so a tap on any message first stops whatever is playing, and a tap on the
 * message already playing only stops it. stopPlayVoice releases the player, clears the shared
 * state and refreshes the adapter.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays a voice message on tap; a second tap on the playing message stops it. One message plays
 * at a time.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    /**
     * Shared by all listeners; set true only after the player is prepared, and cleared by
     * stopPlayVoice.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener;

    private final EMMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final ChatMessageAdapter adapter;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, ImageView unreadIcon,
                                  ChatMessageAdapter adapter, Activity activity, String chatId) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // The comparison is made before stopping, because stopPlayVoice clears playMsgId.
            boolean same = message.getMsgId().equals(((ChatActivity) activity).playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        String path = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
        // A null path or a missing file means the audio is not on the device yet, so a toast asks
        // the user to wait and nothing plays.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(activity, "语音正在下载，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        playVoice(path);
    }

    private void playVoice(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() blocks until the file is ready; if it throws, the catch runs before any
            // shared state has been set.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // The shared state is set before start() so that a tap on another message can find
            // this listener and stop it.
            isPlaying = true;
            currentPlayListener = this;
            ((ChatActivity) activity).playMsgId = message.getMsgId();
            mediaPlayer.start();
            boolean received = message.direct() == EMMessage.Direct.RECEIVE;
            // The drawable is chosen by message direction and must be an AnimationDrawable,
            // because it is cast and started on the next line.
            voiceIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                    received ? R.drawable.voice_from_icon : R.drawable.voice_to_icon));
            ((AnimationDrawable) voiceIcon.getDrawable()).start();
            // Only a received message not yet listened to hides its unread dot and is reported as
            // listened to the chat SDK; playing it again skips this step.
            if (received && !message.isListened()) {
                unreadIcon.setVisibility(View.INVISIBLE);
                EMClient.getInstance().chatManager().setVoiceMessageListened(message);
            }
        } catch (Exception e) {
            // The player is released and set to null, so a later stopPlayVoice skips it.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        currentPlayListener = null;
        ((ChatActivity) activity).playMsgId = null;
        // Every row is rebound so the list redraws once playback ends or is stopped.
        adapter.notifyDataSetChanged();
    }
}
