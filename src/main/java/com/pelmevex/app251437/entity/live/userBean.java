/*
 * Holds one user's display data in boxed or String fields so that each can be null. All eleven
 * values are set at once through the constructor and can be read or replaced individually through
 * getters and setters.
 */
package com.pelmevex.app251437.entity.live;

import java.io.Serializable;

/**
 * A user shown in a reward row; all fields may be null (the "more" cell).
 */
public class userBean implements Serializable {
    /**
     * Integer rather than int, so an absent id stays null instead of reading 0; auto-unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer uid;
    private Integer user_id;
    private String avatar;
    private String nickname;
    private String username;
    private Integer gender;
    private String level;
    private String level_name;
    private Integer vip;
    private String group_name;
    /**
     * group_name and group_color are plain strings, and no format is checked here.
     */
    private String group_color;

    /**
     * Declaring this constructor removes the implicit no-arg one, so every creation passes all
     * eleven values in field order. uid and user_id are both Integer, and avatar, nickname and
     * username are adjacent strings, so swapped arguments compile silently; for example, new
     * userBean(5, 7, ...) stores 5 as uid and 7 as user_id. Passing null for every argument gives
     * an all-null bean.
     */
    public userBean(Integer uid, Integer user_id, String avatar, String nickname, String username, Integer gender, String level, String level_name, Integer vip, String group_name, String group_color) {
        this.uid = uid;
        this.user_id = user_id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.username = username;
        this.gender = gender;
        this.level = level;
        this.level_name = level_name;
        this.vip = vip;
        this.group_name = group_name;
        this.group_color = group_color;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_color() {
        return group_color;
    }

    public void setGroup_color(String group_color) {
        this.group_color = group_color;
    }
}
