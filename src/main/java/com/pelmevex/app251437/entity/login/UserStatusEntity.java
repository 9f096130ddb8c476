/*
 * Wraps an int ret and a DataEntity whose only field is an int login_status; getters and setters
 * only.
 */
package com.pelmevex.app251437.entity.login;

import java.io.Serializable;

public class UserStatusEntity implements Serializable {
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
         * An int, so a response without it reads 0, which cannot be told apart here from an
         * explicit 0.
         */
        private int login_status;

        public int getLogin_status() {
            return login_status;
        }

        public void setLogin_status(int login_status) {
            this.login_status = login_status;
        }
    }
}
