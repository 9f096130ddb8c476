/*
 * Mutable bean of seventeen fields: a list position, scroll and offset, a user id, follow-related
 * ints, two entry flags and flags for refresh, follow change and more data. It has only the
 * implicit no-arg constructor, so every field starts at 0 or false and a sender fills what it
 * needs through setters; nothing is checked or derived.
 */
package com.pelmevex.app251437.model;

/**
 * Bus event from a profile back to the active-user lists: where it was opened and the follow state.
 */
public class ListPagingState {
    private int position;
    /**
     * Independent of enterFromTotalActive; the class lets both be true or both be false at once,
     * so a receiver must decide which one to honour.
     */
    private boolean enterFrom24Active;
    private boolean enterFromTotalActive;
    /**
     * followState, isBeFollowed, isFan and isFollow are plain ints, not booleans, so any int value
     * is kept and 0 is the default.
     */
    private int followState;
    private int isBeFollowed;
    /**
     * userListHowLong and userListWho are stored apart from howLong and who further down; setting
     * one pair never updates the other.
     */
    private int userListHowLong;
    private int userListWho;
    private int userId;
    private int scroll;
    private int offset;
    private int isFan;
    private int isFollow;
    private int howLong;
    private int who;
    /**
     * refresh, followChanged and hasMore all default to false, so a sender that leaves them unset
     * sends false for each.
     */
    private boolean refresh;
    private boolean followChanged;
    private boolean hasMore;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getEnterFrom24Active() {
        return enterFrom24Active;
    }

    public void setEnterFrom24Active(boolean enterFrom24Active) {
        this.enterFrom24Active = enterFrom24Active;
    }

    public boolean getEnterFromTotalActive() {
        return enterFromTotalActive;
    }

    public void setEnterFromTotalActive(boolean enterFromTotalActive) {
        this.enterFromTotalActive = enterFromTotalActive;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getScroll() {
        return scroll;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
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

    public boolean isFollowChanged() {
        return followChanged;
    }

    public void setFollowChanged(boolean followChanged) {
        this.followChanged = followChanged;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
