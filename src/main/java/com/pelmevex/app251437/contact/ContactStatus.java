/*
 * Immutable event holding the result of creating a group; isOnline, getName and getLevel return
 * the success flag, the message and the group id again.
 */
package com.pelmevex.app251437.contact;

/**
 * 事件：建群（上传群头像）的结果，success 为是否成功，message 为提示，gid 为群 id
 */
public class ContactStatus {

    private final boolean success;
    private final String message;
    private final int gid;

    public ContactStatus(boolean success, String message, int gid) {
        this.success = success;
        this.message = message;
        this.gid = gid;
    }

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public int getGid() { return gid; }
    public boolean isOnline() { return success; }
    public String getName() { return message; }
    public int getLevel() { return gid; }
}
