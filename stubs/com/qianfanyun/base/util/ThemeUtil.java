// Stand-in for the maker's base library (com.qianfanyun.base): the day/night mode chosen in settings (1 light, 2 dark, 3 follow the system).
package com.qianfanyun.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelmevex.app251437.util.SettingsManager;

public class ThemeUtil {
    public static int getThemeMode() {
        try {
            return Integer.parseInt(SettingsManager.getInstance().getString("theme_mode", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static void setThemeMode(int mode) {
        SettingsManager.getInstance().putString("theme_mode", String.valueOf(mode));
    }

    public static boolean isDarkTheme() {
        int mode = getThemeMode();
        if (mode == 3) {
            return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        return mode == 2;
    }
}
