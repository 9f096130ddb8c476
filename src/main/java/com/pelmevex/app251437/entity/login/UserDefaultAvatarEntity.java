/*
 * Wraps an int ret and a DataEntity that holds a single avatar_url string; getters and setters
 * only.
 */
package com.pelmevex.app251437.entity.login;

import java.io.Serializable;

public class UserDefaultAvatarEntity implements Serializable {
    private int ret;
    /**
     * Null when never set, so reading the URL needs a null check on getData first.
     */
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
        private String avatar_url;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
