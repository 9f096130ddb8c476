/*
 * Serializable entry holding a rank, an avatar and a username, all as text. Because rank is a
 * String, ordering by it needs a numeric parse first.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class UserSend implements Serializable {
    private String rank;
    private String avatar;
    private String username;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
