/*
 * Holds an int ret and a DataEntity that pairs a users list of ContactsDetailEntity with an int
 * is_end. Either data or users is null when it was never set.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupMembersEntity implements Serializable {
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private List<ContactsDetailEntity> users;
        /**
         * is_end is an int flag; left unset it reads as 0, the same as an explicit 0, so a caller
         * cannot tell the two apart.
         */
        private int is_end;

        public List<ContactsDetailEntity> getUsers() {
            return users;
        }

        public void setUsers(List<ContactsDetailEntity> users) {
            this.users = users;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }
    }
}
