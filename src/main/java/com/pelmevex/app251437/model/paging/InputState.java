package com.pelmevex.app251437.model.paging;

/**
 * Bus event to a web page: a picked result (enabled = success) for its callback (hint).
 */
public class InputState {
    private String text;
    private boolean enabled;
    private String hint;

    public String getText() {
        return text;
    }

    public String getTag() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSuccess() {
        return enabled;
    }

    public String getHint() {
        return hint;
    }

    public String getFunctionName() {
        return hint;
    }
}
