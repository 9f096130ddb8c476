/*
 * Pairs a colour string with its selected flag; both are set in the constructor.
 */
package com.pelmevex.app251437.newforum.entity;

/**
 * @description:选择颜色实体<br>
 **/
public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
