/*
 * Link target holding an h5 string and a WechatBean with appid, qrcode, gid, page and mini_direct
 * strings.
 */
package com.pelmevex.app251437.entity;

public class WaiMaiLinkEntity {

    public WechatBean wechat;
    public String h5;
    
    public static class WechatBean{

        public String appid;
        public String qrcode;
        public String gid;
        public String page;
        public String mini_direct;
    }
}
