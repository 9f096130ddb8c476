/*
 * Holds an int ret and a nested DataEntity of three int counts: limit, max and now. Every field is
 * primitive except data, so a count that was never set reads as 0, while data stays null until
 * setData is called.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupCanCreateEntity implements Serializable {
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

    /**
     * Declared static so it can be created and serialized without an outer GroupCanCreateEntity
     * instance.
     */
    public static class DataEntity implements Serializable {
        private int limit;
        private int max;
        private int now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
