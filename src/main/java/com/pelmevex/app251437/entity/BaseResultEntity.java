package com.pelmevex.app251437.entity;

import java.io.Serializable;

/**
 * Reply of a request that answers only a status: ret (0 = success) and a message text.
 */
public class BaseResultEntity implements Serializable {
    private int ret;
    private String text;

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
}
