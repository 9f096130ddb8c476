/*
 * Serializable photo record that repeats PhotoBackData's url, big_url, video_url, key, width and
 * height. It adds an id, loaclUrl and four more int fields: type, status, sort and maskStatus.
 * Every field is reached through its own getter and setter, and none of them checks or converts
 * values.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class PhotoInfoEntity implements Serializable {
    private int id;
    private String url;
    private String big_url;
    private String video_url;
    /**
     * loaclUrl keeps this spelling in its field, getter and setter, so any code that looks it up
     * by name must use it as written.
     */
    private String loaclUrl;
    private String key;
    private int width;
    private int height;
    /**
     * type, status, sort and maskStatus, like id, width and height, start at 0 and accept any int;
     * no range is enforced here.
     */
    private int type;
    private int status;
    private int sort;
    private int maskStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getLoaclUrl() {
        return loaclUrl;
    }

    public void setLoaclUrl(String loaclUrl) {
        this.loaclUrl = loaclUrl;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }
}
