package com.pelmevex.app251437.model;

/**
 * Bus event to a web page: its tag (title), the scanned content (link) and its callback (subtitle).
 */
public class TitledLinkItem {
    private String title;
    private String link;
    private String subtitle;

    public TitledLinkItem(String title, String link, String subtitle) {
        this.title = title;
        this.link = link;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFunctionName() {
        return subtitle;
    }
}
