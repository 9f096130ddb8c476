/*
 * Holds the app configuration fetched from the server and hands out single fields with fixed
 * fallbacks. getInstance lazily creates the one manager. loadSettingData, called directly or
 * through setListener, requests settings through HomeApi whenever the cached data lacks either
 * token or the allowed domain list. It stores the result in the static settingData field and
 * reports success or failure to the registered listener. The synchronized getters read that shared
 * field and return 0, an empty string or another fixed default while it is null. clearLoginData
 * blanks the tokens, which makes the next load fetch again.
 */
package com.pelmevex.app251437.util;

import android.text.TextUtils;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.PhoneLimitEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.system.SystemCookieUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储从服务端获取的有关app的配置信息
 * 
 */
public class ConfigManager {
	/**
	 * Created on the first getInstance call; that method's lock on the class keeps two threads
	 * from creating separate managers.
	 */
	private static ConfigManager instance = null;
	/**
	 * Static, so data set via setSettingData or a completed request is seen by every caller; it
	 * stays null until one of those happens.
	 */
	private static BaseSettingDataEntity settingData = null;
	/**
	 * Only one listener is kept: a later setListener replaces the earlier one, and the callback
	 * reads whichever listener is set when the response arrives.
	 */
	private BaseSettingListener listener = null;
	/**
	 * Created on the first load that needs the network and reused for later requests.
	 */
	private HomeApi requestHelper = null;

	private ConfigManager() {
	}

