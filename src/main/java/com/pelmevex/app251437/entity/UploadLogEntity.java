/*
 * Code and text for one log upload; the two-argument constructor stores errorMsg into text.
 */
package com.pelmevex.app251437.entity;

public class UploadLogEntity {

    public int code;
    public String text;

    public UploadLogEntity() {

    }

    public UploadLogEntity(int code, String errorMsg) {

        this.code = code;
        this.text = errorMsg;
    }
}
