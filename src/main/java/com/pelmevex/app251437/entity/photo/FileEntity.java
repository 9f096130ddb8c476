/*
 * Plain serializable record for one file, with no logic beyond accessors. It holds path, url and
 * uri strings, an int type, a video id, duration, size, width, height, modification time and an
 * int upload state.
 */
package com.pelmevex.app251437.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {
    private String path;
    /**
     * type and uploadState are bare ints, and the code here attaches no meaning to their values.
     */
    private int type;
    /**
     * videoId, duration, size and dateModified are longs, which hold values past the int limit of
     * 2,147,483,647; a size above about 2 GB in bytes would not fit an int.
     */
    private long videoId;
    private long duration;
    private String url;
    /**
     * Kept as text beside path and url; the three are set independently and never cross-checked.
     */
    private String uriString;
    private long size;
    private int width;
    private int height;
    private long dateModified;
    private int uploadState;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
