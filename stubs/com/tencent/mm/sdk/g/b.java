// Stand-in for the WeChat SDK's BaseResp (shortened name b): the reply to a request, error code a (0 paid, -2 cancelled, -4 denied).
package com.tencent.mm.sdk.g;

public class b {
    public int a;
}
