/*
 * Builds request bodies for the home screens, covering feed, recent and hot lists, user posts,
 * tabs, tags, city feeds, settings, categories and activities. Every method sends its body through
 * the inherited request with an ApiUrls endpoint and the caller's ApiCallback<T>. Six methods
 * share homeTabDataUrl and differ only in which keys they send: tab_id, page, cursor, tag_id, city
 * and last_time in various combinations. The class keeps no state; paging values such as page,
 * cursor and last_time come in as arguments on every call.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class HomeApi<T> extends BaseApi<T> {

	/**
	 * 首页feed流
	 * @param page 页数
	 * @param last_time 上一次请求时的时间
	 * @param last_side_id 上一请求时的说说最大id
	 * @param last_post_id 上一次请求时帖子最大id
	 * @param last_refresh_time 上一次下拉刷新时的时间
	 * @param callback
	 */
	public void loadHomeFeed(int page, String last_time, String last_side_id, String last_post_id, String last_refresh_time, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Five paging fields go in one body: page as a JSON number and the four last_* values
			// as strings, each put even when null.
			param.put("page", page);
			param.put("last_time", last_time);
			param.put("last_side_id", last_side_id);
			param.put("last_post_id", last_post_id);
			param.put("last_refresh_time", last_refresh_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.HOME_FEED, param, callback);
	}
	
	/**
	 * 最新
	 * @param page 页数
	 * @param callback
	 */
	public void loadRecentPage(int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.HOME_RECENT, param, callback);
	}
	
	/**
	 * 热门
	 * @param page
	 * @param callback
	 */
	public void loadHotPage(int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.HOME_HOT, param, callback);
	}
	
	/**
	 * 微社区总入口
	 */
	public void loadHomeDefault(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		// Sends exactly the same endpoint and empty body as loadHomeSettings further down.
		request(ApiUrls.baseSettingUrl, param, callback);
	}
	
	/**
	 * 我的帖子
	 * @param uid 用户ID
	 * @param page 页数
	 */
	public void loadUserPosts(int uid, int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("uid", uid);
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.USER_POSTS, param, callback);
	}
	
	/**
	 * 按信息类型获取列表
	 * @param type 信息类型
	 * @param page 第几页
	 */
	public void loadTypePage(int type, int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("type", type);
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.TYPE_PAGE, param, callback);
	}
	
	/**
	 * 按名称搜索版块
	 * @param name
	 * @param callback
	 */
	public void searchByName(String name, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// 调用方（首页天气）传的是城市名
			param.put("city", name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.weatherUrl, param, callback);
	}

	/**
	 * 二级个性内容详情接口
	 * @param id
	 * @param callback
	 */
	public void loadDetailById(String id, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.DETAIL_BY_ID, param, callback);
	}

	/**
	 * 二级个性简要信息接口
	 * @param id
	 * @param callback
	 */
	public void loadSummaryById(String id, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Detail and summary both take the id as a string under the same key and differ only
			// in endpoint.
			param.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.SUMMARY_BY_ID, param, callback);
	}
	
	// tab_id 固定传 1
	public void loadTabCityPage(int page,int cur_cursor,String city,ApiCallback<T> callback){
		JSONObject param = new JSONObject();
		try {
			param.put("tab_id", 1);
			param.put("page", page);
			// Unlike loadTabPage, this body carries both page and cursor plus city, on the same
			// homeTabDataUrl.
			param.put("cursor", cur_cursor);
			param.put("city", city);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}
	
	/**
	 * 根据tab_id获取当前tab下内容列表
	 * @param tab_id
	 */
	public void loadTabPage(int tab_id, int page_cursor, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("tab_id", tab_id);
			// page_cursor is sent under the key page, not cursor; loadTabCursorPage is the variant
			// that sends a separate cursor key.
			param.put("page", page_cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}
	
	/**
	 * 根据tab_id获取当前tab下内容列表下拉刷新
	 * @param tab_id
	 */
	public void refreshTabPage(int tab_id, int group_id, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("tab_id", tab_id);
			// group_id also goes under the key page, so the body has the same shape as
			// loadTabPage's. For example, refreshTabPage(3, 7, cb) sends tab_id 3 and page 7.
			param.put("page", group_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}
	
	/**
	 * 获取配置信息
	 * @param callback
	 */
	public void loadCategories(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		request(ApiUrls.CATEGORIES, param, callback);
	}


	/**
	 * Sends page, tab_id and cursor together to homeTabDataUrl; for example, (2, 5, 40) gives
	 * tab_id 2, page 5 and cursor 40.
	 */
	public void loadTabCursorPage(int tab_id, int page_id,int cursor_id,ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("page", page_id);
			param.put("tab_id", tab_id);
			param.put("cursor", cursor_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}

	public void loadTagPage(int categoryId, int tagId, int page, int last_time, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// categoryId is sent under tab_id, the same field loadTabPage fills. last_time is an
			// int here, not a string as in loadHomeFeed.
			param.put("tab_id", categoryId);
			param.put("tag_id", tagId);
			param.put("page", page);
			param.put("last_time", last_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}

	public void loadSideTagPage(int side_id, int tagId, int page, int last_time, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// This variant keys the id as sid and uses its own endpoint, SIDE_TAG_PAGE, rather
			// than homeTabDataUrl.
			param.put("sid", side_id);
			param.put("tag_id", tagId);
			param.put("page", page);
			param.put("last_time", last_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.SIDE_TAG_PAGE, param, callback);
	}

	//按城市获取tab下内容列表
	public void loadCityFeed(int tab_id,String city,int page,int lastTime,ApiCallback<T> callback){
		JSONObject param = new JSONObject();
		try {
			// Compare loadTabCityPage, which fixes tab_id at 1 and sends a cursor where this sends
			// last_time.
			param.put("tab_id", tab_id);
			param.put("city",city);
			param.put("page", page);
			param.put("last_time", lastTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.homeTabDataUrl, param, callback);
	}
	public void loadHomeSettings(ApiCallback<T> callback){
		JSONObject param = new JSONObject();
		request(ApiUrls.baseSettingUrl, param, callback);
	}

	/** 活动列表 */
	public void loadActivities(int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		// There is no try block here, so an exception from put propagates to the caller instead of
		// being printed.
		param.put("page", page);
		request(ApiUrls.homeActivitiesUrl, param, callback);
	}
}