	/**
	 * Registering a listener also starts a load. The listener gets true at once if the cached data
	 * is complete; otherwise it gets the outcome of a new request.
	 */
	public void setListener(BaseSettingListener listener){
		this.listener = listener;
		loadSettingData();
	}
	
	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		
		return instance;
	}

	public synchronized void setSettingData(BaseSettingDataEntity settingData){
		ConfigManager.settingData = settingData;
	}
	
	/**
	 * Returns settingData as it stands when this method returns. When a request is needed, the new
	 * data is stored by the callback, and the listener call signals that it is in place.
	 */
	public BaseSettingDataEntity loadSettingData(){
		// Any missing piece counts as incomplete. For example, after clearLoginData sets both
		// tokens to empty strings, this test is true and a new request goes out even though
		// settingData is not null.
		if (settingData == null || TextUtils.isEmpty(settingData.getThird_app_token()) || TextUtils.isEmpty(settingData.getWap_token()) || settingData.getAllowdomain() == null){
			if (requestHelper == null){
				requestHelper = new HomeApi();
			}
			synchronized (requestHelper){
				requestHelper.loadHomeSettings(new ApiCallback<BaseSettingEntity>() {

					@Override
					public void onSuccess(BaseSettingEntity data) {
						// Success is routed through handleSettingEntity, which checks the server's
						// result code before accepting the data.
						handleSettingEntity((BaseSettingEntity) data);
					}

					@Override
					public void onError(com.squareup.okhttp.Request request, Exception e, int source) {
						// A transport error reports false to the listener and leaves any cached
						// settingData as it was.
						super.onError(request, e, source);
						if (listener != null){
							listener.onBaseSettingSucceed(false);
						}
					}

					public void handleSettingEntity(BaseSettingEntity onSuccess){
						super.onSuccess(onSuccess);
						// Data is stored only when ret is 0 and a payload is present. A nonzero
						// ret or a null payload reports false and keeps the previous cache.
						if (onSuccess.getRet() == 0){
							if (onSuccess.getData() != null){
								settingData = onSuccess.getData();
								if (listener != null){
									listener.onBaseSettingSucceed(true);
								}
							}else{
								if (listener != null){
									listener.onBaseSettingSucceed(false);
								}
							}
						}else{
							if (listener != null){
								listener.onBaseSettingSucceed(false);
							}
						}
					}
				});
			}
		}else{
			// Complete cached data skips the network and reports success immediately.
			if (listener != null){
				listener.onBaseSettingSucceed(true);
			}
		}
		return settingData;
	}
	
	public synchronized String getThirdAppToken(){
		// The empty string is the fallback only when nothing is cached. Otherwise the cached value
		// is returned as is, which clearLoginData may have set to an empty string.
		return settingData == null ? "" : settingData.getThird_app_token();
	}
	
	public synchronized String getWapToken(){
		return settingData == null ? "" : settingData.getWap_token();
	}
	
	public synchronized List<String> getAllowDomains(){
		// When nothing is cached, a fresh empty list is returned, so callers can iterate without a
		// null check in that case. Otherwise the cached object's own list is returned.
		return settingData == null ? new ArrayList<String>() : settingData.getAllowdomain();
	}
	
	/**
	 * forum_compress_rate(论坛发帖图片压缩率)
	 * @return
	 */
	public synchronized String getForumCompressRate(){
		// The rate is returned as text and defaults to "0.8" when no configuration is loaded.
		return settingData == null ? "0.8" : settingData.getForum_compress_rate();
	}
	
	/**
	 * side_compress_rate
	 * @return
	 */
	public synchronized String getSideCompressRate(){
		return settingData == null ? "0.8" : settingData.getSide_compress_rate();
	}

	/**
	 * default_fid(用于发帖默认的板块id)
	 * @return
	 */
	public synchronized String getDefaultFid(){
		// Concatenation with "" yields a String whatever the field's type. Without configuration
		// the default id is "0", unlike the empty defaults of the other text getters.
		return settingData == null ? "0" : settingData.getDefault_fid()+"";
	}
	
	/**
	 * default_fname：板块名称
	 * @return
	 */
	public synchronized String getDefaultFname(){
		return settingData == null ? "" : settingData.getDefault_fname()+"";
	}
	
	/**
	 * open_phone_reg
	 * @return
	 */
	public synchronized int getOpenPhoneReg(){
		return settingData == null ? 0 : settingData.getOpen_phone_reg();
	}
	

	
	/**
	 * 客服id
	 * @return
	 */
	public synchronized int getAdminUid(){
		return settingData == null ? 0 : settingData.getAdmin_uid();
	}
	
	/**
	 * 发帖图片限制
	 * @return
	 */
	public synchronized int getBbsUploadNum(){
		return settingData == null ? 0 : settingData.getBbs_upload_num();
	}
	
	/**
	 * 是否强制发帖自定义标题
	 * @return
	 */
	public synchronized int getTitleMust(){
		return settingData == null ? 0 : settingData.getTitle_must();
	}
	
	/**
	 * 搜索地址
	 * @return
	 */
	public synchronized String getSearchUrl(){
		return settingData == null ? "" : settingData.getSearch_url()+"";
	}
	
	/**
	 * 默认发帖子分类 是 还是 否 1 0
	 * @return
	 */
	public synchronized int getDefaultFidIssort(){
		return settingData == null ? 0 : settingData.getDefault_fid_issort();
	}
	
	/**
	 * 默认发帖子分类id
	 * @return
	 */
	public synchronized String getDefaultFidType(){
		return settingData == null ? "" : settingData.getDefault_fid_type()+"";
	}

	/**
	 * open_national 0否，1是
	 * @return
	 */
	public synchronized int getOpenNational(){
		return settingData == null ? 0 : settingData.getOpen_national();
	}
	
	/**
	 * 是否开启线下约会页面： 1是，0否
	 * @return
	 */
	public synchronized int getOpenCustomMeet(){
		return settingData == null ? 0 : settingData.getOpen_custom_meet();
	}
	
	/**
	 * 是否开启论坛改名卡
	 * @return
	 */
	public synchronized int getIsOpenRename(){
		return settingData == null ? 0 : settingData.getIs_open_rename();
	}
	
	/**
	 * 论坛改名卡网页地址
	 * @return
	 */
	public synchronized String getRenameCardUrl(){
		return settingData == null ? "" : settingData.getRename_card_url()+"";
	}
	
	/**
	 * 最低充值金额
	 * @return
	 */
	public synchronized int getPayChargeMin(){
		return settingData == null ? 0 : settingData.getPay_charge_min();
	}
	
	/**
	 * 商城地址
	 * @return
	 */
	public synchronized String getMallUrl(){
		return settingData == null ? "" : settingData.getMall_url()+"";
	}

	/**
	 * 邀请好友分享地址
	 * @return
	 */
	public synchronized String getInviteUrl(){
		return settingData == null ? "" : settingData.getInvite_url()+"";
	}
	
	/**
	 * 是否隐藏钱包: 1是 0否
	 * @return
	 */
	public synchronized int getIsNeedHide(){
		return settingData == null ? 0 : settingData.getIs_need_hide();
	}
	
	/**
	 * 默认排序
	 * @return
	 */
	public synchronized String getDefaultOrder(){
		return settingData == null ? "" : settingData.getDefault_order()+"";
	}

	/**
	 * 线下约会 url
	 * @return
	 */
	public synchronized String getCustomMeetUrl(){
		return settingData == null ? "" : settingData.getCustom_meet_url()+"";
	}
	
	/**
	 * 是否开启雷达功能 true - Yes or False - No
	 * @return
	 */
	public synchronized boolean isOpenRadar(){
		return settingData == null ? false : settingData.isOpen_radar();
	}
	
	/**
	 * 钱包通知地址
	 * @return
	 */
	public synchronized String getWalletNoticeUrl(){
		return settingData == null ? "" : settingData.getWallet_notice_url()+"";
	}
	
	/**
	 * 标签数量设置
	 * @return
	 */
	public synchronized int getTagLimit(){
		return settingData == null ? 0 : settingData.getTag_limit();
	}

	public synchronized int getOpenReward(){
		return settingData == null ? 0 : settingData.getOpen_reward();
	}
	
	public synchronized String getDefaultFeedbackFid() {
		return settingData == null ? "" : settingData.getDefault_feedback_fid()+"";
	}

	public synchronized String getDefaultFeedbackFname() {
		return settingData == null ? "" : settingData.getDefault_feedback_fname()+"";
	}

	/**
	 * 录制视频的最大时间
	 * @return
	 */
	public synchronized int getVideoTimeMax(){
		return settingData == null ? 0 : settingData.getVideo_time_max();
	}

	/**
	 * home_page_publish
	 * @return
	 */
	public synchronized int getHomePagePublish(){
		return settingData == null ? 0 : settingData.getHome_page_publish();
	}

	/**
	 * 限制登录设置信息
	 * @return
	 */
	public synchronized PhoneLimitEntity getPhoneLimit() {
		// Returns a new empty PhoneLimitEntity when nothing is cached. Note that clearLoginData
		// sets the cached object's limit to null.
		return settingData == null ? new PhoneLimitEntity() : settingData.getPhone_limit();
	}
	
	/**
	 * 金币名称
	 * @return
	 */
	public synchronized String getGoldName(){
		return settingData == null ? "" : settingData.getGold_name()+"";
	}
	
	public synchronized int getUseX5Core(){
		return settingData == null ? 0 : settingData.getUse_x5_core();
	}
	
	/**
	 * Wipes only the login-related fields of the cached settings, so the rest of the configuration
	 * stays usable. Both cookie helpers are cleared even when nothing is cached.
	 */
	public synchronized void clearLoginData(){
		if (settingData != null){
			settingData.setThird_app_token("");
			settingData.setIs_login(0);
			settingData.setWap_token("");
			settingData.setIs_admin("");
			settingData.setPhone_limit(null);
		}
		CookieUtil.removeCookie(MyApplication.getInstance());
		SystemCookieUtil.removeCookie(MyApplication.getInstance());
	}
	
	/**
	 * Called with true when usable settings are cached or freshly stored. Called with false on a
	 * transport error, a nonzero ret or an empty payload.
	 */
	public interface BaseSettingListener{
		public void onBaseSettingSucceed(boolean isSuccess);
	}

	/****************************** 调用方使用的其他名称 ******************************/

	/** 全局配置（未加载时为 null） */
	public synchronized BaseSettingDataEntity getBaseSettingData() { return settingData; }
	/**
	 * Returns the same cached object as getBaseSettingData; it is null until settings are stored.
	 */
	public synchronized BaseSettingDataEntity getConfig() { return settingData; }
	/**
	 * Checks only for a cached object, not for tokens, so it can be true while loadSettingData
	 * would still fetch.
	 */
	public synchronized boolean isBaseSettingReady() { return settingData != null; }

	/** 站点域名：允许的域名里的第一个 */
	public String getSiteDomain() {
		// Builds on getAllowDomains and also guards against a null list held by a cached object.
		// For example, a list of two domains yields the first one, and an empty list yields "".
		List<String> domains = getAllowDomains();
		return domains == null || domains.isEmpty() ? "" : domains.get(0);
	}

	/** 服务端配置项；未加载配置时为默认值 */
	public synchronized int getHideGoldLevel() { return settingData == null ? 0 : settingData.getHide_gold_level(); }
	public synchronized int getLoginAccountType() { return settingData == null ? 0 : settingData.getLogin_account_type(); }
	public synchronized int getThirdLoginBindType() { return settingData == null ? 0 : settingData.getThird_login_bind_type(); }
	public synchronized int getLoginHintType() { return settingData == null ? 0 : settingData.getLogin_hint_type(); }
	public synchronized int getRegisterType() { return settingData == null ? 0 : settingData.getRegister_type(); }
	public synchronized int getFriendBlockType() { return settingData == null ? 0 : settingData.getFriend_block_type(); }
	public synchronized String getFriendBlockUrl() { return settingData == null ? "" : settingData.getFriend_block_url(); }
	public synchronized int getProfileEditState() { return settingData == null ? 0 : settingData.getProfile_edit_state(); }
	public synchronized int getReadReceiptSwitch() { return settingData == null ? 0 : settingData.getRead_receipt_switch(); }
	/**
	 * Without configuration the size limit defaults to 10.
	 */
	public synchronized float getOriginalPicMaxSize() { return settingData == null ? 10f : settingData.getOriginal_pic_max_size(); }
	/**
	 * Unlike getAllowDomains, this returns null rather than an empty list when nothing is cached.
	 */
	public synchronized List<String> getCredentialImages() { return settingData == null ? null : settingData.getCredential_images(); }
	public synchronized String getPublishTheme() { return settingData == null ? "" : settingData.getPublish_theme(); }
	/**
	 * Reads the same publish_theme field as getPublishTheme.
	 */
	public synchronized String getThemeJson() { return settingData == null ? "" : settingData.getPublish_theme(); }
	public synchronized int getAnonymousStatus() { return settingData == null ? 0 : settingData.getAnonymous_status(); }
	public synchronized String getCommentHint() { return settingData == null ? "" : settingData.getComment_hint(); }
	public synchronized int getBindPhoneType() { return settingData == null ? 0 : settingData.getBind_phone_type(); }
	/**
	 * Falls back to a fixed prompt both when nothing is cached and when the cached tip is null.
	 */
	public synchronized String getReplyBanTip() { return settingData == null || settingData.getReply_ban_tip() == null ? "该内容已禁止回复" : settingData.getReply_ban_tip(); }
	public synchronized int getShareRedPacketStatus() { return settingData == null ? 0 : settingData.getShare_red_packet_status(); }
	public synchronized int getShareRewardStatus() { return settingData == null ? 0 : settingData.getShare_reward_status(); }
	public synchronized int getAuthorDeleteSwitch() { return settingData == null ? 0 : settingData.getAuthor_delete_switch(); }
	public synchronized int getSendRedPacketSwitch() { return settingData == null ? 0 : settingData.getSend_red_packet_switch(); }
	public synchronized int getDatingHomeSwitch() { return settingData == null ? 0 : settingData.getDating_home_switch(); }
	/** 分享海报开关（poster_switch 为 1 时开） */
	public synchronized boolean getPosterSwitch() { return settingData != null && settingData.getPoster_switch() == 1; }
	/** 分享海报配置（服务端 JSON 文本，未配置为空串） */
	public synchronized String getPosterConfig() { return settingData == null || settingData.getPoster_config() == null ? "" : settingData.getPoster_config(); }
	/** 红娘微信号与二维码 */
	public synchronized String getWxAccount() { return settingData == null || settingData.getWx_account() == null ? "" : settingData.getWx_account(); }
	/**
	 * Like getWxAccount, this turns an unset QR address into an empty string rather than null.
	 */
	public synchronized String getQrUrl() { return settingData == null || settingData.getQr_url() == null ? "" : settingData.getQr_url(); }
}
