/*
 * One call that sends an empty fastjson JSONObject to ApiUrls.siteDiscoverUrl through BaseApi's
 * request. The result reaches the caller only through the callback.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class DataLoader<T> extends BaseApi<T> {

    public void fetchBanner(ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        request(ApiUrls.siteDiscoverUrl, params, callback);
    }

}
