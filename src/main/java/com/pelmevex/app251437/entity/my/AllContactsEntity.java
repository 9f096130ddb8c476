package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import java.io.Serializable;

/**
 * One row of the contact picker: a letter header (letter set) or one contact.
 */
public class AllContactsEntity implements Serializable {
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
}
