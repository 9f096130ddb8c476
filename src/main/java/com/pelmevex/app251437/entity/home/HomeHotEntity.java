package com.pelmevex.app251437.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeHotEntity implements Serializable {
    private int ret;
    private List<DataEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
    }
}
