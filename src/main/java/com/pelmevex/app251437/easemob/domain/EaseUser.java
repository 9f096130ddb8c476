/*
 * Chat user record: username is fixed at construction, while nick, avatar and initial are mutable
 * and stay null until their setters run.
 */
package com.pelmevex.app251437.easemob.domain;

/**
 * 聊天用户：环信用户名、昵称、头像，以及按昵称首字母分组用的 initial
 */
public class EaseUser {

    /**
     * Final, so one EaseUser cannot be re-pointed at another account.
     */
    private final String username;
    private String nick;
    private String avatar;
    private String initial;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() { return username; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getInitial() { return initial; }
    public void setInitial(String initial) { this.initial = initial; }
}
