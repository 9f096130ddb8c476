/*
 * Holds one boolean that stays false until setEnabled changes it.
 */
package com.pelmevex.app251437.model;

public class ToggleState {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
