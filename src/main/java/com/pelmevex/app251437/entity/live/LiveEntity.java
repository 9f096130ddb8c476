/*
 * Holds gift_num and live_num as strings plus a nested UserEntity that carries only an avatar
 * string; getters and setters only.
 */
package com.pelmevex.app251437.entity.live;

import java.io.Serializable;

public class LiveEntity implements Serializable {
    /**
     * The counts are kept as strings, so any arithmetic needs parsing first, and parsing fails on
     * a non-numeric value.
     */
    private String gift_num;
    private String live_num;
    private UserEntity user;

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Must stay Serializable because LiveEntity serializes its user field.
     */
    public static class UserEntity implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
