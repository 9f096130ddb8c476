/*
 * Extends the card module with one int, style, which reads 0 until set.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

public class InfoFlowPictureMixEntity extends InfoFlowCardEntity {
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
