/*
 * Carries one forum thread summary as plain fields: an int tid plus subject, author, dateline and
 * hits held as strings, so whatever displays them must format or parse them itself.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class MyForumEntity implements Serializable {
    private int tid;
    private String subject;
    private String author;
    private String dateline;
    /**
     * hits is text, not a number; sorting or summing by it needs parsing first.
     */
    private String hits;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
