package com.pelmevex.app251437.contact;

import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;

import java.util.List;

/**
 * 事件：从群里删除了成员
 */
public class ContactBook {

    private int groupId;
    private List<ContactsDetailEntity> members;

    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public List<ContactsDetailEntity> getContacts() { return members; }
    public void setMembers(List<ContactsDetailEntity> members) { this.members = members; }
    /** The group's id: the screens match it against their own group (getTotal() == gid). */
    public int getTotal() { return groupId; }
}
