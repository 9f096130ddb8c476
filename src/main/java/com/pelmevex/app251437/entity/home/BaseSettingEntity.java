/*
 * Holds a response code as an int and a BaseSettingDataEntity payload, both set and read through
 * plain accessors with no checks.
 */
package com.pelmevex.app251437.entity.home;

import java.io.Serializable;

public class BaseSettingEntity implements Serializable {
    private int ret;
    private BaseSettingDataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public BaseSettingDataEntity getData() {
        return data;
    }

    public void setData(BaseSettingDataEntity data) {
        this.data = data;
    }
}
