/*
 * Frame holding one TextureVideoView that fills its bounds. It forwards path, start, stop and
 * playing state to that view, so list code can drive playback without reaching inside;
 * getVideoView() exposes the inner view for registering callbacks.
 */
package com.pelmevex.app251437.wedgit.listVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表条目里的视频：一个 TextureVideoView，列表滚动时由适配器启停
 */
public class ListTextureVideoView extends FrameLayout {

    private final TextureVideoView videoView;

    public ListTextureVideoView(Context context) {
        this(context, null);
    }

    public ListTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextureVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureVideoView getVideoView() { return videoView; }
    public void setVideoPath(String path) { videoView.setVideoPath(path); }
    public void start() { videoView.start(); }
    /**
     * Releases the inner player entirely rather than pausing it.
     */
    public void stop() { videoView.stop(); }
    public boolean isPlaying() { return videoView.isPlaying(); }
}
