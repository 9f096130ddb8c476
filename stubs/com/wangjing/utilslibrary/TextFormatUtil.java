// Stand-in for the maker's utility library (com.wangjing): masks an account for display (the middle of a phone number or name is hidden).
package com.wangjing.utilslibrary;

public class TextFormatUtil {
    public static String format(String account) {
        if (account == null) {
            return "";
        }
        if (account.length() >= 7) {
            return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
        }
        if (account.length() >= 2) {
            return account.charAt(0) + "***" + account.charAt(account.length() - 1);
        }
        return account;
    }
}
