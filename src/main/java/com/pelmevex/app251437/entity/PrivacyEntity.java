package com.pelmevex.app251437.entity;

import java.io.Serializable;

/**
 * Holds two int settings, user_list_who and user_list_how_long. It implements Serializable, so an
 * instance can be written and read back through Java object serialization.
 */
public class PrivacyEntity implements Serializable{

    private int user_list_who;
    private int user_list_how_long;

    public int getUser_list_who() {
        return user_list_who;
    }

    public void setUser_list_who(int user_list_who) {
        this.user_list_who = user_list_who;
    }

    public int getUser_list_how_long() {
        return user_list_how_long;
    }

    public void setUser_list_how_long(int user_list_how_long) {
        this.user_list_how_long = user_list_how_long;
    }
}
