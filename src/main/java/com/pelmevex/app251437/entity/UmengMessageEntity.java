/*
 * Holds an int type, three int counts (side_num, post_num and follower_num) and a side_avatar
 * string. There is no logic, so each int reads 0 and the string reads null until it is set.
 */
package com.pelmevex.app251437.entity;

public class UmengMessageEntity{

    private int type;
    private int side_num;
    private int post_num;
    private int follower_num;
    private String side_avatar;

    public int getSide_num() {
        return side_num;
    }

    public void setSide_num(int side_num) {
        this.side_num = side_num;
    }

    public String getSide_avatar() {
        return side_avatar;
    }

    public void setSide_avatar(String side_avatar) {
        this.side_avatar = side_avatar;
    }

    public int getPost_num() {
        return post_num;
    }

    public void setPost_num(int post_num) {
        this.post_num = post_num;
    }

    public int getFollower_num() {
        return follower_num;
    }

    public void setFollower_num(int follower_num) {
        this.follower_num = follower_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
