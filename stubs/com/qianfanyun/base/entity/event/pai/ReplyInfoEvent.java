// Stand-in for the maker's base library (com.qianfanyun.base): event asking to open the reply box for a moment or comment.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class ReplyInfoEvent implements Serializable {
    public int sideId;
    public int replyId;
    public String replyUsername;
    public String type;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
