/*
 * Mutable holder for one edited video: a url string, int duration, width and height, and a long
 * timestamp. All values are stored as given with no checks, so zero or negative sizes and
 * durations pass through unchanged.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：编辑好的视频（路径、时长、宽高）
 */
public class MediaInfo {

    private String url;
    /**
     * No unit is fixed here; the value stays in whatever unit the sender used.
     */
    private int duration;
    private int width;
    private int height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    /** 视频文件标识（录制时的时间戳 / 视频 id） */
    private long timestamp;
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
