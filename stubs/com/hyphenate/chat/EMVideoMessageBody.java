// Stand-in for the Easemob IM SDK's EMVideoMessageBody: a video with its thumbnail, length and size.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String localPath, String thumbPath, int duration, long videoFileLength) {
        super(new File(localPath));
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /**
     * Gives a local file URI for the thumbnail, not a server address as the SDK does.
     */
    public String getThumbnailUrl() {
        return localThumb == null ? null : Uri.fromFile(new File(localThumb)).toString();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        // Only checks that the thumbnail file exists, so DOWNLOADING and PENDING never occur here.
        return localThumb != null && new File(localThumb).exists() ? EMDownloadStatus.SUCCESSED : EMDownloadStatus.FAILED;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
