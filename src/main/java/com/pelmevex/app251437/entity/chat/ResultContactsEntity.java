/*
 * Holds ret and a ContactsDataEntity with two lists: fixed, of FixedEntity items with avatar,
 * nickname and target_val, and list, of ListEntity groups. ListEntity adds nothing to
 * GroupSelectContactsEntity.ContactsEntity, so each group is one letter with its
 * ContactsDetailEntity list, while fixed items are a separate shape outside that grouping. Either
 * list is null when unset.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class ResultContactsEntity implements Serializable {
    private int ret;
    private ContactsDataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public ContactsDataEntity getData() {
        return data;
    }

    public void setData(ContactsDataEntity data) {
        this.data = data;
    }

    public static class ContactsDataEntity implements Serializable {
        private List<FixedEntity> fixed;
        private List<ListEntity> list;

        public List<FixedEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<FixedEntity> fixed) {
            this.fixed = fixed;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Subclassing instead of using ContactsEntity directly gives these groups their own type;
         * any field added to ContactsEntity appears here too.
         */
        public static class ListEntity extends GroupSelectContactsEntity.ContactsEntity {
        }

        public static class FixedEntity implements Serializable {
            private String avatar;
            private String nickname;
            /**
             * target_val is a plain String with no format checked here.
             */
            private String target_val;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTarget_val() {
                return target_val;
            }

            public void setTarget_val(String target_val) {
                this.target_val = target_val;
            }
        }
    }
}
