/*
 * Holds ret and a GroupPendData with an int status, a text message and the group's eid, name,
 * cover and desc. These group fields match GroupInfoEntity's Group minus num and its flags, yet
 * the classes are separate types, so code written for one cannot take the other. Defaults are
 * Java's: 0 for status and null for each String.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupPendEntity implements Serializable {
    private int ret;
    private GroupPendData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public GroupPendData getData() {
        return data;
    }

    public void setData(GroupPendData data) {
        this.data = data;
    }

    public static class GroupPendData implements Serializable {
        /**
         * status is a bare int with no named values here, so what each value means is decided by
         * the code that reads it.
         */
        private int status;
        private String text;
        private String eid;
        private String name;
        private String cover;
        private String desc;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
