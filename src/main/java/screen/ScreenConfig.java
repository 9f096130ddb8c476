package screen;

import android.content.res.Resources;

/** Size of the device screen in pixels. */
public class ScreenConfig {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
