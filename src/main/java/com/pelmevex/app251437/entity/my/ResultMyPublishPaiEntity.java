package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class ResultMyPublishPaiEntity implements Serializable {
    private int ret;
    private List<MyPublishPaiEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<MyPublishPaiEntity> getData() {
        return data;
    }

    public void setData(List<MyPublishPaiEntity> data) {
        this.data = data;
    }
}
