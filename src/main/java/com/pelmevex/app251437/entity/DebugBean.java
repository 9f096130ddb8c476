/*
 * Row model whose three constructors each fill one more field than the last: title and content,
 * then the copy flag, then the copy text.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

/**
 * One row of the debug-info page: a label, its value, and whether (and what) it copies.
 */
public class DebugBean implements Serializable {
    private String title;
    private String content;
    private boolean canCopy;
    private String copyText;

    /**
     * Leaves canCopy false and copyText null.
     */
    public DebugBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * copyText stays null here even when canCopy is true.
     */
    public DebugBean(String title, String content, boolean canCopy) {
        this.title = title;
        this.content = content;
        this.canCopy = canCopy;
    }

    public DebugBean(String title, String content, boolean canCopy, String copyText) {
        this.title = title;
        this.content = content;
        this.canCopy = canCopy;
        this.copyText = copyText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getCanCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    public String getCopyText() {
        return copyText;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }
}
