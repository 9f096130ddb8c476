// Stand-in for the maker's base library (com.qianfanyun.base): applies the app's skin to a screen: its status bar takes the main colour.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.os.Build;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;

public class SkinUtil {
    public static void adapt(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(ConfigHelper.getColorMainInt(activity));
        }
    }
}
