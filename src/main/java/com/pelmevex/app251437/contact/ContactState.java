/*
 * Immutable event holding the result of changing a group's avatar, with its prompt text and group
 * id; isMuted returns the same flag as isSuccess.
 */
package com.pelmevex.app251437.contact;

/**
 * 事件：修改群头像的结果，success 为是否成功，message 为提示，gid 为群 id
 */
public class ContactState {

    private final boolean success;
    private final String message;
    private final int gid;

    public ContactState(boolean success, String message, int gid) {
        this.success = success;
        this.message = message;
        this.gid = gid;
    }

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public int getGid() { return gid; }
    /** 是否成功 */
    public boolean isMuted() { return success; }
}
