/*
 * Response holder with an int ret and a nested DataEntity carrying profile_done, profile_percent
 * and profile_url. Callers read getData() and must handle null before using its fields.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class ProfileEntity implements Serializable {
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
        private int profile_done;
        /**
         * profile_percent is a String while profile_done is an int, so any arithmetic or
         * comparison on the percent needs parsing first, and the two are never checked against
         * each other.
         */
        private String profile_percent;
        private String profile_url;

        public int getProfile_done() {
            return profile_done;
        }

        public void setProfile_done(int profile_done) {
            this.profile_done = profile_done;
        }

        public String getProfile_percent() {
            return profile_percent;
        }

        public void setProfile_percent(String profile_percent) {
            this.profile_percent = profile_percent;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }
    }
}
