package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class ResultMyForumEntity implements Serializable {
    private int ret;
    private List<MyForumEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<MyForumEntity> getData() {
        return data;
    }

    public void setData(List<MyForumEntity> data) {
        this.data = data;
    }
}
