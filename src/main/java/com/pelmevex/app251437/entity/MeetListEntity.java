package com.pelmevex.app251437.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A dating ranking page: its rows and the user's own entry.
 */
public class MeetListEntity implements Serializable {
    private List<RankEntity> rank;
    private UserSend user_send;

    public List<RankEntity> getRank() {
        return rank;
    }

    public void setRank(List<RankEntity> rank) {
        this.rank = rank;
    }

    public UserSend getUser_send() {
        return user_send;
    }

    public void setUser_send(UserSend user_send) {
        this.user_send = user_send;
    }

    /** A ranked user: rank, avatar, username, as in user_send. */
    public static class RankEntity extends UserSend {
    }
}
