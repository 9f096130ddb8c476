/*
 * Event payload for a chosen @ contact: a page alias, an int rank and the contact entity. Each has
 * a plain getter and setter and reads as null or 0 until set.
 */
package com.pelmevex.app251437.profile;

import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;

/**
 * 事件：选好了要 @ 的联系人。alias 为发起选择的页面标记，rank 为光标位置
 */
public class ProfileContact {

    private String alias;
    private int rank;
    private ContactsDetailEntity contact;

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public ContactsDetailEntity getContact() { return contact; }
    public void setContact(ContactsDetailEntity contact) { this.contact = contact; }
}
