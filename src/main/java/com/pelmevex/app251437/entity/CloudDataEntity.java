/*
 * Response with an integer ret code, a text message and a nested DataEntity holding only a link
 * string. Both levels are serializable, so the whole response can be passed intact.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class CloudDataEntity implements Serializable {


    private int ret;
    private String text;
    /**
     * Stays null until set, so reading the link through getData needs a null check first.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataEntity implements Serializable {


        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
