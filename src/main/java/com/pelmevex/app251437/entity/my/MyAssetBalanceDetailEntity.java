package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class MyAssetBalanceDetailEntity implements Serializable {
    private int ret;
    private String text;
    private MyAssetBalanceEntity.MyAssetBalanceData data;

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

    public MyAssetBalanceEntity.MyAssetBalanceData getData() {
        return data;
    }

    public void setData(MyAssetBalanceEntity.MyAssetBalanceData data) {
        this.data = data;
    }
}
