// Stand-in for the maker's utility library (com.wangjing): colour helpers.
package com.wangjing.utilslibrary;

import android.graphics.Color;

public class ColorUtil {
    public static final ColorUtil INSTANCE = new ColorUtil();
    public static final ColorUtil Companion = INSTANCE;

    /** The colour with its alpha set to ratio (0 transparent to 1 opaque). */
    public int applyAlpha(int color, float ratio) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, ratio)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int withAlpha(int color, float ratio) {
        return applyAlpha(color, ratio);
    }
}
