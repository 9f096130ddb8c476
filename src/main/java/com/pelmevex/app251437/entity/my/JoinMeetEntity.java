/*
 * Holds an int ret and an int data; unlike the other ret-plus-data entities, data here is a bare
 * number, not a nested object.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class JoinMeetEntity implements Serializable {
    private int ret;
    private int data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
