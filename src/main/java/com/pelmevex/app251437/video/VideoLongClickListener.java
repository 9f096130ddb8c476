/*
 * Long-press handler that opens a VideoSaveDialog for the stored video path.
 */
package com.pelmevex.app251437.video;

import android.content.Context;
import android.view.View;

import com.pelmevex.app251437.wedgit.dialog.VideoSaveDialog;

/**
 * 长按视频封面：提示保存视频
 */
public class VideoLongClickListener implements View.OnLongClickListener {

    private final Context context;
    private final String videoPath;

    /**
     * Takes the same arguments as VideoClickListener, but only context and path are kept.
     */
    public VideoLongClickListener(Context context, String videoPath, String coverUrl, int width, int height) {
        this.context = context;
        this.videoPath = videoPath;
    }

    @Override
    public boolean onLongClick(View v) {
        VideoSaveDialog dialog = new VideoSaveDialog(context);
        dialog.setVideoPath(videoPath);
        dialog.show();
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
