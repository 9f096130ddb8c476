// Stand-in for the maker's base library (com.qianfanyun.base): floating button of a channel.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class FloatBtnEntity implements Serializable {
    public String icon;
    public String direct;
    public int show;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
