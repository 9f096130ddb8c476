// Stand-in for the maker's base library (com.qianfanyun.base): whether a sticker set is collected (status 1).
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

public class ExpressionCollectionState implements Serializable {
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
