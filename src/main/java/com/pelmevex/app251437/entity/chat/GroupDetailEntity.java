/*
 * Describes one group in detail: an int ret wraps GroupDetailData, which holds the group's text
 * fields, two member counts, its members as ContactsDetailEntity objects, and three int flags.
 * Members reuse the same ContactsDetailEntity type as the contact lists elsewhere in this package,
 * so a change to that class reshapes this one too. Both classes are Serializable with no declared
 * serialVersionUID, so adding, removing or renaming a field changes the computed id and stops
 * copies serialized before the change from reading back.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupDetailEntity implements Serializable {
    private int ret;
    private GroupDetailData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public GroupDetailData getData() {
        return data;
    }

    public void setData(GroupDetailData data) {
        this.data = data;
    }

    public static class GroupDetailData implements Serializable {
        private int gid;
        private String name;
        private String cover;
        private String notice;
        /**
         * notice_at is held as a String, not a parsed time, so callers must parse or format it
         * themselves.
         */
        private String notice_at;
        private String desc;
        private int num;
        private int max_num;
        /**
         * users is null when unset; num is a separate int and is not derived from users.size(), so
         * the two can disagree.
         */
        private List<ContactsDetailEntity> users;
        /**
         * is_admin, is_edit and can_search are ints rather than booleans; any that were never set
         * read as 0.
         */
        private int is_admin;
        private int is_edit;
        private int can_search;
        private String qr_url;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNotice_at() {
            return notice_at;
        }

        public void setNotice_at(String notice_at) {
            this.notice_at = notice_at;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public List<ContactsDetailEntity> getUsers() {
            return users;
        }

        public void setUsers(List<ContactsDetailEntity> users) {
            this.users = users;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public int getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public int getCan_search() {
            return can_search;
        }

        public void setCan_search(int can_search) {
            this.can_search = can_search;
        }

        public String getQr_url() {
            return qr_url;
        }

        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }
    }
}
