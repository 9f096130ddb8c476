/*
 * Builds request signatures by hashing the nonce, timestamp, optional uid and the JSON text of the
 * data, joined with no separators.
 */
package com.pelmevex.app251437.util;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求签名：nonce、时间戳、请求数据（登录后还有用户 id）连起来的 MD5
 */
public class SignUtil {

    public static String getSign(String nonce, JSONObject data, long timestamp) {
        // For example, nonce "ab", timestamp 17 and data {"a":1} hash the text ab17{"a":1}; the
        // key order produced by toJSONString changes the result.
        return HashUtil.hash(nonce + timestamp + data.toJSONString());
    }

    public static String getUserSign(String nonce, JSONObject data, String uid, long timestamp) {
        return HashUtil.hash(nonce + timestamp + uid + data.toJSONString());
    }
}
