/*
 * Same ret, text and data shape as the generic response wrapper, but the payload is fixed to a
 * String and the fields are private behind accessors.
 */
package com.pelmevex.app251437.entity;

public class BaseStringEntity {

    private int ret;
    private String text;
    private String data;

    public String getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
