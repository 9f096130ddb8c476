/*
 * Serializable profile row for one user in a friends list. It holds the user's id and names,
 * avatar, level number and label, gender, group name and color, signature, follow and VIP values
 * and a display name.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class FriendsEntity implements Serializable {
    /**
     * uid is a String here, while ContactsDetailEntity keeps its ids as int. Matching users across
     * the two needs a conversion first.
     */
    private String uid;
    private String username;
    private String face;
    /**
     * u_level and u_level_name are set independently, and nothing here keeps the number and its
     * label in step.
     */
    private int u_level;
    private String u_level_name;
    /**
     * gender is an int code whose meaning comes from the reply. An absent field also reads 0.
     */
    private int gender;
    private String group_name;
    /**
     * group_color is kept as raw text, so it has to be parsed into a color before a view can use
     * it.
     */
    private String group_color;
    private String sign;
    /**
     * is_follow and vipid are ints that read 0 when the reply leaves them out.
     */
    private int is_follow;
    private int vipid;
    /**
     * show_name is separate from username and may be null. Falling back to username for display
     * needs a null check.
     */
    private String show_name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getU_level() {
        return u_level;
    }

    public void setU_level(int u_level) {
        this.u_level = u_level;
    }

    public String getU_level_name() {
        return u_level_name;
    }

    public void setU_level_name(String u_level_name) {
        this.u_level_name = u_level_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getVipid() {
        return vipid;
    }

    public void setVipid(int vipid) {
        this.vipid = vipid;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }
}
