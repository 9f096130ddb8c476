/*
 * ActiveAndroid model stored in table ForumQiNiuKey that also implements Serializable. Each row
 * holds a boxed itemId, uid and url strings, and ints for width, height, type, position and
 * urlIndex. Setters only change the object in memory until Model's save() writes it.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

@Table(name = "ForumQiNiuKey")
public class ForumQiNiuKeyEntity extends Model implements Serializable {
    /**
     * itemId is a Long, so it is null until set, and unboxing it into a long at that point throws
     * NullPointerException.
     */
    @Column(name = "itemId")
    private Long itemId;

    @Column(name = "uid")
    private String uid;

    @Column(name = "url")
    private String url;

    @Column(name = "width")
    private int width;

    @Column(name = "height")
    private int height;

    @Column(name = "type")
    private int type;

    /**
     * position and urlIndex are two separate ints with no link enforced here. No column is
     * declared unique, so several rows may share the same itemId and position.
     */
    @Column(name = "position")
    private int position;

    @Column(name = "urlIndex")
    private int urlIndex;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getUrlIndex() {
        return urlIndex;
    }

    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }
}
