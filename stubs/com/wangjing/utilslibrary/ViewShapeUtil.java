// Stand-in for the maker's utility library (com.wangjing): gives views rounded colour backgrounds.
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewShapeUtil {
    public static void setRoundBackground(View view, int color, int radius) {
        setSolid(view, color, radius);
    }

    public static void setSolid(View view, int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        view.setBackground(d);
    }

    public static void setSolidWithStroke(View view, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        d.setStroke(strokeWidth, strokeColor);
        view.setBackground(d);
    }
}
