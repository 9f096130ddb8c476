/*
 * Holds one flag for the new red-packet dot; it is false until setVisible is called.
 */
package com.pelmevex.app251437.profile;

/**
 * 事件：是否显示新红包的小红点
 */
public class ProfileVisibility {

    private boolean visible;

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
