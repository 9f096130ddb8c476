/*
 * Immutable event naming a group and its new announcement text, read through getGroupId and
 * getLabel.
 */
package com.pelmevex.app251437.contact;

/**
 * 事件：群公告修改了
 */
public class ContactTag {

    private final int groupId;
    private final String text;

    public ContactTag(int groupId, String text) {
        this.groupId = groupId;
        this.text = text;
    }

    public int getGroupId() { return groupId; }
    /** 新的公告 */
    public String getLabel() { return text; }
}
