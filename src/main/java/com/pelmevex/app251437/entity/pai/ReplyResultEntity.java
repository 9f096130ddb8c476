/*
 * Holds the result of a reply request: an int ret code, a text message and a
 * PaiReplyCallBackEntity payload. Plain getters and setters read and write them with no checks.
 */
package com.pelmevex.app251437.entity.pai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

public class ReplyResultEntity {

    private int ret;
    private String text;
    private PaiReplyCallBackEntity data;

    public PaiReplyCallBackEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(PaiReplyCallBackEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
