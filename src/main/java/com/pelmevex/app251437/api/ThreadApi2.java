/*
 * Loads one thread. The listing options are appended to ApiUrls.URL_THREAD as a query string, and
 * the device and session values go to BaseApi.requestWithParams as separate arguments. The class
 * keeps no state.
 */
package com.pelmevex.app251437.api;

import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class ThreadApi2<T> extends BaseApi<T> {

	/**
	 * 获取帖子
	 *
	 * @param tid
	 * @param isSeeMaster
	 * @param supportOrder
	 * @param replyOrder
	 * @param viewpid
	 * @param page
	 * @param point
	 * @param isAdmin
	 *
	 * @param callback
	 */
	public void loadThread(String tid,String appID,String product_code,String checksum,String device,String mac, String lat, String lng, String net, String time, String isSeeMaster, String supportOrder,
                           String replyOrder, String viewpid, String page, String point, String isAdmin, ApiCallback<T> callback){

		// Values are concatenated verbatim without URL encoding, and a null becomes the text
		// "null". For example, tid "7" and page "2" give URL_THREAD + "?tid=7&...&page=2&...". The
		// nine arguments from appID through time go to requestWithParams in this fixed order.
		requestWithParams(
				ApiUrls.URL_THREAD
                        + "?tid=" + tid
						+ "&isSeeMaster=" + isSeeMaster
						+ "&supportOrder=" + supportOrder
						+ "&replyOrder=" + replyOrder
						+ "&viewpid=" + viewpid
						+ "&page=" + page
						+ "&point=" + point
						+ "&isAdmin=" + isAdmin,
				appID,product_code,checksum,device,mac,lat, lng, net, time,callback);
	}

}
