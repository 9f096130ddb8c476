/*
 * Response wrapper with a ret number, a text string and a nested DataEntity whose only field is
 * the int allow. The ints default to 0, and data stays null until setData is called.
 */
package com.pelmevex.app251437.entity.webview;

public class DomainEntity {
    private int ret;
    private String text;
    private DataEntity data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int allow;

        public void setAllow(int allow) {
            this.allow = allow;
        }

        public int getAllow() {
            return allow;
        }
    }
}
