// Stand-in for the Easemob IM SDK's text formatter (shortened name k): a byte count as B/KB/MB/GB.
package com.hyphenate.util;

import java.util.Locale;

public class k {
    public static String a(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double v = size / 1024.0;
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(Locale.US, "%.2f%s", v, units[u]);
    }
}
