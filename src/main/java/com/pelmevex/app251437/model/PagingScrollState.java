/*
 * Mutable bean of eleven fields: a position, follow-related ints, one entry flag, two pairs of
 * list settings and a refresh flag. With only the implicit no-arg constructor, every field starts
 * at 0 or false, and setters store values unchecked.
 */
package com.pelmevex.app251437.model;

/**
 * Bus event from a profile back to the like list: where it was opened and the follow state.
 */
public class PagingScrollState {
    private int position;
    private int followState;
    /**
     * A single boolean, so it records only one yes-or-no entry case, unlike the two entry flags of
     * the wider list state.
     */
    private boolean enterFromZan;
    private int isBeFollowed;
    /**
     * userListHowLong and userListWho are separate from howLong and who; the setters of one pair
     * leave the other untouched.
     */
    private int userListHowLong;
    private int userListWho;
    /**
     * isFan and isFollow, like followState and isBeFollowed, are ints, so any value, negatives
     * included, is accepted as given.
     */
    private int isFan;
    private int isFollow;
    private int howLong;
    private int who;
    private boolean refresh;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public boolean getEnterFromZan() {
        return enterFromZan;
    }

    public void setEnterFromZan(boolean enterFromZan) {
        this.enterFromZan = enterFromZan;
    }

    public int getIsBeFollowed() {
        return isBeFollowed;
    }

    public void setIsBeFollowed(int isBeFollowed) {
        this.isBeFollowed = isBeFollowed;
    }

    public int getUserListHowLong() {
        return userListHowLong;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }

    public int getUserListWho() {
        return userListWho;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }

    public int getIsFan() {
        return isFan;
    }

    public void setIsFan(int isFan) {
        this.isFan = isFan;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getHowLong() {
        return howLong;
    }

    public void setHowLong(int howLong) {
        this.howLong = howLong;
    }

    public int getWho() {
        return who;
    }

    public void setWho(int who) {
        this.who = who;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
