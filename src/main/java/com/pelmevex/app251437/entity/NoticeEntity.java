/*
 * Holds an int ret, a text string and a nested NoticeEntityData with an int number and a txt
 * string. Both string getters turn a null field into an empty string, so callers can use the
 * results without a null check.
 */
package com.pelmevex.app251437.entity;

public class NoticeEntity {
    private int ret;
    private String text;
    private NoticeEntityData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        // A response where text was never set still yields "" here rather than null.
        return text != null ? text : "";
    }

    public void setText(String text) {
        this.text = text;
    }

    public NoticeEntityData getData() {
        return data;
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public static class NoticeEntityData {
        /**
         * Stays 0 when it is never set.
         */
        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTxt() {
            return txt != null ? txt : "";
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
