/*
 * Holds a text content string together with an int side_id, both set by the single constructor and
 * replaceable afterwards through the setters.
 */
package com.pelmevex.app251437.entity;

public class AlbumContentEntity {

    private String content;
    private int side_id;

    public AlbumContentEntity(String content, int side_id) {
        this.content = content;
        this.side_id = side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getContent() {
        return content;
    }

    public int getSide_id() {
        return side_id;
    }

}
