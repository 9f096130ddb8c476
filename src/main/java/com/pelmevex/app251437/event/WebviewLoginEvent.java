/*
 * Event that holds a single string. The Title accessors read and write the same subtitle field as
 * the Subtitle ones, so setTitle and setSubtitle overwrite each other.
 */
package com.pelmevex.app251437.event;

/**
 * 事件：网页里登录了；subtitle 为发起登录的网页标记
 */
public class WebviewLoginEvent {

    private String subtitle;

    /**
     * Leaves subtitle null until a setter is called.
     */
    public WebviewLoginEvent() {
    }

    public WebviewLoginEvent(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    /** 同 getSubtitle */
    public String getTitle() { return subtitle; }
    /**
     * Writes the same field as setSubtitle.
     */
    public void setTitle(String title) { this.subtitle = title; }
}
