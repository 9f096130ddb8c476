// Stand-in for the maker's base library (com.qianfanyun.base): empty-state block of a profile (type picks the picture).
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class NoDataEntity implements Serializable {
    public int type;
    public String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    /** Picture of the empty state; every type uses the app's empty picture. */
    public static int getImg(int type) {
        return com.pelmevex.app251437.R.mipmap.icon_empty;
    }
}
