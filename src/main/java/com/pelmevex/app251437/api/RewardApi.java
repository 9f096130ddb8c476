/*
 * Sends reward requests, reward-record queries and the reward text setting. Each method packs its
 * arguments into a fastjson JSONObject, and BaseApi.request posts it to an ApiUrls endpoint. The
 * result returns through the caller's ApiCallback<T>. No state is kept between calls.
 */
package com.pelmevex.app251437.api;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;

public class RewardApi<T> extends BaseApi<T> {
	/**
	 *
	 * @param rewardtype
	 * @param targetid
	 * @param targettype
	 * @param targetlink
	 * @param targetsource
	 * @param touid
	 * @param coin 打赏多少积分
	 * @param desc 赠言
	 * @param callback
	 */
	public void sendReward(int rewardtype,int targetid,int targettype,String targetlink,int targetsource,int touid,float coin,
			String desc,ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			object.put("rewardtype", rewardtype);
			object.put("targetid", targetid);
			object.put("targettype", targettype);
			object.put("targetlink", targetlink);
			object.put("targetsource", targetsource);
			object.put("touid", touid);
			// The float coin is sent under the key "gold", so 1.5f arrives as the number 1.5.
			object.put("gold", coin);
			object.put("desc", desc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_SEND_REWARD, object, callback);
	}

	/**
	 * 打赏记录
	 * @param id  用户id
	 * @param type
	 * @param page
	 * @param callback
	 */
	public void loadRewardRecord(int id,int type,int page,ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// id, type and page are all ints sent under their own names to
			// ApiUrls.URL_REWARD_RECORD.
			object.put("id", id);
			object.put("type", type);
			object.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_REWARD_RECORD, object, callback);
	}

	public void loadUserReward(int id,ApiCallback<T> callback){
		JSONObject object = new JSONObject();
		try {
			// The id argument is sent under the key "uid".
			object.put("uid", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(ApiUrls.URL_USER_REWARD, object, callback);
	}


	/** 设置打赏说明文字 */
	public void setRewardText(String text, ApiCallback<T> callback) {
		JSONObject object = new JSONObject();
		// No try block here, so an exception from put reaches the caller before any request is
		// sent.
		object.put("text", text);
		request(ApiUrls.setRewardTextUrl, object, callback);
	}
}
