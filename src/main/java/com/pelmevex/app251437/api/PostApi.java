/*
 * Builds the parameters for post, topic, reply and user-list calls and sends them to the server.
 * Each method packs its arguments into a new fastjson JSONObject under fixed key names. It then
 * passes that object, an ApiUrls endpoint and the caller's callback to a BaseApi sending method,
 * and the reply comes back through the ApiCallback typed by T. The class declares no fields and
 * keeps nothing between calls, so one instance can serve many requests in any order. Most methods
 * call request. loadTyped, loadTopicPosts and loadSidePosts call requestWithTag, which also takes
 * the caller's userType string.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.entity.pai.PublishVideoEntity;
import com.pelmevex.app251437.util.StringUtils;

/**
 * T is the response type chosen by whoever creates the instance, and it flows unchanged into every
 * ApiCallback<T>. The class adds no state, so sending is left to the inherited request and
 * requestWithTag.
 */
public class PostApi<T> extends BaseApi<T> {
	/**
	 * 获取当前列表
	 * @param callback
	 */
	public void loadDefault(ApiCallback<T> callback){
		// The object stays empty, so this endpoint gets no parameters of its own.
		JSONObject object = new JSONObject();
		request(ApiUrls.URL_DEFAULT_LIST, object, callback);
	}

	/**
	 * 搜索帖子
	 * @param page
	 * @param keyword
	 * @param callback
	 */
	public void search(int page, String keyword, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		// If a put throws, the keys after it are skipped and the stack trace is printed. The
		// request below still goes out with whatever keys were added before the failure. The
		// methods below repeat this pattern.
		try {
			// Both values go in as given, so page 0 is sent as 0 and a null keyword is stored as
			// null rather than dropped here.
			object.put("page", page);
			object.put("keyword", keyword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SEARCH, object, callback);
	}

	/**
	 * 获取帖子列表
	 * @param page
	 * @param callback
	 */
	public void loadPage(int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_LOAD_PAGE, object, callback);
	}

	/**
	 * 获取用户帖子
	 * @param page
	 * @param callback
	 */
	public void loadById(int page, int uid,ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			// The uid argument is sent under the key "id", not "uid", to ApiUrls.sideIndexUrl.
			object.put("id", uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.sideIndexUrl, object, callback);
	}

	/**
	 * 获取关注的用户的最新的帖子
	 * @param callback
	 */
	public void loadCareFeed(int careuser_page, int last_postid, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The key names differ from the argument names: careuser_page becomes "care_page" and
			// last_postid becomes "last_id". Both are ints, so a starting value of 0 is sent
			// explicitly.
			object.put("care_page", careuser_page);
			object.put("last_id", last_postid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_CARE_FEED, object, callback);
	}

