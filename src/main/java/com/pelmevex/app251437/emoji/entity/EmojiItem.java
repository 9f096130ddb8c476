/*
 * Serializable value for one emoji key, holding a drawable resource id, an int type and its text
 * code. It is filled by the full constructor or by the setters.
 */
package com.pelmevex.app251437.emoji.entity;

import java.io.Serializable;

/**
 * 表情：图片资源、类型与文字代码（如 "[微笑]"；"delete:" 为删除键）
 */
public class EmojiItem implements Serializable {

    private int resId;
    private int type;
    private String name;

    /**
     * The no-argument constructor leaves resId and type at 0 and name null until the setters run.
     */
    public EmojiItem() {
    }

    public EmojiItem(int resId, int type, String name) {
        this.resId = resId;
        this.type = type;
        this.name = name;
    }

    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
