/*
 * Click handler that opens VideoPlayActivity with the video path, cover URL and size fixed at
 * construction.
 */
package com.pelmevex.app251437.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.activity.Pai.VideoPlayActivity;

/**
 * 点击视频封面：全屏播放
 */
public class VideoClickListener implements View.OnClickListener {

    private final Context context;
    private final String videoPath;
    private final String coverUrl;
    private final int width;
    private final int height;

    public VideoClickListener(Context context, String videoPath, String coverUrl, int width, int height) {
        this.context = context;
        this.videoPath = videoPath;
        this.coverUrl = coverUrl;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new intent from the stored values; width and height go as int extras
        // under the keys "width" and "height".
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("cover_url", coverUrl);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        context.startActivity(intent);
    }
}
