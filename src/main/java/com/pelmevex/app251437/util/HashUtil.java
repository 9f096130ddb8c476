/*
 * Hashes a string with MD5 and writes the 16 digest bytes as lowercase hex; any failure becomes an
 * empty string.
 */
package com.pelmevex.app251437.util;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class HashUtil {

    /** 字符串的 MD5，32 位小写十六进制 */
    public static String hash(String text) {
        try {
            // String.valueOf turns a null input into the text "null", so null is hashed as that
            // word instead of throwing.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits and the result has 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The empty string is never a valid digest, so callers can treat it as failure.
            return "";
        }
    }
}
