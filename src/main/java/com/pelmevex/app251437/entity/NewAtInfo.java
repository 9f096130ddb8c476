/*
 * Mutable holder that pairs a name string with an integer user id; the constructor sets both, and
 * each field has a plain getter and setter with no validation.
 */
package com.pelmevex.app251437.entity;

public class NewAtInfo {
    private String atName;
    private int user_id;

    public NewAtInfo(String atName, int user_id) {
        this.atName = atName;
        this.user_id = user_id;
    }

    public String getAtName() {
        return atName;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
