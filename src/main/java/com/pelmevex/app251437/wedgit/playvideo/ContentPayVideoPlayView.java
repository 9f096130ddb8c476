package com.pelmevex.app251437.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;

/**
 * 付费内容的视频播放：竖屏 / 横屏两种大小
 */
public class ContentPayVideoPlayView extends FrameLayout {

    private final TextureVideoView videoView;
    private boolean portrait = true;

    public ContentPayVideoPlayView(Context context) {
        this(context, null);
    }

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextureVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoUrl(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }

    public boolean isPortrait() { return portrait; }

    public void onLandscape() {
        portrait = false;
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        requestLayout();
    }

    public void onPortrait() {
        portrait = true;
        getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        videoView.stop();
        super.onDetachedFromWindow();
    }
}
