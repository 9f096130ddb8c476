// Stand-in for the maker's utility library (com.wangjing): url helpers.
package com.wangjing.utilslibrary;

import android.net.Uri;

public class UrlUtil {
    public static class Helper {
        /** The app link scheme://host?url=value, for opening an in-app page. */
        public static String c(String scheme, String host, String value) {
            return scheme + "://" + host + "?url=" + Uri.encode(value == null ? "" : value);
        }
    }
}
