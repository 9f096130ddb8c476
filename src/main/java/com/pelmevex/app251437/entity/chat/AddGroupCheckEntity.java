/*
 * Status reply whose data holds one check record: a user's id and name, a group name, a time text,
 * a reason and a status code.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class AddGroupCheckEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * DataEntity implements Serializable itself because serializing the outer reply also
     * serializes this field. Without it, Java serialization would throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        private int uid;
        private String username;
        private String group_name;
        /**
         * time is free text as received, not a parsed date.
         */
        private String time;
        private String reason;
        /**
         * status is an int whose meanings come from the reply. It reads 0 when absent, which
         * cannot be told apart from a real 0.
         */
        private int status;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
