/*
 * Code reading a row should branch on isLetter first, because nothing here stops either letter or
 * contactsDetailEntity from being null.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

/**
 * One row of the contacts list: a letter header (isLetter) or one contact.
 */
public class AllContactsEntity implements Serializable {
    /**
     * isLetter is public as well as reachable through isLetter() and setIsLetter(), so direct
     * writes skip the setter.
     */
    public boolean isLetter;
    private String letter;
    private ContactsDetailEntity contactsDetailEntity;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ContactsDetailEntity getContactsDetailEntity() {
        return contactsDetailEntity;
    }

    public void setContactsDetailEntity(ContactsDetailEntity contactsDetailEntity) {
        this.contactsDetailEntity = contactsDetailEntity;
    }

    public boolean isLetter() {
    return isLetter;
    }

    public void setIsLetter(boolean isLetter) {
    this.isLetter = isLetter;
    }
}
