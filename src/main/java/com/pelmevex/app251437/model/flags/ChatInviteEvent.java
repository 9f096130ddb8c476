package com.pelmevex.app251437.model.flags;

/**
 * Bus event: greet or invite a user (uid) to chat; type is the kind of greeting or the target.
 */
public class ChatInviteEvent {
    private String tag;
    private int uid;
    private int type;

    public ChatInviteEvent(String tag, int uid, int type) {
        this.tag = tag;
        this.uid = uid;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public int getUserId() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public int getTargetUid() {
        return type;
    }

    public int getToId() {
        return type;
    }

    public int getGreetType() {
        return type;
    }
}
