// Stand-in for the maker's base library (com.qianfanyun.base): a video view with the player's states (2 prepared, 3 playing, 4 paused, 6 finished, 7 error).
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.aliyun.player.IPlayer;

public class AliyunRenderView extends FrameLayout {
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETION = 6;
    public static final int STATE_ERROR = 7;

    private final VideoView videoView;
    private IPlayer.OnStateChangedListener stateListener;
    private MediaPlayer player;
    private boolean mute;
    private boolean autoPlay = true;
    private boolean loop;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setLooping(loop);
                applyMute();
                state(STATE_PREPARED);
                if (autoPlay) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state(STATE_COMPLETION);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state(STATE_ERROR);
                return true;
            }
        });
    }

    private void state(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    private void applyMute() {
        if (player != null) {
            try {
                player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setDataSource(String uri) {
        videoView.setVideoURI(Uri.parse(uri));
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    public void start() {
        videoView.start();
        state(STATE_STARTED);
    }

    public void pause() {
        videoView.pause();
        state(STATE_PAUSED);
    }

    public void stop() {
        videoView.stopPlayback();
        player = null;
        state(STATE_STOPPED);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
