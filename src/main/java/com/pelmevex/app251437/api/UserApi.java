/*
 * Builds fastjson parameter objects for two user queries and passes each one, with its url and the
 * caller's callback, to the inherited request method.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

/**
 * 用户相关请求：金币与等级、是否加入交友
 */
public class UserApi<T> extends BaseApi<T> {

    public void getGoldLevel(String uid, String username, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("uid", uid);
        params.put("username", username);
        request(ApiUrls.goldLevelUrl, params, callback);
    }

    /**
     * uid is put in as a number here, unlike the string uid in getGoldLevel.
     */
    public void getJoinMeetStatus(int uid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("uid", uid);
        request(ApiUrls.isJoinMeetUrl, params, callback);
    }
}
