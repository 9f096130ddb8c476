/*
 * Event carrying one group id; getGid and getUnread both return that same id.
 */
package com.pelmevex.app251437.contact;

/**
 * 事件：群的信息或申请有变化，gid 为群 id
 */
public class ContactCounter {

    private final int gid;

    public ContactCounter(int gid) {
        this.gid = gid;
    }

    public int getGid() { return gid; }
    /** 有变化的群 id */
    public int getUnread() { return gid; }
}
