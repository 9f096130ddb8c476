/*
 * Toolbar toggle state with format flags and a focus flag, all public and set directly.
 */
package com.pelmevex.app251437.newforum.entity;

/**
 * @description:页底导航新配置<br>
 **/
public class BottomNav2Config {
    public boolean isBold;
    public boolean isItlia;
    public boolean isOrderedlist;
    public boolean isUnorderedlist;
    public boolean isQuote;
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;

    public boolean hasFocus;


    /**
     * Clears every format flag to false but sets hasFocus to true. A reset config therefore still
     * reports focus.
     */
    public void resetDate() {
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;
    }
}
