package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class ResultMyReplyPaiEntity implements Serializable {
    private int ret;
    private List<MyReplyPaiEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<MyReplyPaiEntity> getData() {
        return data;
    }

    public void setData(List<MyReplyPaiEntity> data) {
        this.data = data;
    }
}
