/*
 * Serializable holder for one attachment parsed from a reply. It keeps a text, a side id, a video
 * link, a large and a normal image link, pixel dimensions and a count kept as text.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class AttachesEntity implements Serializable {
    private String content;
    private int side_id;
    /**
     * video_url, big_url and url are set independently, and any of them stays null when the reply
     * leaves it out.
     */
    private String video_url;
    private String big_url;
    private String url;
    /**
     * width and height read 0 when absent, so code that derives an aspect ratio from them must
     * guard against dividing by zero.
     */
    private int width;
    private int height;
    /**
     * num is a String, not a number, so it must be parsed before any arithmetic.
     */
    private String num;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
