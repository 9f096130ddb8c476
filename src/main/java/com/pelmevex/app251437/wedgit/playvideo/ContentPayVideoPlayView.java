/*
 * Frame around a TextureVideoView for paid-content video. setVideoData() stores the videoId and,
 * when the info has a non-empty URL, sets that path and starts playback. onLandscape() and
 * onPortrait() switch the frame between the full parent height and a 16:9 height based on screen
 * width. A share icon is added on demand, and playback stops when the view leaves the window.
 */
package com.pelmevex.app251437.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;

import callback.DataCallback;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;

import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;

/**
 * 付费内容的视频播放：竖屏 / 横屏两种大小
 */
public class ContentPayVideoPlayView extends FrameLayout {

    private ImageView shareIcon;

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
        // Calling start() right after setVideoPath() is held by the start flag until the player is
        // prepared, then playback begins.
        videoView.start();
    }

    public boolean isPortrait() { return portrait; }

    public void onLandscape() {
        portrait = false;
        // Both orientation methods need layout params to be set already, that is, the view must
        // have a parent.
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        requestLayout();
    }

    public void onPortrait() {
        portrait = true;
        // Height is screen width * 9 / 16 in integer pixels; a width of 1080 gives 607.
        getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        requestLayout();
    }

    /** 右上角的分享按钮：调用后显示，点击时回调 callback.getData(null) */
    public void setShareIconVisiable(final DataCallback<Object> callback) {
        // The icon is created and added only once; later calls just show it again and replace its
        // click listener.
        if (shareIcon == null) {
            shareIcon = new ImageView(getContext());
            shareIcon.setImageResource(android.R.drawable.ic_menu_share);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            addView(shareIcon, lp);
        }
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.getData(null);
                }
            }
        });
    }

    private String videoId;

    /** 付费视频：有地址时播放该地址；videoId 记下供上报 / 续播使用 */
    public void setVideoData(ContentPayVideoInfo info, String videoId) {
        this.videoId = videoId;
        if (info != null && info.getUrl() != null && info.getUrl().length() > 0) {
            setVideoUrl(info.getUrl());
        }
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    protected void onDetachedFromWindow() {
        videoView.stop();
        super.onDetachedFromWindow();
    }
}
