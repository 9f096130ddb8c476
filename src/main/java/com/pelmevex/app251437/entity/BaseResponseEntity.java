/*
 * Generic response wrapper pairing an integer ret code and a text message with a payload of any
 * type T chosen by the caller. The fields are public and also reachable through accessors.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {

    public int ret;
    public String text;
    /**
     * toString prints the payload through its own toString, or as "null" while it is unset.
     */
    public T data;

    public T getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "BaseResponseEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }
}
