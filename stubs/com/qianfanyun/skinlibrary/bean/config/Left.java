// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): left part of a title bar.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Left implements Serializable {
    public int left_option;

    public int getLeft_option() {
        return left_option;
    }

    public void setLeft_option(int left_option) {
        this.left_option = left_option;
    }
}
