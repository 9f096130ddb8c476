package com.pelmevex.app251437.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a screen shows. */
final class Screens {
    /** True when a shown TextView under the view holds the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
