// Stand-in for the maker's base library (com.qianfanyun.base): image card pushed by a service account.
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

public class ServicePushImageEntity implements Serializable {
    public String icon;
    public int width;
    public int height;
    public String redirect_name;
    public String redirct_url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}
