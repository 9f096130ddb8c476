/*
 * Holds four String values, each with a plain getter and setter, and HomeSpecialTopicData keeps
 * one instance as its share field. Every value starts as null and no setter checks its argument.
 */
package com.pelmevex.app251437.entity.home;

import java.io.Serializable;

public class HomeSubjectShareEntity implements Serializable {
    private String title;
    private String url;
    private String desc;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
