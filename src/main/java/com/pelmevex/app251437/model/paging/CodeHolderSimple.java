package com.pelmevex.app251437.model.paging;

/**
 * Bus event: sharing from a web page succeeded on platform code.
 */
public class CodeHolderSimple {
    private int code;

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }
}
