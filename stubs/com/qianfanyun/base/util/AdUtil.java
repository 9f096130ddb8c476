// Stand-in for the maker's base library (com.qianfanyun.base): third-party banner ads of a page; none is linked, so nothing is shown.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdUtil {
    /** Whether third-party ads are on in this build. */
    public static boolean c = false;

    /** Releases an ad view. */
    public static void a(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /** Shows the ads of a page's top modules in the container. */
    public static void j(Activity activity, List<?> top, ViewGroup container, String position) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
