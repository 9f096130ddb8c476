/*
 * Builds a toast by passing the same arguments, plus a fixed colour string, to FailToast.makeText.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.widget.Toast;

/**
 * 居中显示的成功提示
 */
public class SuccessToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return FailToast.makeText(context, text, duration, "#50d165");
    }
}
