/*
 * Reports two fixed choices for thumbnail lists: whether the device runs Jelly Bean or later, and
 * a constant false for loading thumbnails during a fling.
 */
package com.pelmevex.app251437.easemob.thumbnail;

import android.os.Build;

/**
 * 缩略图列表的设置
 */
public class ViewUtils {

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** 快速滑动时是否继续加载缩略图：不继续，停下后再加载 */
    public static boolean keepLoadingOnFling() {
        return false;
    }
}
