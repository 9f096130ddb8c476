/*
 * Plays a video path with a MediaPlayer that renders into this TextureView's surface. prepare()
 * only creates a player once both a path and a surface exist; setVideoPath() called before the
 * surface is available just stores the path, and onSurfaceTextureAvailable() prepares later.
 * start() sets startWhenPrepared, so a start request made before preparation finishes is carried
 * out in onPrepared. MediaPlayer events go to an optional MediaPlayerCallback, while separate
 * start and stop callbacks report when playback actually begins or ends.
 */
package com.pelmevex.app251437.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * 用 TextureView 播放本地或网络视频（MediaPlayer），可以放在列表里
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface VideoPlayStartCallback {
        void onVideoPlayStart();
    }

    public interface VideoPlayStopCallback {
        void onVideoPlayStop();
    }

    private MediaPlayer player;
    private Surface surface;
    private String path;
    /**
     * Set by start() and cleared by pause() and stop(); onPrepared reads it to decide whether to
     * begin playing.
     */
    private boolean startWhenPrepared;
    /**
     * True only from onPrepared until the next release(); it guards the calls that MediaPlayer
     * allows only once prepared.
     */
    private boolean prepared;
    private MediaPlayerCallback callback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    private VideoPlayStartCallback startCallback;
    private VideoPlayStopCallback stopCallback;

    /** 真正开始播放时回调 */
    public TextureVideoView setVideoPlayStartCallback(VideoPlayStartCallback callback) {
        this.startCallback = callback;
        return this;
    }

    /** 停止播放（stop / 播放完 / 出错）时回调 */
    public TextureVideoView setVideoPlayStopCallback(VideoPlayStopCallback callback) {
        this.stopCallback = callback;
        return this;
    }

    private void notifyStarted() {
        if (startCallback != null) {
            startCallback.onVideoPlayStart();
        }
    }

    private void notifyStopped() {
        if (stopCallback != null) {
            stopCallback.onVideoPlayStop();
        }
    }

    /** 设置视频地址；null 停止并释放 */
    public void setVideoPath(String path) {
        this.path = path;
        // Any current player is released first, so each new path gets a fresh player; with null,
        // nothing is prepared again.
        release();
        if (path != null) {
            prepare();
        }
    }

    public void prepare() {
        // Does nothing without a path or a surface, or when a player already exists, so repeated
        // calls cannot create a second player.
        if (path == null || surface == null || player != null) {
            return;
        }
        prepared = false;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setSurface(surface);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (callback != null) {
                        callback.onPrepared(mp);
                    }
                    if (startWhenPrepared) {
                        mp.start();
                        notifyStarted();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onCompletion(mp);
                    }
                    notifyStopped();
                }
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (callback != null) {
                        callback.onBufferingUpdate(mp, percent);
                    }
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (callback != null) {
                        callback.onVideoSizeChanged(mp, width, height);
                    }
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Returns false, meaning the info was not handled, when no callback is set.
                    return callback != null && callback.onInfo(mp, what, extra);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The stop callback fires first. When this returns false, MediaPlayer goes on
                    // to call the completion listener as well, which calls notifyStopped() a
                    // second time.
                    notifyStopped();
                    return callback != null && callback.onError(mp, what, extra);
                }
            });
            // Preparation is asynchronous; prepared stays false until onPrepared runs.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void start() {
        startWhenPrepared = true;
        // With no player, this prepares (only if a surface exists) and playback then starts in
        // onPrepared; while the player is still preparing, it only sets the flag.
        if (player == null) {
            prepare();
        } else if (prepared) {
            player.start();
            notifyStarted();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        startWhenPrepared = false;
        // The stop callback runs only when a player existed, so stopping an idle view reports
        // nothing.
        boolean wasActive = player != null;
        release();
        if (wasActive) {
            notifyStopped();
        }
    }

    public void seekTo(int millis) {
        if (player != null && prepared) {
            player.seekTo(millis);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface is kept until the texture is destroyed and is reused by every prepare() in
        // between.
        surface = new Surface(texture);
        if (path != null) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the system release the SurfaceTexture; the player and surface are
        // released first, so nothing renders into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
