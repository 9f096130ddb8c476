/*
 * Serializable record with two int ids, friend_id and belong_id, and eight strings: friend_name,
 * friend_icon, cover, reply_username, time, belong_type, content and title. Each is set and read
 * through a plain getter and setter with no checks.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class TipMessageEntity implements Serializable {
    private int friend_id;
    private String friend_name;
    private String friend_icon;
    private String cover;
    private String reply_username;
    /**
     * time is a String, so it is neither parsed nor validated here, and ordering by it as a time
     * needs parsing by the caller.
     */
    private String time;
    /**
     * belong_type is free text and belong_id an int; the pair is stored as given, and this class
     * does not check that they match any known kind.
     */
    private String belong_type;
    private int belong_id;
    private String content;
    private String title;

    public int getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getFriend_icon() {
        return friend_icon;
    }

    public void setFriend_icon(String friend_icon) {
        this.friend_icon = friend_icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBelong_type() {
        return belong_type;
    }

    public void setBelong_type(String belong_type) {
        this.belong_type = belong_type;
    }

    public int getBelong_id() {
        return belong_id;
    }

    public void setBelong_id(int belong_id) {
        this.belong_id = belong_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
