/*
 * Holds one entry of a ranked list of users as plain fields, each with a getter and a setter and
 * no logic of its own. It is Serializable with no declared serialVersionUID, so the runtime
 * derives one from the class shape. Adding, removing or retyping a field therefore makes earlier
 * serialized copies unreadable.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class RankDetailEntity implements Serializable {
    private int uid;
    private String username;
    private String avatar;
    /**
     * amount and floor are kept as text, so any numeric sort must parse them first; compared as
     * strings, "10" sorts before "9".
     */
    private String amount;
    private String floor;
    private int u_level;
    /**
     * Set independently of u_level; nothing in this class keeps the two in step.
     */
    private String level_name;
    private int gender;
    private String group_name;
    private String group_color;
    private int vip;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getU_level() {
        return u_level;
    }

    public void setU_level(int u_level) {
        this.u_level = u_level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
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

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
