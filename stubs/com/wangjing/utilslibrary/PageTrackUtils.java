// Stand-in for the maker's utility library (com.wangjing): page views for analytics (kept in the debug log).
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.util.Log;

public class PageTrackUtils {
    public static void trackPage(Activity activity) {
        Log.d("PageTrackUtils", activity.getClass().getSimpleName());
    }
}
