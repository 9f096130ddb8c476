// Stand-in for the WeChat SDK's IWXAPI (shortened name a): registerApp and sendReq, both answering false.
package com.tencent.mm.sdk.h;

public interface a {
    boolean a(String appId);

    boolean a(com.tencent.mm.sdk.g.a request);
}
