/*
 * Has the same ret-plus-data shape as UserStatusEntity, with DataEntity holding a single int open;
 * no logic.
 */
package com.pelmevex.app251437.entity.login;

import java.io.Serializable;

public class VerifyCodeEntiry implements Serializable {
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
        /**
         * Reads 0 both when the value is absent and when it is explicitly 0.
         */
        private int open;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
