package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.entity.StatisticsEntity;

import java.util.List;

/**
 * System and reporting requests: share reports, content reports, config lookups and statistics
 * upload.
 */
public class SystemApi<T> extends BaseApi<T> {

	/**
	 * 提交分享操作
	 * @param id 说说id或帖子tid
	 * @param shareType 分享类型
	 * @param type 分享对象类型
	 * @param url 分享网址
	 * @param callback
	 */
	public void reportShare(String id, int shareType, int type, String url, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("id", id);
			param.put("type", type);
			param.put("share_type", shareType);
			param.put("url", url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.REPORT_SHARE, param, callback);
	}
	
	/**
	 * 举报
	 * @param userId 用户id
	 * @param reason 举报原因
	 * @param belongType 被举报内容归属，决定请求的接口
	 * @param type 被举报对象的类型
	 * @param belongId 被举报内容id
	 * @param extendId 被举报内容的附属id
	 * @param callback
	 */
	public void reportContent(int userId, String reason, int belongType, int type, int belongId, int extendId, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		try {
			param.put("user_id", userId);
			param.put("reason", reason);
			param.put("type", type);
			param.put("belong_id", belongId);
			param.put("extend_id", extendId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// belongType picks the endpoint: 1, 2 and 3 each have their own URL; 4 and 0 share the
		// default URL and are the only ones that also carry belong_type.
		if(belongType == 1){
			request(ApiUrls.REPORT_BELONG_1, param, callback);
		}else if(belongType == 2){
			request(ApiUrls.REPORT_BELONG_2, param, callback);
		}else if(belongType == 3){
			request(ApiUrls.REPORT_BELONG_3, param, callback);
		}else if(belongType == 4 || belongType == 0){
			// This put sits outside the try block, unlike the fields above.
			param.put("belong_type", belongType);
			request(ApiUrls.REPORT_BELONG_DEFAULT, param, callback);
		}
	}

	/**
	 * 获取手机系统配置
	 */
	public void loadSystemConfig(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		request(ApiUrls.startAdUrl, param, callback);
	}
	
	/**
	 * 获取客户端广告配置信息
	 * @param callback
	 */
	public void loadAdConfig(ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		request(ApiUrls.AD_CONFIG, param, callback);
	}
	
	/**
	 * 获取客户端渠道信息
	 * @param callback
	 */
	public void loadChannelConfig(String channel, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		// From here on puts have no try/catch, so an exception from put reaches the caller and no
		// request is made.
		param.put("channel", channel);
		request(ApiUrls.CHANNEL_CONFIG, param, callback);
	}
	
	/**
	 * 检测客户端版本信息
	 * @param version_code_pack 安装包更新识别码
	 * @param version_code_out 外部更新标识码
	 * @param version_code_android 安卓APP标识码
	 * @param callback
	 */
	public void checkVersion(String version_code_pack, String version_code_out, String version_code_android, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		param.put("version_code_pack", version_code_pack);
		param.put("version_code_out", version_code_out);
		param.put("version_code_android", version_code_android);
		request(ApiUrls.siteUpdateUrl, param, callback);
	}
	
	/**
	 * 报告用户行为
	 * @param id 内容id
	 * @param action 动作
	 * @param source 内容来源
	 * @param callback
	 */
	public void reportAction(int id, int action, int source, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		param.put("id", id);
		param.put("action", action);
		param.put("source", source);
		request(ApiUrls.REPORT_ACTION, param, callback);
	}
	
	/**
	 * 根据模块名获取定制字段
	 * @param module
	 */
	public void loadResourceByName(String module, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		param.put("name", module);
		request(ApiUrls.RESOURCE_BY_NAME, param, callback);
	}
	
	/**
	 * 根据模块名获取页面card列表
	 * @param module
	 * @param callback
	 */
	public void loadModuleByName(String module, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		param.put("name", module);
		request(ApiUrls.MODULE_BY_NAME, param, callback);
	}
	
	/**
	 * 根据页面名获取页面card列表
	 * @param name
	 * @param callback
	 */
	public void loadPageByName(String name, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		param.put("name", name);
		request(ApiUrls.PAGE_BY_NAME, param, callback);
	}

	/**
	 * 统计上传
	 * @param infoList
	 * @param callback
	 */
	public void uploadStatistics(List<StatisticsEntity> infoList, ApiCallback<T> callback) {
		JSONObject param = new JSONObject();
		// The entity list is put as-is and converted by fastjson when the body is serialized.
		param.put("info_list", infoList);
		request(ApiUrls.UPLOAD_STATISTICS, param, callback);
	}


}
