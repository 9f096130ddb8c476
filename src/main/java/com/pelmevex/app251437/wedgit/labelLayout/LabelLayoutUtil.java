/*
 * Converts dp to pixels, adding 0.5 before truncating so the result rounds to the nearest pixel;
 * 5dp at density 1.5 gives 7.5 + 0.5 = 8.
 */
package com.pelmevex.app251437.wedgit.labelLayout;

import android.content.Context;

/**
 * 标签布局的尺寸换算
 */
public class LabelLayoutUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
