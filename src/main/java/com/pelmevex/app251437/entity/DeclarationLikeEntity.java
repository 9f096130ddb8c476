/*
 * Like state of one item as a reply returns it: a count kept as text and is_like as an int.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class DeclarationLikeEntity implements Serializable {
    private String num;
    /**
     * is_like reads 0 when the reply omits it.
     */
    private int is_like;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
