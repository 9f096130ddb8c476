package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiHiEntity implements Serializable {
    private int ret;
    private String text;
    private List<PaiHiData> data;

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

    public List<PaiHiData> getData() {
        return data;
    }

    public void setData(List<PaiHiData> data) {
        this.data = data;
    }

    public static class PaiHiData implements Serializable {
    }
}
