// Stand-in for the maker's base library (com.qianfanyun.base): upload options asked by a web page.
package com.qianfanyun.base.entity.js;

import java.io.Serializable;

public class JsUploadOptions implements Serializable {
    public int picFormat;
    public int maxCount;

    public int getPicFormat() {
        return picFormat;
    }

    public void setPicFormat(int picFormat) {
        this.picFormat = picFormat;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
