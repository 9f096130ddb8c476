// Stand-in for the maker's base library (com.qianfanyun.base): face verification before an action; no face service is linked, so it passes.
package com.qianfanyun.base.util;

import android.content.Context;

public class FaceAuthUtil {
    public static boolean check(Context context, int action) {
        return true;
    }
}
