/*
 * Builds, but does not show, a centered Toast whose view is white text with 12dp padding on a
 * solid background; callers call show() on the result.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 居中显示的失败提示
 */
public class FailToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, "#ff5c36");
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise
     * parseColor throws IllegalArgumentException.
     */
    static Toast makeText(Context context, CharSequence text, int duration, String color) {
        Toast toast = new Toast(context);
        TextView view = new TextView(context);
        int p = ScreenUtil.dp2px(context, 12);
        view.setPadding(p, p, p, p);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor(color));
        view.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
