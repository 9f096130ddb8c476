package com.pelmevex.app251437.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a request that answers a status (ret) and a list of items (data).
 */
public class BaseListEntity<T> implements Serializable {
    private int ret;
    private List<T> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
