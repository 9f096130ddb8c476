// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): reads the app's main colour and names from the look settings.
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.pelmevex.app251437.R;
import com.qianfanyun.skinlibrary.ConfigProvider;

public class ConfigHelper {

    /** The main colour: the look settings' colour, else the app's main colour resource. */
    public static int getColorMainInt(Context context) {
        String color = ConfigProvider.getInstance().getConfig().getBase_setting().getColor_main();
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(context, R.color.color_main);
    }

    public static String getColorMain(Context context) {
        return String.format("#%06X", 0xFFFFFF & getColorMainInt(context));
    }

    /** Name of the moments section. */
    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }

    /** Name shown for anonymous posts. */
    public static String getAnonymous(Context context) {
        String name = ConfigProvider.getInstance().getConfig().getBase_setting().getAnonymous_name();
        return name == null || name.isEmpty() ? "匿名" : name;
    }

    /** Picture of the "sign in to see this" state. */
    public static Drawable getGoLoginDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_empty);
    }
}
