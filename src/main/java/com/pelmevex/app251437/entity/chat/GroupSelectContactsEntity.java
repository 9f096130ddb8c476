/*
 * Groups contacts under index letters: each ContactsEntity pairs one letter with a list of
 * ContactsDetailEntity, and the outer class binds BaseListEntity's type parameter to
 * ContactsEntity. PickAtUserEntity and ResultContactsEntity's ListEntity reuse this shape.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;
import java.util.List;

public class GroupSelectContactsEntity extends BaseListEntity<GroupSelectContactsEntity.ContactsEntity> {

    public static class ContactsEntity implements Serializable {
        private String letter;
        private List<ContactsDetailEntity> list;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<ContactsDetailEntity> getList() {
            return list;
        }

        public void setList(List<ContactsDetailEntity> list) {
            this.list = list;
        }
    }
}
