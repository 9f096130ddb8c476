/*
 * Two endpoint calls. Each copies its arguments into a fastjson JSONObject and passes it, with an
 * ApiUrls address and the callback, to BaseApi's request.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class CollectionApi<T> extends BaseApi<T> {

    /**
     * All three keys are strings. If a put failed, the catch only prints the trace, and the
     * request still goes out with the keys set so far.
     */
    public void listSidePosts(String uid, String lastSideId, String lastPostId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("last_side_id", lastSideId);
            params.put("last_post_id", lastPostId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.myCollectionsUrl, params, callback);
    }

    /**
     * tid and source are ints, so both go out as JSON numbers.
     */
    public void listThreadSource(int tid, int source, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("tid", tid);
            params.put("source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.deleteCollectionUrl, params, callback);
    }

}
