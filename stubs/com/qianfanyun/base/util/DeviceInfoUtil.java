// Stand-in for the maker's base library (com.qianfanyun.base): device facts.
package com.qianfanyun.base.util;

import android.os.Build;

public class DeviceInfoUtil {
    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isBrand(String brand) {
        return brand != null && (brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER));
    }
}
