// Stand-in for AutoLayout's AutoUtils: the app names no design size, so sizes keep their values (scale 1).
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {
    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }
}
