/*
 * Builds request bodies for forum threads and posts: forum and thread lists, filtering, forum info
 * and rules, collecting forums and threads, publishing threads and replies, and thread detail.
 * Each body goes through the inherited request with an ApiUrls endpoint and the caller's
 * ApiCallback<T>. Every method creates a fresh fastjson JSONObject and puts its arguments under
 * server field names. If a put throws, the method prints the trace and still sends what was set.
 * No fields are kept, so calls are independent. Ids such as fid and tid are typed String in some
 * methods and int in others, and each is sent with the type it arrives in.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class ThreadApi<T> extends BaseApi<T> {

	/**
	 * 获取论坛版块最新主题列表
	 * @param callback
	 */
	public void loadDefault(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		request(ApiUrls.homeForumTabUrl, param, callback);
	}
	
	/**
	 * 获取论坛版块最新主题列表
	 * @param page 当前要获取的页码
	 * @param order 排序规则
	 * @param callback
	 */
	public void loadPageOrdered(int page, String order, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("page", page);
			param.put("order", order);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_LIST_ORDERED, param, callback);
	}
	
	/**
	 * 获取主题列表
	 * @param page 分页码
	 * @param typeid 主题分类id，为 -1 时不传
	 * @param fid 板块id
	 * @param firstorder 首次排序值
	 * @param ordertype 排序值
	 * @param digest 主题精华等级
	 * @param sortid 主题分类id
	 * @param sortinfo 主题分类筛选
	 */
	public void loadFilteredThreads(int page, int typeid, String fid, int firstorder, int ordertype,
			int digest, int sortid, String sortinfo,ApiCallback<T> callback){
		JSONObject param = new JSONObject();
		try {
			param.put("page", page);
			// A typeid of -1 means no category filter, so the key is omitted: typeid 5 sends
			// "typeid":5, while typeid -1 sends no typeid at all. The other filters are sent on
			// every call, zero values included.
			if(typeid != -1){
				param.put("typeid", typeid);
			}
			param.put("fid", fid);
			param.put("ordertype", ordertype);
			param.put("digest", digest);
			param.put("sortid", sortid);
			// sortid is the numeric sort category and sortinfo its filter string; both are put
			// whatever their value.
			param.put("sortinfo", sortinfo);
			param.put("firstorder", firstorder);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_LIST_FILTERED, param, callback);
	}

    /**
     * 收藏论坛版块
     * @param fid 版块id
     * @param iscollect 是否收藏
     */
    public void setForumCollect(String fid, int iscollect, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("fid", fid);
            param.put("iscollect", iscollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.FORUM_COLLECT, param, callback);
    }

    /**
	 * 通过类型获取主题列表
	 * @param id 板块或分类id
	 * @param type 获取方式
	 * @param callback
	 */
    public void loadItemByType(int id, int type, ApiCallback<T> callback) {
        // id is an int here, although forum ids elsewhere in this class are String fid values.
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.THREAD_LIST_BY_TYPE, param, callback);
    }

    /**
     * 版块收藏
     * @param fid 版块id
     * @param iscollect 是否收藏
     */
    public void updateForumCollect(String fid, int iscollect, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("fid", fid);
            param.put("iscollect", iscollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the same fid and iscollect body as setForumCollect and differs only in endpoint,
        // FORUM_COLLECT_UPDATE versus FORUM_COLLECT, so the caller chooses the endpoint by
        // choosing the method.
        request(ApiUrls.FORUM_COLLECT_UPDATE, param, callback);
    }
    
    /**
     * 根据版块id获取版块部分信息
     * @param fid 版块id
     * @param page 版块页码
     */
    public void loadForumPage(String fid, String page, ApiCallback<T> callback) {
    	JSONObject param = new JSONObject();
    	try {
            param.put("fid", fid);
            // page is taken as a String here, so it serializes as a JSON string, e.g. "2", unlike
            // the int page of loadThreadPage.
            param.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.FORUM_PAGE, param, callback);
    }

    /**
     * 根据版块id获取版块信息
     * @param fid 版块id
     */
    public void loadForumInfo(String fid, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
    	try {
            param.put("fid", fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.forumInfoUrl, param, callback);
    }
    
    /**
     * 新发主题
     * @param fid 被发表至的版块id
     * @param title 主题的标题
     * @param content 主题的正文
     * @param strings 主题的图片地址
     */
    public void publishThread(String fid, String title, String content, JSONArray strings, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("fid", fid);
			param.put("title", title);
			param.put("content", content);
			// The image addresses go under the key flashatt as the given JSONArray, nested as an
			// array inside the body.
			param.put("flashatt", strings);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_PUBLISH, param, callback);
	}
    /**
     * Posts to the same THREAD_PUBLISH endpoint as publishThread but without flashatt. Instead it
     * adds type and sort options, location as lat and lng, device and network details, and the ids
     * of mentioned users.
     */
    public void publishThreadDetailed(String fid, String title, String content,int typeid, int sortid, String typeoption,
    		int typeexpiration, String lat, String lng, String mac, String device,String net, String product_code,
    		int[] at_uid ,ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("fid", fid);
			param.put("title", title);
			param.put("content", content);
			param.put("typeid", typeid);
			param.put("sortid", sortid);
			param.put("typeoption", typeoption);
			param.put("typeexpiration", typeexpiration);
			param.put("lat", lat);
			param.put("lng", lng);
			param.put("mac", mac);
			param.put("device",device);
			param.put("net", net);
			param.put("product_code", product_code);
			// at_uid is an int array, which fastjson writes as a JSON array of numbers; for
			// example, {3, 8} becomes [3,8].
			param.put("at_uid", at_uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_PUBLISH, param, callback);
	}

    /**
     * 帖子收藏
     * @param tid 主题的tid
     * @param iscollect 是否收藏
     */
    public void setThreadCollect(int tid, int iscollect, ApiCallback<T> callback) {
        JSONObject param = new JSONObject();
        try {
            // tid is an int here, while replyToUser and loadThreadByForum take tid as a String.
            param.put("tid", tid);
            param.put("iscollect", iscollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(ApiUrls.THREAD_COLLECT, param, callback);
    }
    
    /**
	 * 回复用户
	 * @param touid 被回复的用户id
	 * @param tid 回复主题的tid
	 * @param threadtitle 回复主题的标题
	 * @param position  回复的楼层
	 */
	public void replyToUser(String touid, String tid, String threadtitle,
			int position, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("tid", tid);
			param.put("touid", touid);
			param.put("threadtitle", threadtitle);
			param.put("position", position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.REPLY_TO_USER, param, callback);
	}

	/**
	 * 加载首页内容通过说说 id
	 * @param side_id
	 */
	public void loadSideItem(String side_id, int position, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("side_id", side_id);
			param.put("position", position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.SIDE_ITEM, param, callback);
	}
	
	/**
	 * 发表帖子
	 * @param fid
	 * @param tid
	 * @param threadtitle
	 * @param pid
	 * @param touid
	 * @param content
	 * @param quoteuid
	 * @param flashatt
	 * @param position
	 */
	public void publishPost(String fid, String tid, String threadtitle,
			String pid, String touid, String content, String quoteuid,
			JSONArray flashatt, int position, String lat, String lng, String mac, 
			String device, String net, String product_code, int[] at_uid , ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Sends location, device, network and mention fields the same way
			// publishThreadDetailed does, but to POST_PUBLISH and with the reply targets pid,
			// quoteuid and touid.
			param.put("fid", fid);
			param.put("tid", tid);
			param.put("threadtitle", threadtitle);
			param.put("pid", pid);
			param.put("quoteuid", quoteuid);
			param.put("touid", touid);
			param.put("content", content);
			param.put("position", position);
			param.put("lat", lat);
			param.put("lng", lng);
			param.put("mac", mac);
			param.put("device", device);
			param.put("net", net);
			param.put("product_code", product_code);
			param.put("at_uid", at_uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.POST_PUBLISH, param, callback);
	}
	
	/**
	 * 获取发帖时版块规则
	 * @param fid 版块id
	 * @param callback
	 */
	public void loadForumRules(String fid, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("fid", fid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.FORUM_RULES, param, callback);
	}
	
	/**
	 * 获取关注、话题、全部
	 * @param type 类型
	 * @param id 板块或话题id
	 * @param page 页数
	 * @param callback
	 */
	public void loadListByType(int type, String id, int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("type", type);
			param.put("id", id);
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.LIST_BY_TYPE, param, callback);
	}
	
	/**
	 * 获取主题详情
	 * @param tid
	 * @param page
	 * @param callback
	 */
	public void loadThreadPage(int tid, int page, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// tid and page are both ints, so a request for thread 42, page 2 sends
			// {"tid":42,"page":2} to THREAD_PAGE.
			param.put("tid", tid);
			param.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_PAGE, param, callback);
	}
	
	/**
	 * 获取带版块链接的主题
	 * @param tid
	 */
	public void loadThreadByForum(String tid, String fid, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			// Both ids are strings here and are put even when null.
			param.put("tid", tid);
			param.put("fid", fid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.THREAD_BY_FORUM, param, callback);
	}

}
