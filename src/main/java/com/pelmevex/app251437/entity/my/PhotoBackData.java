/*
 * Serializable record of one photo: three URL strings, a key, and an integer width and height.
 * PhotoBackEntity.DataEntity holds a list of these as all_photos.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class PhotoBackData implements Serializable {
    private String url;
    private String big_url;
    private String video_url;
    private String key;
    /**
     * width and height are ints, so they read 0 until set, and a missing size can't be told apart
     * from a real 0.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
}
