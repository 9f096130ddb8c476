// Stand-in for the maker's base library (com.qianfanyun.base): splash ads of the ad network; none is linked, so there is no ad.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import splashad.SplashAdListener;

public class GdtUtil {
    public static void showSplash(Activity activity, ViewGroup container, View skipView, String mediaId, String adId,
                                  SplashAdListener listener, int timeout) {
        listener.onNoAD();
    }
}