	/**
	 * 获取帖子站列表
	 * @param page
	 * @param callback
	 */
	public void loadList(int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_LIST, object, callback);
	}

	/**
	 * 根据type获得帖子分页列表
	 * @param page
	 * @param type
	 * @param userType 用户角色
	 * @param callback
	 */
	public void loadTyped(int page, int type, String userType, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// Only page and type go into the body. userType is handed to requestWithTag as a
			// separate argument and never becomes a JSON key.
			object.put("page", page);
			object.put("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestWithTag(ApiUrls.URL_TYPED_LIST, object, userType, callback);
	}

	/**
	 * 获取帖子详情
	 * @param id
	 * @param callback
	 */
	public void loadDetail(int id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_DETAIL, object, callback);
	}

	/**
	 * 附近帖子列表
	 * @param side_id 根帖子id
	 * @param page
	 * @param lat
	 * @param lng
	 * @param callback
	 */
	public void loadNearby(int side_id, int page, String lat, String lng, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("side_id", side_id);
			object.put("page", page);
			// lat and lng are Strings and are stored unparsed, so "31.2" is sent as a JSON string,
			// not a number.
			object.put("latitude", lat);
			object.put("longitude", lng);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_NEARBY, object, callback);
	}

	/**
	 * 获取同类帖子列表
	 * @param page
	 * @param type
	 * @param callback
	 */
	public void loadTypedPage(int page, int type, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			object.put("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_TYPED_PAGE, object, callback);
	}

	/**
	 * 获取话题列表
	 * @param page
	 * @param topic_id
	 * @param topicName
	 * @param callback
	 */
	public void loadTopicPage(int page, String topic_id, String topicName, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			// topic_id is a String here and is stored as text. topicName travels alongside it
			// under "topic_name".
			object.put("topic_id", topic_id);
			object.put("topic_name", topicName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_TOPIC_PAGE, object, callback);
	}

	/**
	 * 获取话题分页列表
	 * @param page
	 * @param topic_id
	 * @param callback
	 */
	public void loadTopicAndroid(int page, String topic_id, int is_android, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			object.put("topic_id", topic_id);
			object.put("is_android", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_TOPIC_ANDROID, object, callback);
	}

	/**
	 * 获取回复列表
	 * @param page 页码
	 * @param curr_id  主帖 id
	 * @param side_id 楼层帖子id
	 * @param callback
	 */
	public void loadReply(int page, String curr_id, int side_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			// The String curr_id goes under "id" and the int side_id under "reply_id", so the key
			// names do not follow the argument names.
			object.put("id", curr_id);
			object.put("reply_id", side_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_REPLY_LIST, object, callback);
	}

	/**
	 * 获取新帖子列表
	 * @param page
	 * @param callback
	 */
	public void loadFeed(int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_FEED, object, callback);
	}

	/**
	 *
	 * 发表贴子
	 * @param content	 贴子内容
	 * @param longitude		定位经度
	 * @param latitude		定位纬度
	 * @param address		定位的详细地址信息
	 * @param attaches			附件
	 * @param video			视频对象，可为空
	 * @param at_uid
	 * @param moudule_from
	 * @param lat
	 * @param lng
	 * @param mac            mac地址
	 * @param device        设备标识
	 * @param net            网络类型
	 * @param productCode
	 * @param callback
	 */
	public void publish(String content, String longitude, String latitude,String address,JSONArray attaches,PublishVideoEntity video,
						int[] at_uid, int moudule_from, String lat, String lng, String mac, String device,
						String net, String productCode, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The key order below is the insertion order only. The server receives every field
			// even when the caller passes null.
			object.put("content", content);
			// Two location pairs are sent: longitude/latitude here and lat/lng further down. They
			// come from separate arguments, and nothing here makes them agree.
			object.put("longitude", longitude);
			object.put("latitude", latitude);
			object.put("address", address);
			// attaches is nested as a JSON array inside the body rather than flattened into
			// separate keys.
			object.put("attaches", attaches);
			// The argument moudule_from is sent under the key "module_from".
			object.put("module_from", moudule_from);
			// at_uid is an int array, and fastjson writes it as a JSON array; for example {3, 8}
			// becomes [3,8].
			object.put("at_uid", at_uid);
			// 视频地址为空时不上传视频对象
			if(video != null && StringUtils.isEmpty(video.getUrl())) {
				object.put("video", null);
			} else {
				object.put("video", video);
			}
			object.put("lat", lat);
			object.put("lng", lng);
			object.put("mac", mac);
			object.put("device", device);
			object.put("net", net);
			object.put("product_code", productCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_PUBLISH, object, callback);
	}



	/**
	 * 按 bucket 获取列表
	 * @param bucket
	 * @param callback
	 */
	public void loadByBucket(String bucket, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("bucket", bucket);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The bucket name is sent to the endpoint held in ApiUrls.uploadTokenUrl, not to a list
		// endpoint.
		request(ApiUrls.uploadTokenUrl, object, callback);
	}

	/**
	 * 根据位置刷新到回复列表
	 * @param side_id 帖子id
	 * @param position 指定位置
	 * @param callback
	 */
	public void loadSidePosition(String side_id, int position, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// side_id is a String in this method, while loadSideById takes an int for the same
			// key.
			object.put("side_id", side_id);
			object.put("position", position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SIDE_POSITION, object, callback);
	}

	/**
	 * 获取回复列表
	 * @param side_id 帖子id
	 * @param callback
	 */
	public void loadSide(String side_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("side_id", side_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SIDE, object, callback);
	}

	/**
	 * 根据话题id获取帖子列表
	 * @param topic_id 话题id
	 * @param page
	 * @param userType 用户角色
	 * @param callback
	 */
	public void loadTopicPosts(String topic_id,String page, String userType, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("topic_id", topic_id);
			// page is a String in this method, so "2" is sent as the JSON string "2". The int-page
			// methods send the number 2.
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// As in loadTyped, userType goes to requestWithTag separately from the body.
		requestWithTag(ApiUrls.URL_TOPIC_POSTS, object,userType, callback);
	}

	/**
	 * 获取评论列表
	 * @param side_id 帖子id
	 * @param page
	 * @param callback
	 */
	public void loadSidePosts(String side_id, String page,String userType, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("side_id", side_id);
			// page is again a String, and userType is passed outside the body to requestWithTag.
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestWithTag(ApiUrls.URL_SIDE_POSTS, object, userType, callback);
	}

	/**
	 * 获取用户列表
	 * @param page
	 * @param last_uid
	 * @param callback
	 */
	public void loadUsersPage(int page,int last_uid, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			// last_uid is sent under "last_user_id".
			object.put("last_user_id", last_uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_USERS_PAGE, object, callback);
	}

	/**
	 * 获取帖子站列表
	 * @param page
	 * @param callback
	 */
	public void loadPageList(int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_PAGE_LIST, object, callback);
	}

	/**
	 *
	 * 搜索帖子
	 * @param keyword
	 * @param page
	 * @param callback
	 */
	public void searchByKeyword(String keyword, int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// Same keys as search but a different endpoint; the arguments here come keyword first,
			// then page.
			object.put("page", page);
			object.put("keyword", keyword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SEARCH_BY_KEYWORD, object, callback);
	}

	/**
	 * 获取当前主题
	 * @param side_id 回复ID
	 * @param callback
	 */
	public void loadSideById(int side_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The int side_id goes under "side_id". loadSide and loadSidePosition use the same key
			// with String values.
			object.put("side_id", side_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SIDE_BY_ID, object, callback);
	}

	/**
	 * 获取话题列表
	 * @param topic_id
	 * @param callback
	 */
	public void loadTopic(String topic_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("topic_id", topic_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_TOPIC, object, callback);
	}

	/**
	 *
	 * 帖子回复
	 * @param reply_id reply_id 父帖子区分回复
	 * @param content	 贴子内容
	 * @param lat
	 * @param lng
	 * @param mac            mac地址
	 * @param device        设备标识
	 * @param net            网络类型
	 * @param productCode
	 * @param at_uid
	 * @param callback
	 */
	public void reply(int id, int reply_id, String content, int position, String lat, String lng, String mac,
					  String device, String net, String productCode, int[] at_uid, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The first argument, id, is sent as "side_id", and reply_id keeps its own name.
			// position is an int chosen by the caller and is passed through unchanged.
			object.put("side_id", id);
			object.put("reply_id", reply_id);
			object.put("content", content);
			object.put("position", position);
			object.put("lat", lat);
			object.put("lng", lng);
			object.put("mac", mac);
			object.put("device", device);
			object.put("net", net);
			object.put("product_code", productCode);
			// at_uid is written as a JSON array, as in publish.
			object.put("at_uid", at_uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_REPLY, object, callback);
	}

	/**
	 * 获取用户信息
	 * @param user_id
	 * @param callback
	 */
	public void loadItem(int user_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// user_id is sent under the key "id" to ApiUrls.URL_ITEM.
			object.put("id", user_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_ITEM, object, callback);
	}


	/**
	 * The argument is_reccomend is sent under the key "is_recommend". last_updated_at is a long,
	 * so values beyond the int range are sent whole.
	 */
	public void loadFiltered(int page, int gender, int is_reccomend, long last_updated_at, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			object.put("gender", gender);
			object.put("is_recommend", is_reccomend);
			object.put("last_updated_at", last_updated_at);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_FILTERED_LIST, object, callback);
	}

	/**
	 * Shares ApiUrls.URL_FILTERED_LIST with loadFiltered. It sends the same keys without "gender",
	 * so the two differ only by that key.
	 */
	public void loadRecommended(int page, int is_reccomend, long last_updated_at, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			object.put("is_recommend", is_reccomend);
			object.put("last_updated_at", last_updated_at);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_FILTERED_LIST, object, callback);
	}

	/**
	 * The body stays empty; the endpoint gets no parameters of its own.
	 */
	public void loadConfig(ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		request(ApiUrls.URL_CONFIG, object, callback);
	}

	/**
	 * 获取关注、粉丝、收藏数
	 * @param uid
	 * @param callback
	 */
	public void loadUser(int uid, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// Here the user id goes under "uid", unlike loadItem, which uses "id".
			object.put("uid", uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_USER, object, callback);
	}

	/**
	 * 个人消息通知
	 * @param uid
	 * @param notifytext_id
	 * @param callback
	 */
	public void loadNotify(int uid, int notifytext_id, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("uid", uid);
			// notifytext_id is sent under the same name, next to uid.
			object.put("notifytext_id", notifytext_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_NOTIFY, object, callback);
	}

	/**
	 * 获取地址位置列表
	 * @param lng 经度
	 * @param lat 纬度
	 * @param callback
	 */
	public void loadByLocation(String lng, String lat, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The arguments come longitude first, while loadNearby takes lat before lng. Only the
			// key names decide which value the server reads as which coordinate.
			object.put("longitude", lng);
			object.put("latitude", lat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_LOCATION, object, callback);
	}

	/**
	 * 获取分页数据
	 * @param page
	 * @param callback
	 */
	public void loadPageData(int page, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_PAGE_DATA, object, callback);
	}

	/**
	 * 获取推荐的用户
	 * @param type
	 * @param page 页码
	 * @param cursor 游标
	 * @param callback
	 */
	public void loadCursor(int type,int page,int cursor, ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// type, page and cursor are all ints and are sent as numbers; a cursor of 0 is sent as
			// 0.
			object.put("type", type);
			object.put("page", page);
			object.put("cursor", cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_CURSOR_LIST, object, callback);
	}

	/**
	 * 获取用户列表数据
	 * @param user_id
	 * @param type
	 * @param times
	 * @param position
	 * @param callback
	 */
	public void loadUserRelation(int user_id,int type,int times,int position,ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// All four values are ints sent under their own names. times and position are passed
			// through without checks.
			object.put("user_id", user_id);
			object.put("type", type);
			object.put("times", times);
			object.put("position", position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_USER_RELATION, object, callback);
	}

    /*************** 调用方使用的名称 ***************/

    /** 点赞：type 2 为拍拍 */
    public void like(String id, int type, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        // These caller-facing methods have no try block, so an exception from put reaches the
        // caller and no request is sent.
        params.put("target_id", id);
        params.put("type", type);
        request(ApiUrls.URL_LIKE, params, callback);
    }

    public void collectSide(String sideId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("side_id", sideId);
        request(ApiUrls.URL_COLLECT_SIDE, params, callback);
    }

    /**
     * The String form converts with Integer.parseInt and delegates: "42" becomes 42. A non-numeric
     * or null sideId throws NumberFormatException before any request is built.
     */
    public void deleteSide(String sideId, ApiCallback<T> callback) { deleteSide(Integer.parseInt(sideId), callback); }
    public void deleteSide(int sideId, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("side_id", sideId);
        request(ApiUrls.sideDeleteUrl, params, callback);
    }

    /** 点赞用户列表 */
    public void loadLikeUsers(String sideId, int type, int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        // sideId stays a String under "side_id", next to the int type and page.
        params.put("side_id", sideId);
        params.put("type", type);
        params.put("page", page);
        request(ApiUrls.sideLikeUserListUrl, params, callback);
    }

    /** 话题排行 */
    public void loadTopicsRank(int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("page", page);
        // Only the page number is sent; the endpoint is ApiUrls.sideTopicsRankUrl.
        request(ApiUrls.sideTopicsRankUrl, params, callback);
    }

    /** 最新话题 */
    public void loadNewTopics(int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("page", page);
        // Same single-key body as loadTopicsRank, but sent to ApiUrls.sideNewTopicsUrl.
        request(ApiUrls.sideNewTopicsUrl, params, callback);
    }

    /** 发布时搜索话题 */
    public void searchTopics(String keyword, int page, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        params.put("keyword", keyword);
        // keyword comes before page in this method's arguments; the endpoint is
        // ApiUrls.sidePostSearchTopicUrl.
        params.put("page", page);
        request(ApiUrls.sidePostSearchTopicUrl, params, callback);
    }

    /** 对某人打招呼可选的招呼语 */
    public void loadHiList(int uid, ApiCallback<T> callback) {
        JSONObject params = new JSONObject();
        // uid is the only parameter, sent to ApiUrls.messageHiListUrl.
        params.put("uid", uid);
        request(ApiUrls.messageHiListUrl, params, callback);
    }
}
