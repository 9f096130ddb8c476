/*
 * Holds one audio item's url, int attach_time, txt and int status. EditInfoEntity and
 * MakeFriendsData each keep one of these as their audio field.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class AudioInfoEntity implements Serializable {
    private String url;
    /**
     * attach_time and status are ints and read 0 until set.
     */
    private int attach_time;
    private String txt;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
