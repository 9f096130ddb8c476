package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class BaseIntEntity implements Serializable {
    private int ret;
    private String text;
    private int data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
