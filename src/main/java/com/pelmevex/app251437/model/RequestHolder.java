package com.pelmevex.app251437.model;

/** WeChat pay reply (BaseResp: errCode a) that the pay screen receives on the event bus. */
public class RequestHolder {
    private com.tencent.mm.sdk.g.b request;

    public RequestHolder(com.tencent.mm.sdk.g.b request) {
        this.request = request;
    }

    public com.tencent.mm.sdk.g.b getRequest() {
        return request;
    }
}
