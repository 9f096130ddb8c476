package com.pelmevex.app251437.model;

/**
 * Bus event to a web page after login: its callback (title) and its page tag (subtitle).
 */
public class TitleSubtitleItem {
    private String title;
    private String subtitle;

    public TitleSubtitleItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getFunctionName() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return subtitle;
    }
}
