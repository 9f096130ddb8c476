/*
 * Holds an int ret and a DataEntity with an int result, a String text and a String cancel_uids.
 * Each field is a plain value with no checks, so a result that was never set and an explicit 0
 * look the same.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupMemberAddEntity implements Serializable {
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
        private int result;
        private String text;
        /**
         * cancel_uids is one String, not a list, so if it carries several ids they are packed into
         * it in a form this class neither defines nor splits.
         */
        private String cancel_uids;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCancel_uids() {
            return cancel_uids;
        }

        public void setCancel_uids(String cancel_uids) {
            this.cancel_uids = cancel_uids;
        }
    }
}
