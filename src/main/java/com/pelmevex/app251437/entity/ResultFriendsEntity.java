package com.pelmevex.app251437.entity;

import java.io.Serializable;
import java.util.List;

public class ResultFriendsEntity implements Serializable {
    private int ret;
    private String text;
    private List<FriendsEntity> data;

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

    public List<FriendsEntity> getData() {
        return data;
    }

    public void setData(List<FriendsEntity> data) {
        this.data = data;
    }
}
