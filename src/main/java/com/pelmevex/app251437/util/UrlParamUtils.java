/*
 * Turns the query part of a URL into a key-value map, lowercasing the whole URL first, so both
 * keys and values come back lowercase.
 */
package com.pelmevex.app251437.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {
    private static String extractQuery(String url) {
        String srcUrl = url.trim().toLowerCase();
        // Only the text between the first and second '?' is kept; "a?" splits to a single element
        // and yields null.
        String[] urls = srcUrl.split("[?]");

        if (srcUrl.length() <= 1 || urls.length <= 1 || urls[1] == null) {
            return null;
        }

        return urls[1];
    }

    /**
     * Takes a full URL, not a bare query. "x?A=1&b&c=2=3" gives a→1, b→"" and c→2; a repeated key
     * keeps its last value, and empty pieces from "&&" are skipped.
     */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> map = new HashMap<String, String>();
        String param = extractQuery(query);

        if (param != null) {

            String[] objs = param.split("[&]");
            for (String obj : objs) {
                String[] o = obj.split("[=]");
                if (o.length > 1) {
                    map.put(o[0], o[1]);
                } else if (!o[0].isEmpty()) {
                    map.put(o[0], "");
                }

            }
        }
        return map;
    }
}
