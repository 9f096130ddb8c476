/*
 * The constructor sets the id and both share strings. publishAgainIndex, videoUrl and coverUrl are
 * optional extras set afterwards, and they default to 0, null and null. getSid is an alias for
 * getId.
 */
package com.pelmevex.app251437.model.publish;

/**
 * Bus event: a moment was published (id), with its share link and image.
 */
public class UploadPaiSuccessEvent {
    private int id;
    private String shareUrl;
    private String shareImg;
    /**
     * Stays 0 when setPublishAgainIndex is never called, so a real index of 0 looks the same as an
     * unset one.
     */
    private int publishAgainIndex;
    private String videoUrl;
    private String coverUrl;

    public UploadPaiSuccessEvent(int id, String shareUrl, String shareImg) {
        this.id = id;
        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
    }

    public int getId() {
        return id;
    }

    public int getSid() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getPublishAgainIndex() {
        return publishAgainIndex;
    }

    public void setPublishAgainIndex(int publishAgainIndex) {
        this.publishAgainIndex = publishAgainIndex;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
