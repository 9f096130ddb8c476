/*
 * Carries what a share from a web view needs. The only constructor sets tid, title, link, content,
 * image URL and the int from all together. webviewUrl is outside the constructor and stays null
 * until setWebviewUrl is called. Every field has a setter, so an instance can still change after
 * it is built. Being Serializable, it can be placed in an Intent extra.
 */
package com.pelmevex.app251437.entity.webview;

import java.io.Serializable;

public class WebviewShareEntity implements Serializable {
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    /**
     * Stored as given; no value is checked or mapped here.
     */
    private int from;
    private String webviewUrl;

    /**
     * There is no empty constructor, so every instance starts with these six values supplied by
     * the caller.
     */
    public WebviewShareEntity(String tid, String title, String link, String content, String imageUrl, int from) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
