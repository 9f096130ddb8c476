/*
 * Static checks on strings: emptiness, numeric comparison, password length, and format checks for
 * names, URLs and emails.
 */
package com.pelmevex.app251437.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    // 用户名：中文、字母、数字、下划线
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    /** null、空白串以及"null"都算空 */
    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        // The text is trimmed first, so "  NULL " also counts as empty.
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /** 数字比较：a > b；不是数字时为 false */
    public static boolean isGreater(String a, String b) {
        try {
            // BigDecimal compares by value, so "1.0" is not greater than "1"; null or non-numeric
            // input reaches the catch and gives false.
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** 密码长度在6到16位之间 */
    public static boolean isValidPassword(String password) {
        // Counts UTF-16 chars only, with no check on what kind of characters they are.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    public static boolean isValidName(String name) {
        // The name is not trimmed before matching, so leading or trailing spaces make it fail.
        return !isEmpty(name) && NAME.matcher(name).matches();
    }

    public static boolean isUrl(String url) {
        // The URL is trimmed before matching, unlike the name in isValidName.
        return !isEmpty(url) && URL.matcher(url.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /** 是否是完整的 http(s) 地址 */
    public static boolean checkUrl(String url) {
        return !isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
