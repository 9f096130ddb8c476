// Stand-in for the maker's base library (com.qianfanyun.base): third-party ad slot settings.
package com.qianfanyun.base.entity.gdt;

import java.io.Serializable;

public class GdtAdEntity implements Serializable {
    public String android_ad_id;
    public String android_media_id;
    public int ad_type;
    public int full_screen;
    public int timeout;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }

    public String getAndroid_media_id() {
        return android_media_id;
    }

    public void setAndroid_media_id(String android_media_id) {
        this.android_media_id = android_media_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    /** The view the ad was drawn in, while it is shown (not part of the JSON). */
    private transient android.view.ViewGroup viewGroup;
    
    public android.view.ViewGroup getViewGroup() {
        return viewGroup;
    }
    
    public void setViewGroup(android.view.ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
