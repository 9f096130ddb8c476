/*
 * Serializable contact row holding two ids, a nickname, an avatar, int flags for admin, group
 * membership and friendship, a max value, a display name, and a boolean choose flag.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class ContactsDetailEntity implements Serializable {
    /**
     * uid and user_id are separate ints. Whichever one a reply does not fill stays 0.
     */
    private int uid;
    private int user_id;
    private String nickname;
    private String avatar;
    private int is_admin;
    private int in_group;
    /**
     * max has no range enforced here and reads 0 when absent.
     */
    private int max;
    /**
     * choose is a boolean, while is_admin, in_group and is_friend are ints, so those three need a
     * numeric comparison rather than a truth test.
     */
    private boolean choose;
    /**
     * show_name is separate from nickname and may be null, so falling back to nickname for display
     * needs a null check.
     */
    private String show_name;
    private int is_friend;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIn_group() {
        return in_group;
    }

    public void setIn_group(int in_group) {
        this.in_group = in_group;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
