/*
 * Builds placeholder colour drawables once from eight colour resources, and holds small constant
 * classes for bundle, web-view and fragment-tag keys.
 */
package com.pelmevex.app251437.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;

/**
 * 图片加载前的占位色，以及几处共用的 key
 */
public class PlaceholderDrawables {

    /** 占位背景色资源 */
    public static final int[] backgrounds = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8};

    /** 与 backgrounds 一一对应的占位 Drawable */
    public static final Drawable[] drawables = new Drawable[backgrounds.length];

    static {
        // Runs on first use of the class and reads the colours through
        // MyApplication.getInstance(), so the application instance must already exist by then;
        // drawables[i] always matches backgrounds[i].
        for (int i = 0; i < backgrounds.length; i++) {
            drawables[i] = new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance(), backgrounds[i]));
        }
    }

    public static class BundleKeys {
        public static final String IMMERSIVE = "immersive";
    }

    public static class WebviewKeys {
        public static final String SHOW_SCAN = "show_scan";
    }

    public static class FragmentTagKeys {
        /**
         * The tag keys are the visible tab titles themselves, so renaming a tab also changes its
         * tag.
         */
        public static final String HOT_TITLE = "最热";
        public static final String NEW_TITLE = "最新";
    }
}
