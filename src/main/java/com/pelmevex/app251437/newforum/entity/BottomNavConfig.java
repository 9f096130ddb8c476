/*
 * Toolbar format state: style, alignment and list flags, plus a colour string and a font size.
 */
package com.pelmevex.app251437.newforum.entity;

/**
 * @description:页底导航配置<br>
 **/

public class BottomNavConfig {
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;
    public String color;
    public boolean isOrderedlist;
    public boolean isunorderedlist;
    /**
     * Starts at 3; resetDate does not touch it.
     */
    public int fontSize = 3;

    /**
     * Resets only the boolean flags. color and fontSize keep their current values.
     */
    public void resetDate() {
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }

}
