// Stand-in for the WeChat SDK's PayReq (shortened name a): app id c, partner d, prepay id e, nonce f, timestamp g, package h, sign i, ext data j.
package com.tencent.mm.sdk.g;

public class a {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
}
