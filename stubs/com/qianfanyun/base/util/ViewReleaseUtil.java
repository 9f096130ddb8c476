// Stand-in for the maker's base library (com.qianfanyun.base): detaches views that are no longer shown.
package com.qianfanyun.base.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewReleaseUtil {
    public static boolean hasParent(View view) {
        return view != null && view.getParent() instanceof ViewGroup;
    }

    public static void removeFromParent(View view) {
        if (hasParent(view)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void release(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        removeFromParent(view);
    }
}
