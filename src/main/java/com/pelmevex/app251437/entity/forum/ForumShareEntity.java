/*
 * Serializable bean built through one eight-argument constructor that fills tid, title, link,
 * content, imageUrl, from, can_del and fid; there is no no-argument constructor. isCollect and
 * authorId start at 0 and bitmap at null, and they change only through their setters.
 */
package com.pelmevex.app251437.entity.forum;

import android.graphics.Bitmap;
import java.io.Serializable;

public class ForumShareEntity implements Serializable {
    /**
     * tid is a String here while fid is an int, so passing a numeric thread id requires converting
     * it to text first.
     */
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    private int can_del;
    private int fid;
    private int isCollect;
    private int authorId;
    /**
     * The setter stores the caller's Bitmap reference, so the caller and this object share the
     * same bitmap instance.
     */
    private Bitmap bitmap;

    /**
     * Arguments are stored in order with no null or range checks. Swapping two adjacent String
     * arguments, such as title and link, still compiles and silently mixes the fields.
     */
    public ForumShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int can_del, int fid) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.can_del = can_del;
        this.fid = fid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getCan_del() {
        return can_del;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
