/*
 * Immutable once built: the constructor sets all six fields and there are no setters. Many getters
 * are aliases that return the same field, so renaming a field affects every alias at once. The one
 * derived value is isNeedCallback, and the five boolean getters after it return exactly its
 * result.
 */
package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: the share info of the page with tag, and its callback.
 */
public class SetShareInfoEvent {
    private String tag;
    private String functionName;
    private String title;
    private String image;
    private String content;
    private String link;

    /**
     * Stores the arguments exactly as given, with no null checks. A null or empty functionName is
     * accepted and only makes isNeedCallback return false.
     */
    public SetShareInfoEvent(String tag, String functionName, String title, String image, String content, String link) {
        this.tag = tag;
        this.functionName = functionName;
        this.title = title;
        this.image = image;
        this.content = content;
        this.link = link;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getShareCallbackId() {
        return functionName;
    }

    public String getShareCallback() {
        return functionName;
    }

    public String getCallbackName() {
        return functionName;
    }

    public String getCallback() {
        return functionName;
    }

    public String getTitle() {
        return title;
    }

    public String getShareTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShareImageUrl() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getShareContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getShareLink() {
        return link;
    }

    /** True when the page gave a callback to call after sharing. */
    public boolean isNeedCallback() {
    // Both null and "" give false, and a name like "cb" gives true. A name made only of spaces
    // counts as present, because isEmpty does not trim.
    return functionName != null && !functionName.isEmpty();
    }

    /**
     * Delegates straight to isNeedCallback, so any change to that method changes this alias and
     * the four that follow.
     */
    public boolean isCallbackEnabled() {
    return isNeedCallback();
    }

    public boolean isShareCallbackEnabled() {
    return isNeedCallback();
    }

    public boolean isShareEnabled() {
    return isNeedCallback();
    }

    public boolean isFromNewJs() {
    return isNeedCallback();
    }

    public boolean getShareFlag() {
    return isNeedCallback();
    }
}
