/*
 * Wraps a ret code and a data block of three int flags, one for each third-party binding. The
 * flags are plain ints rather than booleans, so code reading them must compare against the values
 * the sender uses. An absent field reads as 0.
 */
package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class BindThirdEntity implements Serializable {
    private int ret;
    private BindThirdData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public BindThirdData getData() {
        return data;
    }

    public void setData(BindThirdData data) {
        this.data = data;
    }

    public static class BindThirdData implements Serializable {
        /**
         * This class does not limit the values to 0 and 1.
         */
        private int is_bind_qq;
        private int is_bind_wx;
        private int is_bind_wb;

        public int getIs_bind_qq() {
            return is_bind_qq;
        }

        public void setIs_bind_qq(int is_bind_qq) {
            this.is_bind_qq = is_bind_qq;
        }

        public int getIs_bind_wx() {
            return is_bind_wx;
        }

        public void setIs_bind_wx(int is_bind_wx) {
            this.is_bind_wx = is_bind_wx;
        }

        public int getIs_bind_wb() {
            return is_bind_wb;
        }

        public void setIs_bind_wb(int is_bind_wb) {
            this.is_bind_wb = is_bind_wb;
        }
    }
}
