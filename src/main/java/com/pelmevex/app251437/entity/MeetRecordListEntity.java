/*
 * Pairs a nested user wrapper with two ready-made texts for the visit count and the last visit.
 * These texts are shown as given and are not computed here.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

/**
 * One visitor in the dating footprints: the user, how often and when.
 */
public class MeetRecordListEntity implements Serializable {
    /**
     * The user data sits one level deeper, so reaching the header fields takes
     * getUser().getData(), and either level can be null.
     */
    private MeetRecordListUserEntity user;
    private String times_desc;
    private String last_access_desc;

    public MeetRecordListUserEntity getUser() {
        return user;
    }

    public void setUser(MeetRecordListUserEntity user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }
}
