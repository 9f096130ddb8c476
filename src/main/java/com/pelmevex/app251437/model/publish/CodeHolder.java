package com.pelmevex.app251437.model.publish;

/**
 * Bus event: the forum post at index (code) failed to upload.
 */
public class CodeHolder {
    private int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
