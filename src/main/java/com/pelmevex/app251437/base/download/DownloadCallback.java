/*
 * Hooks that a download reports to: only onSuccess must be overridden, and every other hook does
 * nothing by default. The video flag and duration are only stored and returned, and are false and
 * 0 when the no-argument constructor is used.
 */
package com.pelmevex.app251437.base.download;

import okhttp3.Call;

/**
 * 下载的回调（在下载线程上调用）：开始、进度、成功（本地路径）、失败。
 * 可选地带上"是否是视频"和时长，供显示使用。
 */
public abstract class DownloadCallback {

    private final boolean video;
    private final long duration;

    public DownloadCallback() {
        this(false, 0);
    }

    public DownloadCallback(boolean video, long duration) {
        this.video = video;
        this.duration = duration;
    }

    public boolean isVideo() { return video; }
    public long getDuration() { return duration; }

    protected void onStart(Call call) {
    }

    protected void onProgress(long current, long total, boolean done) {
    }

    protected abstract void onSuccess(String filePath);

    protected void onFailure(String message) {
    }

    protected void onError(String message) {
    }

    protected void onFailure(Call call) {
    }
}
