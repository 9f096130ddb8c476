/*
 * Serializable holder for three strings, url, w and h, each stored and returned as given by a
 * plain setter and getter, with no checks.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class PaiImageEntity implements Serializable {
    private String url;
    private String w;
    private String h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
