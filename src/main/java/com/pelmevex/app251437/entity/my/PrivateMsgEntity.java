/*
 * Serializable record for one private-message item: two int ids, plid and touid, plus the strings
 * tousername, icon, friendlyDate and lastsummary, each exposed by a plain getter and setter.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class PrivateMsgEntity implements Serializable {
    private int plid;
    private int touid;
    private String tousername;
    private String icon;
    /**
     * friendlyDate is kept as text, not a date type, so it is shown as received and can't be
     * sorted or compared as a time without parsing first.
     */
    private String friendlyDate;
    private String lastsummary;

    public int getPlid() {
        return plid;
    }

    public void setPlid(int plid) {
        this.plid = plid;
    }

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFriendlyDate() {
        return friendlyDate;
    }

    public void setFriendlyDate(String friendlyDate) {
        this.friendlyDate = friendlyDate;
    }

    public String getLastsummary() {
        return lastsummary;
    }

    public void setLastsummary(String lastsummary) {
        this.lastsummary = lastsummary;
    }
}
