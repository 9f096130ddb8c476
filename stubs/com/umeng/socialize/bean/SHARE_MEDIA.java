// Stand-in for the Umeng share SDK's SHARE_MEDIA: the share platforms named by the code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
