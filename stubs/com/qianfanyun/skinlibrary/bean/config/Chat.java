// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): chat settings of the app's look.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Chat implements Serializable {
    public int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public void setSay_hi(int say_hi) {
        this.say_hi = say_hi;
    }
}
