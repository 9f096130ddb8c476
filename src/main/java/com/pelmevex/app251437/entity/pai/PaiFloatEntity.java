package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

/**
 * Bus event: the list scrolled up (true) or down.
 */
public class PaiFloatEntity implements Serializable {
    public boolean isScrollUp;

    public boolean isScrollUp() {
    return isScrollUp;
    }

    public void setIsScrollUp(boolean isScrollUp) {
    this.isScrollUp = isScrollUp;
    }
}
