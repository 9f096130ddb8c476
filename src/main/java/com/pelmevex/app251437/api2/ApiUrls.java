package com.pelmevex.app251437.api2;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;

/**  
 * <p>Title: ApiUrls.java</p>  
 * <p>Description:api</p>  
 */
public class ApiUrls {

	/**
	 * api基址
	 */
	public static final String apiBaseUrl = SettingsManager.getInstance().getBaseUrl() + "v3_1/";
	
	/**
	 * 图片上传地址
	 */
	public static final String uploadImgUrl = ScreenUtil.getString(R.string.upload_img_url);
	
	/**
	 * 获取上传的token
	 */
	public static final String uploadTokenUrl = apiBaseUrl + "tool/get-upload-token";
	/**
	 * 服务管理
	 */
	public static final String adminSideUrl = apiBaseUrl + "admin/side";
	/**
	 * 服务管理 回复
	 */
	public static final String adminSideReplyUrl = apiBaseUrl + "admin/side-reply";
	/**
	 * 论坛管理
	 */
	public static final String adminThreadUrl = apiBaseUrl + "admin/thread";
	/**
	 * 论坛管理 回复
	 */
	public static final String adminThreadReplyUrl = apiBaseUrl + "admin/thread-reply";
	/**
	 * 主题网页详情（高级）
	 */
	public static final String viewThreadAdvanceUrl = apiBaseUrl + "wap/view-thread-advance";
	/**
	 * 登录url
	 */
	public static final String loginUrl = apiBaseUrl + "user/login";
	/**
	 * 是否需要图形验证码
	 */
	public static final String allowOpenImageVerifyCodeUrl = apiBaseUrl + "user/allow-open-image-verifycode";
	/**
	 * 图形验证码
	 */
	public static final String authCodeUrl = apiBaseUrl + "user/authcode";
	/**
	 * 检测短信验证码
	 */
	public static final String checkVerifyCodeUrl = apiBaseUrl + "user/check-verify-code";
	/**
	 * 发送验证码
	 */
	public static final String sendVerifyCodeUrl = apiBaseUrl + "user/send-verify-code";
	/**
	 * 注册
	 */
	public static final String registerUrl = apiBaseUrl + "user/register";
	/**
	 * 检查用户名
	 */
	public static final String checkUsernameUrl = apiBaseUrl + "user/check-username";
	/**
	 * 我的收藏列表
	 */
	public static final String myCollectionsUrl = apiBaseUrl + "user/my-collections";
	/**
	 * 删除收藏对象
	 */
	public static final String deleteCollectionUrl = apiBaseUrl + "user/delete-collection";
	/**
	 * 用户状态接口
	 */
	public static final String userStatusUrl = apiBaseUrl + "user/user-status";
	/**
	 *  用户绑定三方平台
	 */
	public static final String bindPlatformAccountUrl = apiBaseUrl + "user/bind-platform-account";
	/**
	 * 启动页广告接口
	 */
	public static final String startAdUrl = apiBaseUrl + "site/start-ad";
	/**
	 * 用户图集
	 */
	public static final String userGalleryUrl = apiBaseUrl + "user/gallery";
	/**
	 * 关注用户
	 */
	public static final String followUrl = apiBaseUrl + "user/follow";
	/**
	 * 好友列表
	 */
	public static final String friendsUrl = apiBaseUrl + "user/friends";
	/**
	 * 用户的主题列表
	 */
	public static final String userThreadsUrl = apiBaseUrl + "user/user-threads";
	/**
	 * 用户回复的主题列表
	 */
	public static final String userReplyThreadsUrl = apiBaseUrl + "user/user-reply-threads";
	/**
	 * 私信列表
	 */
	public static final String messageListUrl = apiBaseUrl + "user/message-list";
	/**
	 * 删除用户私信或系统消息
	 */
	public static final String deleteMessageUrl = apiBaseUrl + "user/delete-message";
	/**
	 * 获取私信，系统消息，红黄绿对话列表
	 */
	public static final String hlxDialogsUrl = apiBaseUrl + "message/hlx-dialogs";
	/**
	 * 获取私信、系统消息、红黄绿会话详细
	 */
	public static final String hlxConversationUrl = apiBaseUrl + "message/hlx-conversation";
	/**
	 * 我的服务回复列表
	 */
	public static final String mySideRepliesUrl = apiBaseUrl + "user/my-side-replies";
	/**
	 * 我的服务列表
	 */
	public static final String mySidesUrl = apiBaseUrl + "user/my-sides";
	/**
	 * 用户列表
	 */
	public static final String userListUrl = apiBaseUrl + "user/list";
	/**
	 * 用户资料
	 */
	public static final String userInformationUrl = apiBaseUrl + "user/information";
	/**
	 * 编辑用户资料
	 */
	public static final String userEditUrl = apiBaseUrl + "user/edit";
	/**
	 * 资料判断
	 */
	public static final String profileJudgeUrl = apiBaseUrl + "user/profile-judge";
	/**
	 * 更换手机号
	 */
	public static final String changeMobileUrl = apiBaseUrl + "user/change-mobile";
	/**
	 * 选择封面
	 */
	public static final String selectCoverUrl = apiBaseUrl + "user/select-cover";
	/**
	 * 修改用户展示名
	 */
	public static final String changeShowNameUrl = apiBaseUrl + "user/change-show-name";
	/**
	 * 三方登录
	 */
	public static final String thirdLoginUrl = apiBaseUrl + "user/third-login";
	/**
	 * 获取拉黑列表
	 */
	public static final String badmanListUrl = apiBaseUrl + "user/badman-list";
	/**
	 * 获取用户金币和等级信息
	 */
	public static final String goldLevelUrl = apiBaseUrl + "user/gold-level";
	/**
	 * 判断新人礼
	 */
	public static final String judgeNewGiftUrl = apiBaseUrl + "user/judge-new-gift";
	/**
	 * 设置打赏文字
	 */
	public static final String setRewardTextUrl = apiBaseUrl + "user/set-reward-text";
	/**
	 * 同步拉取头像
	 */
	public static final String remoteAvatarUrl = apiBaseUrl + "user/remote-avatar";
	/**
	 * 获取交友资料
	 */
	public static final String jiaoyouInfoUrl = apiBaseUrl + "user/jiaoyou-info";
	/**
	 * 完善用户交友资料
	 */
	public static final String meetEditUrl = apiBaseUrl + "meet/edit";
	/**
	 * 查看私信关系
	 */
	public static final String checkRelationUrl = apiBaseUrl + "message/check-relation";
	//我的标签列表
	/**
	 * 我的标签列表
	 */
	public static final String tagListUrl = apiBaseUrl + "user/tag-list";
	/**
	 * 设置标签
	 */
	public static final String setTagUrl = apiBaseUrl + "user/set-tag";
	/**
	 * 获取用户交友信息的私密状态
	 */
	public static final String meetPrivacyStatusUrl = apiBaseUrl + "meet/privacy-status";
	/**
	 * 查看用户交友信息隐私
	 */
	public static final String meetPrivacyGetUrl = apiBaseUrl + "meet/privacy-get";
	/**
	 * 查看用户隐私列表
	 */
	public static final String privacyListUrl = apiBaseUrl + "user/privacy-list";
	/**
	 * 主页隐私设置
	 */
	public static final String homePagePrivacySetUrl = apiBaseUrl + "user/home-page-privacy-set";
	/**
	 * 判断用户是否参与交友
	 */
	public static final String isJoinMeetUrl = apiBaseUrl + "user/is-join-meet";
	/**
	 * 设置交友信息
	 */
	public static final String meetEditAltUrl = apiBaseUrl + "meet/edit";
	/**
	 * 基础设置
	 */
	public static final String baseSettingUrl = apiBaseUrl + "home/base-setting";
	/**
	 * 首页活动信息
	 */
	public static final String homeActivitiesUrl = apiBaseUrl + "home/activities";
	/**
	 * 获取推荐
	 */
	public static final String getRecommendUrl = apiBaseUrl + "home/get-recommend";
	/**
	 * home/index
	 */
	public static final String homeIndexUrl = apiBaseUrl + "home/index";
	/**
	 * home/index
	 */
	public static final String homeIndexAltUrl = apiBaseUrl + "home/index";
	/**
	 * 发现页
	 */
	public static final String siteDiscoverUrl = apiBaseUrl + "site/discover";
	/**
	 * 发现页统计接口
	 */
	public static final String logDiscoverUrl = apiBaseUrl + "log/discover";
	/**
	 * 陌生人喜欢的用户列表
	 */
	public static final String strangerLikerListUrl = apiBaseUrl + "meet/stranger-liker-list";
	/**
	 * 喜欢我的用户列表
	 */
	public static final String myLikerListUrl = apiBaseUrl + "meet/my-liker-list";
	/**
	 * 附近的用户
	 */
	public static final String nearUserListUrl = apiBaseUrl + "side/near-user-list";
	/**
	 * 用户附近的人
	 */
	public static final String userNearListUrl = apiBaseUrl + "user/near-list";
	/**
	 * 获取用户的基础信息
	 */
	public static final String getUserInfoUrl = apiBaseUrl + "user/get-user-info";
	/**
	 * 获取私聊权限
	 */
	public static final String chatPermissionsUrl = apiBaseUrl + "message/chat-permissions";
	/**
	 * 获取用户的粉丝
	 */
	public static final String followersUrl = apiBaseUrl + "user/followers";
	/**
	 * 用户拉黑
	 */
	public static final String badmanUrl = apiBaseUrl + "user/badman";
	/**
	 * site/welcome-to-qianfan
	 */
	public static final String welcomeToQianfanUrl = apiBaseUrl + "site/welcome-to-qianfan";
	/**
	 * 消息列表
	 */
	public static final String messageMessageListUrl = apiBaseUrl + "message/message-list";
	/**
	 * 消息列表删除
	 */
	public static final String messageMessageListDelUrl = apiBaseUrl + "message/message-list-del";
	/**
	 * 金币消息列表
	 */
	public static final String listGoldUrl = apiBaseUrl + "message/list-gold";
	/**
	 * 金币消息删除
	 */
	public static final String listGoldDelUrl = apiBaseUrl + "message/list-gold-del";
	/**
	 * 交友消息列表
	 */
	public static final String jiaoyouMessageListUrl = apiBaseUrl + "message/jiaoyou-message-list";
	/**
	 * 交友消息删除
	 */
	public static final String jiaoyouMessageListDelUrl = apiBaseUrl + "message/jiaoyou-message-list-del";
	/**
	 * 通知设置
	 */
	public static final String alertSetListUrl = apiBaseUrl + "message/alert-set-list";
	/**
	 * 通知修改
	 */
	public static final String alertSetChangeUrl = apiBaseUrl + "message/alert-set-change";
	/**
	 * 删除lbs信息
	 */
	public static final String delLbsInfoUrl = apiBaseUrl + "user/del-lbs-info";
	/**
	 * 话题
	 */
	public static final String sideTopicUrl = apiBaseUrl + "side/topic";
	/**
	 * 热门标签
	 */
	public static final String tagHotListUrl = apiBaseUrl + "tag/hot-list";
	/**
	 * 搜索话题
	 */
	public static final String sideSearchTopicUrl = apiBaseUrl + "side/search-topic";
	/**
	 * 最新话题
	 */
	public static final String sideNewTopicsUrl = apiBaseUrl + "side/new-topics";
	/**
	 * 推荐广告
	 */
	public static final String sideRecommendAdUrl = apiBaseUrl + "side/recommend-ad";
	/**
	 * 关注的动态列表
	 */
	public static final String followSideListUrl = apiBaseUrl + "side/follow-side-list";
	/**
	 * 话题排行
	 */
	public static final String sideTopicsRankUrl = apiBaseUrl + "side/topics-rank";
	/**
	 * 服务热门用户列表
	 */
	public static final String sideHotUserListUrl = apiBaseUrl + "side/hot-user-list";
	/**
	 * 服务动态
	 */
	public static final String sideNewListUrl = apiBaseUrl + "side/new-list";
	/**
	 * 按位置获取动态
	 */
	public static final String sidesByPositionUrl = apiBaseUrl + "side/get-sides-by-position";
	/**
	 * 热点动态
	 */
	public static final String sideHotListUrl = apiBaseUrl + "side/hot-list";
	/**
	 * 话题详情接口，最新动态列表
	 */
	public static final String sideTopicNewListUrl = apiBaseUrl + "side/topic-new-list";
	/**
	 * 话题详情接口，热门动态列表
	 */
	public static final String sideTopicHotListUrl = apiBaseUrl + "side/topic-hot-list";
	/**
	 * 动态详情
	 */
	public static final String sideViewUrl = apiBaseUrl + "side/view";
	/**
	 * 获取我的话题
	 */
	public static final String mySideTopicsUrl = apiBaseUrl + "side/my-topics";
	/**
	 * 服务详情回复
	 */
	public static final String sideReplyUrl = apiBaseUrl + "side/reply";
	/**
	 * 删除服务回复
	 */
	public static final String sideDeleteReplyUrl = apiBaseUrl + "side/delete-reply";
	/**
	 * 发服务
	 */
	public static final String sideCreateUrl = apiBaseUrl + "side/create";
	/**
	 * 服务点赞
	 */
	public static final String sideLikeUrl = apiBaseUrl + "side/like";
	/**
	 * 服务收藏
	 */
	public static final String sideCollectUrl = apiBaseUrl + "side/collect";
	/**
	 * 话题参与用户列表
	 */
	public static final String sideTopicUserListUrl = apiBaseUrl + "side/topic-user-list";
	/**
	 * 点赞用户列表
	 */
	public static final String sideLikeUserListUrl = apiBaseUrl + "side/like-user-list";
	/**
	 * 发布时的话题列表
	 */
	public static final String sidePostTopicListUrl = apiBaseUrl + "side/post-topic-list";
	/**
	 * 发布服务搜索话题
	 */
	public static final String sidePostSearchTopicUrl = apiBaseUrl + "side/post-search-topic";
	/**
	 * 删除服务接口
	 */
	public static final String sideDeleteUrl = apiBaseUrl + "side/delete";
	/**
	 * 关注话题
	 */
	public static final String sideFollowTopicUrl = apiBaseUrl + "side/follow-topic";
	/**
	 * 服务详情回复接口
	 */
	public static final String sideReplyAltUrl = apiBaseUrl + "side/reply";
	/**
	 * 删除服务回复接口
	 */
	public static final String sideDeleteReplyAltUrl = apiBaseUrl + "side/delete-reply";
	/**
	 * 交友列表
	 */
	public static final String meetListUrl = apiBaseUrl + "meet/list";
	/**
	 * 交友广告推荐
	 */
	public static final String meetRecommendAdUrl = apiBaseUrl + "meet/recommend-ad";
	/**
	 * 打招呼列表
	 */
	public static final String messageHiListUrl = apiBaseUrl + "message/hi-list";
	/**
	 * 打招呼
	 */
	public static final String sayHiUrl = apiBaseUrl + "message/say-hi";
	/**
	 * 交友通知列表
	 */
	public static final String meetNoticeUrl = apiBaseUrl + "meet/notice";
	/**
	 * 交友详情
	 */
	public static final String meetViewUrl = apiBaseUrl + "meet/view";
	/**
	 * 交友再来一次
	 */
	public static final String meetViewAgainUrl = apiBaseUrl + "meet/view-again";
	/**
	 * 交友，选择
	 */
	public static final String meetChoiceUrl = apiBaseUrl + "meet/choice";
	/**
	 * 主题网页地址，后接tid
	 */
	public static final String viewThreadTidUrl = apiBaseUrl + "wap/view-thread?tid=";
	/**
	 * 论坛主题聚合接口
	 */
	public static final String forumJuheUrl = apiBaseUrl + "forum/juhe";
	/**
	 * 热门主题
	 */
	public static final String forumHotThreadsUrl = apiBaseUrl + "forum/get-hot-threads";
	/**
	 * 获取主题列表
	 */
	public static final String forumGetThreadsUrl = apiBaseUrl + "forum/get-threads";
	/**
	 * 随机板块
	 */
	public static final String forumRandomForumsUrl = apiBaseUrl + "forum/get-random-forums";
	/**
	 * 收藏或者取消收藏板块
	 */
	public static final String forumCollectForumUrl = apiBaseUrl + "forum/collect-forum";
	/**
	 * 获取板块列表
	 */
	public static final String forumsUrl = apiBaseUrl + "forum/forums";
	/**
	 * 板块收藏
	 */
	public static final String forumCollectForumAltUrl = apiBaseUrl + "forum/collect-forum";
	/**
	 * 获取子板块
	 */
	public static final String forumSubforumsUrl = apiBaseUrl + "forum/get-subforums";
	/**
	 * 搜索板块
	 */
	public static final String forumSearchForumUrl = apiBaseUrl + "forum/search-forum";
	/**
	 * 板块信息
	 */
	public static final String forumInfoUrl = apiBaseUrl + "forum/forum-info";
	/**
	 * 发帖接口
	 */
	public static final String forumPostNewThreadUrl = apiBaseUrl + "forum/post-new-thread";
	/**
	 * 主题收藏接口
	 */
	public static final String forumCollectThreadUrl = apiBaseUrl + "forum/collect-thread";
	/**
	 * 快速回复主题
	 */
	public static final String forumPingThreadUrl = apiBaseUrl + "forum/ping-thread";
	/**
	 * 回复主题
	 */
	public static final String forumReplyThreadUrl = apiBaseUrl + "forum/reply-thread";
	/**
	 * 打赏接口
	 */
	public static final String rewardUrl = apiBaseUrl + "reward/reward";
	/**
	 * 打赏列表
	 */
	public static final String rewardListUrl = apiBaseUrl + "reward/reward-list";
	/**
	 * 打赏用户信息
	 */
	public static final String rewardUserInfoUrl = apiBaseUrl + "reward/user-info";
	/**
	 * 分享统计
	 */
	public static final String siteShareSumUrl = apiBaseUrl + "site/share-sum";
	/**
	 * 举报服务
	 */
	public static final String siteSideReportUrl = apiBaseUrl + "site/side-report";
	/**
	 * 论坛举报内容
	 */
	public static final String siteForumReportUrl = apiBaseUrl + "site/forum-report";
	/**
	 * 举报消息
	 */
	public static final String siteMsgReportUrl = apiBaseUrl + "site/msg-report";
	/**
	 * 举报接口
	 */
	public static final String siteReportUrl = apiBaseUrl + "site/report";
	/**
	 * 过滤地址是否安全
	 */
	public static final String siteDomainFilterUrl = apiBaseUrl + "site/domain-filter";
	/**
	 * 判断是否是新安装的用户
	 */
	public static final String siteIsNewInstallUrl = apiBaseUrl + "site/is-new-install";
	/**
	 * 填写渠道
	 */
	public static final String siteFillChannelUrl = apiBaseUrl + "site/fill-channel";
	/**
	 * 检查更新
	 */
	public static final String siteUpdateUrl = apiBaseUrl + "site/update";
	/**
	 * 远程检查更新
	 */
	public static final String siteUpdateRemoteUrl = apiBaseUrl + "site/update-remote";
	/**
	 * 广告统计
	 */
	public static final String logAdvertUrl = apiBaseUrl + "log/advert";
	/**
	 * 标签统计
	 */
	public static final String logBarUrl = apiBaseUrl + "log/bar";
	/**
	 * APP入口统计接口
	 */
	public static final String logEntranceUrl = apiBaseUrl + "log/entrance";
	/**
	 * 支付宝下单调用
	 */
	public static final String alipayUnifiedOrderUrl = apiBaseUrl + "alipay/unified-order";
	/**
	 * 微信支付调用
	 */
	public static final String wxpayUnifiedOrderUrl = apiBaseUrl + "wxpay/unified-order";
	/**
	 * 发送登录验证码
	 */
	public static final String sendForLoginUrl = apiBaseUrl + "user/send-for-login";
	/**
	 * 验证码登录
	 */
	public static final String verifycodeLoginUrl = apiBaseUrl + "user/verifycode-login";
	/**
	 * 默认头像列表
	 */
	public static final String defaultAvatarUrl = apiBaseUrl + "user/default-avatar";
	/**
	 * 钱包主页
	 */
	public static final String walletAccountUrl = apiBaseUrl + "wallet/account";
	/**
	 * 获取账单列表
	 */
	public static final String walletBillListUrl = apiBaseUrl + "wallet/bill-list";
	/**
	 * 我的打赏
	 */
	public static final String rewardMyListUrl = apiBaseUrl + "reward/my-list";
	/**
	 * 获取账单详情
	 */
	public static final String walletBillInfoUrl = apiBaseUrl + "wallet/bill-info";
	/**
	 * 用户地址列表
	 */
	public static final String addressListUrl = apiBaseUrl + "address/list";
	/**
	 * 删除用户地址
	 */
	public static final String addressDeleteUrl = apiBaseUrl + "address/delete";
	/**
	 * 添加用户地址
	 */
	public static final String addressAddUrl = apiBaseUrl + "address/add";
	/**
	 * 修改用户地址
	 */
	public static final String addressModifyUrl = apiBaseUrl + "address/modify";
	/**
	 * 设置默认地址
	 */
	public static final String addressSetDefaultUrl = apiBaseUrl + "address/set-default";
	/**
	 * 获取省
	 */
	public static final String addressProvincesUrl = apiBaseUrl + "address/get-provinces";
	/**
	 * 获取市
	 */
	public static final String addressCitiesUrl = apiBaseUrl + "address/get-cities";
	/**
	 * 获取地区
	 */
	public static final String addressAreasUrl = apiBaseUrl + "address/get-areas";
	/**
	 * 提现申请
	 */
	public static final String walletCashApplyUrl = apiBaseUrl + "wallet/cash-apply";
	/**
	 * 钱包礼物列表
	 */
	public static final String walletGiftListUrl = apiBaseUrl + "wallet/gift-list";
	/**
	 * 现金余额
	 */
	public static final String walletCashIndexUrl = apiBaseUrl + "wallet/cash-index";
	/**
	 * 获取板块信息
	 */
	public static final String forumGetForumUrl = apiBaseUrl + "forum/get-forum";
	/**
	 * 获取订单信息
	 */
	public static final String orderGetForPayUrl = apiBaseUrl + "order/get-order-for-pay";
	/**
	 * 查询支付结果
	 */
	public static final String orderPayResultUrl = apiBaseUrl + "order/pay-result";
	/**
	 * 购买金币
	 */
	public static final String walletBuyGoldUrl = apiBaseUrl + "wallet/buy-gold";
	/**
	 * 充值
	 */
	public static final String walletRechargeUrl = apiBaseUrl + "wallet/recharge";
	/**
	 * 支付接口
	 */
	public static final String orderPayOrderUrl = apiBaseUrl + "order/pay-order";
	/**
	 * 第三方支付
	 */
	public static final String walletThirdPartyUrl = apiBaseUrl + "wallet/third-party";
	/**
	 * 向本人手机发送验证码
	 */
	public static final String sendMyVerifyCodeUrl = apiBaseUrl + "user/send-my-verify-code";
	/**
	 * 校验本人手机验证码
	 */
	public static final String verifyMyPhoneCodeUrl = apiBaseUrl + "user/verify-my-phone-code";
	/**
	 * 绑定三方平台
	 */
	public static final String bindThirdPlatformUrl = apiBaseUrl + "user/bind-third-platform";
	/**
	 * 修改密码
	 */
	public static final String changePwdUrl = apiBaseUrl + "user/change-pwd";
	/**
	 * 重置密码
	 */
	public static final String resetPwdUrl = apiBaseUrl + "user/reset-pwd";
	/**
	 * 找回支付密码
	 */
	public static final String walletFindPaymentKeyUrl = apiBaseUrl + "wallet/find-payment-key";
	/**
	 * 关闭订单
	 */
	public static final String orderCloseUrl = apiBaseUrl + "order/close-order";
	/**
	 * 创建订单
	 */
	public static final String orderCreateUrl = apiBaseUrl + "order/create-order";
	/**
	 * 为JS创建订单
	 */
	public static final String orderCreateForJsUrl = apiBaseUrl + "order/create-for-js";
	/**
	 * 城市天气详情
	 */
	public static final String cityWeatherDetailUrl = apiBaseUrl + "tool/city-weather-detail";
	/**
	 * 更多城市天气
	 */
	public static final String cityWeatherMoreUrl = apiBaseUrl + "tool/city-weather-more";
	/**
	 * 更多城市
	 */
	public static final String cityMoreUrl = apiBaseUrl + "tool/city-more";
	/**
	 * 打赏列表
	 */
	public static final String rewardRewardListAltUrl = apiBaseUrl + "reward/reward-list";
	/**
	 * 天气
	 */
	public static final String weatherUrl = apiBaseUrl + "tool/weather";
	/**
	 * 首页论坛tab
	 */
	public static final String homeForumTabUrl = apiBaseUrl + "home/forumtab";
	/**
	 * 首页热帖tab
	 */
	public static final String homeHotThreadTabUrl = apiBaseUrl + "home/hotthreadtab";
	/**
	 * 获取首页TAB
	 */
	public static final String homeGetTabsUrl = apiBaseUrl + "home/get-tabs";
	/**
	 * 获取单个TAB的页面
	 */
	public static final String homeTabDataUrl = apiBaseUrl + "home/tab-data";
	/**
	 * 专题
	 */
	public static final String subjectIndexUrl = apiBaseUrl + "subject/index";
	/**
	 * 论坛推荐结果
	 */
	public static final String forumRecommendResultUrl = apiBaseUrl + "forum/recommend-result";
	/**
	 * 删除我的主题
	 */
	public static final String forumDeleteMyThreadUrl = apiBaseUrl + "forum/delete-my-thread";
	/**
	 * user/national-mobile
	 */
	public static final String nationalMobileUrl = apiBaseUrl + "user/national-mobile";
	//找回密码
	/**
	 * 找回密码
	 */
	public static final String findPwdUrl = apiBaseUrl + "user/find-pwd";
	/**
	 * 联系人
	 */
	public static final String contactsUrl = apiBaseUrl + "user/contacts";
	//添加修改好友备注
	/**
	 * 添加修改好友备注
	 */
	public static final String memoUrl = apiBaseUrl + "user/memo";
	/**
	 * 群信息
	 */
	public static final String groupInfoUrl = apiBaseUrl + "group/info";
	//创建群聊
	/**
	 * 创建群聊
	 */
	public static final String groupCreateUrl = apiBaseUrl + "group/create";
	//判断是否可以创建群
	/**
	 * 判断是否可以创建群
	 */
	public static final String groupCanCreateUrl = apiBaseUrl + "group/can-create";
	//修改群聊资料
	/**
	 * 修改群聊资料
	 */
	public static final String groupModifyUrl = apiBaseUrl + "group/modify";
	//修改群公告
	/**
	 * 修改群公告
	 */
	public static final String groupModifyNoticeUrl = apiBaseUrl + "group/modify-notice";
	/**
	 * 群成员列表
	 */
	public static final String groupUserListUrl = apiBaseUrl + "group/group-user-list";
	//群成员搜索
	/**
	 * 群成员搜索
	 */
	public static final String groupSearchUserUrl = apiBaseUrl + "group/search-user";
	/**
	 * 关注用户列表
	 */
	public static final String groupFollowUserListUrl = apiBaseUrl + "group/follow-user-list";
	//群聊 我的群
	/**
	 * 群聊 我的群
	 */
	public static final String myGroupUrl = apiBaseUrl + "group/my-group";
	//群聊 群列表
	/**
	 * 群聊 群列表
	 */
	public static final String groupListUrl = apiBaseUrl + "group/list";
	//获取创建群组的信息
	/**
	 * 获取创建群组的信息
	 */
	public static final String groupCreateInfoUrl = apiBaseUrl + "group/create-info";
	//关闭群聊
	/**
	 * 关闭群聊
	 */
	public static final String groupCloseUrl = apiBaseUrl + "group/close";
	//退出群聊
	/**
	 * 退出群聊
	 */
	public static final String groupQuitUrl = apiBaseUrl + "group/quit";
	//重新建群
	/**
	 * 重新建群
	 */
	public static final String groupCreateAgainUrl = apiBaseUrl + "group/create-again";
	//邀请好友进群
	/**
	 * 邀请好友进群
	 */
	public static final String groupInviteUserUrl = apiBaseUrl + "group/invite-user";
	//删除群用户
	/**
	 * 删除群用户
	 */
	public static final String groupDelUserUrl = apiBaseUrl + "group/del-user";
	/**
	 * 修改群搜索设置
	 */
	public static final String groupChangeSearchUrl = apiBaseUrl + "group/change-search";
	/**
	 * 群内@用户列表
	 */
	public static final String groupAtUserListUrl = apiBaseUrl + "group/at-user-list";
	/**
	 * 群搜索
	 */
	public static final String groupSearchUrl = apiBaseUrl + "group/search";
	/**
	 * 查看用户是否被禁言
	 */
	public static final String groupIsForbidUrl = apiBaseUrl + "group/is-forbid";
	//群公告
	/**
	 * 群公告
	 */
	public static final String groupNoticeUrl = apiBaseUrl + "group/group-notice";
	/**
	 * 加群申请信息
	 */
	public static final String groupApplyInfoUrl = apiBaseUrl + "group/apply-info";
	/**
	 * 是否可以加群
	 */
	public static final String groupCanAddUrl = apiBaseUrl + "group/can-add";
	/**
	 * 申请加群
	 */
	public static final String groupApplyAddUrl = apiBaseUrl + "group/apply-add";
	/**
	 * 审核加群申请
	 */
	public static final String groupApplyVerifyUrl = apiBaseUrl + "group/apply-verify";
	/**
	 * 申请加群时的群信息
	 */
	public static final String groupInfoForApplyUrl = apiBaseUrl + "group/info-for-apply";
	/**
	 * 用户红包
	 */
	public static final String evnelopeUserUrl = apiBaseUrl + "evnelope/user-evnelope";
	//领取红包
	/**
	 * 领取红包
	 */
	public static final String evnelopeConfirmReceiveUrl = apiBaseUrl + "evnelope/confirm-receive";
	//消耗红包
	/**
	 * 消耗红包
	 */
	public static final String evnelopeConsumeUrl = apiBaseUrl + "evnelope/consume";
	/**
	 * side/index
	 */
	public static final String sideIndexUrl = apiBaseUrl + "side/index";
	/**
	 * 首页盒子广告
	 */
	public static final String homeBoxAdUrl = apiBaseUrl + "home/box-ad";
	/**
	 * 卡片项统计
	 */
	public static final String logCardItemUrl = apiBaseUrl + "log/card-item";

	/**
	 * 其他接口地址（路径按名称组成）
	 */
	public static final String AD_CONFIG = apiBaseUrl + "ad-config";
	public static final String BASE_URL = SettingsManager.getInstance().getBaseUrl();
	public static final String BIND_CODE = apiBaseUrl + "bind-code";
	public static final String BIND_THIRD = apiBaseUrl + "bind-third";
	public static final String BIND_THIRD_PARTY = apiBaseUrl + "bind-third-party";
	public static final String BY_ID = apiBaseUrl + "by-id";
	public static final String BY_OFFSET = apiBaseUrl + "by-offset";
	public static final String CANCEL_ORDER = apiBaseUrl + "cancel-order";
	public static final String CATEGORIES = apiBaseUrl + "categories";
	public static final String CHANGE_PHONE = apiBaseUrl + "change-phone";
	public static final String CHANNEL_CONFIG = apiBaseUrl + "channel-config";
	public static final String CHECK_CODE = apiBaseUrl + "check-code";
	public static final String CHECK_VERSION = apiBaseUrl + "check-version";
	public static final String CLIENT_AID = apiBaseUrl + "client-aid";
	public static final String CLIENT_BY_ID = apiBaseUrl + "client-by-id";
	public static final String CLIENT_DEFAULT = apiBaseUrl + "client-default";
	public static final String CLIENT_EMPTY = apiBaseUrl + "client-empty";
	public static final String CLIENT_LIST = apiBaseUrl + "client-list";
	public static final String CLIENT_PAGE = apiBaseUrl + "client-page";
	public static final String DEFAULT = apiBaseUrl + "default";
	public static final String DELETE_ADDRESS = apiBaseUrl + "delete-address";
	public static final String DETAIL = apiBaseUrl + "detail";
	public static final String DETAIL_BY_ID = apiBaseUrl + "detail-by-id";
	public static final String EMPTY = apiBaseUrl + "empty";
	public static final String EXCHANGE_GOLD = apiBaseUrl + "exchange-gold";
	public static final String FOLLOW_USER = apiBaseUrl + "follow-user";
	public static final String FORUM_COLLECT = apiBaseUrl + "forum-collect";
	public static final String FORUM_COLLECT_UPDATE = apiBaseUrl + "forum-collect-update";
	public static final String FORUM_PAGE = apiBaseUrl + "forum-page";
	public static final String FORUM_RULES = apiBaseUrl + "forum-rules";
	public static final String GOLD_DEFAULT = apiBaseUrl + "gold-default";
	public static final String HOME_FEED = apiBaseUrl + "home-feed";
	public static final String HOME_HOT = apiBaseUrl + "home-hot";
	public static final String HOME_RECENT = apiBaseUrl + "home-recent";
	public static final String ITEM_BY_ID = apiBaseUrl + "item-by-id";
	public static final String ITEM_BY_ID_CLIENT = apiBaseUrl + "item-by-id-client";
	public static final String LIST_BY_TYPE = apiBaseUrl + "list-by-type";
	public static final String LOAD_ADDRESSES = apiBaseUrl + "load-addresses";
	public static final String LOAD_BV = apiBaseUrl + "load-bv";
	public static final String LOAD_CP = apiBaseUrl + "load-cp";
	public static final String LOAD_CR = apiBaseUrl + "load-cr";
	public static final String LOGIN_THIRD_PARTY = apiBaseUrl + "login-third-party";
	public static final String LOGOUT = apiBaseUrl + "logout";
	public static final String MODULE_BY_NAME = apiBaseUrl + "module-by-name";
	public static final String ORDER_RESULT = apiBaseUrl + "order-result";
	public static final String ORDER_STATUS = apiBaseUrl + "order-status";
	public static final String PAGE = apiBaseUrl + "page";
	public static final String PAGE_BY_NAME = apiBaseUrl + "page-by-name";
	public static final String PAGE_DR = apiBaseUrl + "page-dr";
	public static final String PAGE_F = apiBaseUrl + "page-f";
	public static final String PAGE_N = apiBaseUrl + "page-n";
	public static final String PAGE_PLID = apiBaseUrl + "page-plid";
	public static final String PAGE_TYPE = apiBaseUrl + "page-type";
	public static final String PAY = apiBaseUrl + "pay";
	public static final String POST_PUBLISH = apiBaseUrl + "post-publish";
	public static final String PO_USER = apiBaseUrl + "po-user";
	public static final String REAL_HEIGHT_URL = apiBaseUrl + "home/";
	public static final String RECEIVE_ENVELOPE = apiBaseUrl + "receive-envelope";
	public static final String RECHARGE = apiBaseUrl + "recharge";
	public static final String REFRESH_ACCOUNT = apiBaseUrl + "refresh-account";
	public static final String REGISTER_THIRD_PARTY = apiBaseUrl + "register-third-party";
	public static final String REPLY_TO_USER = apiBaseUrl + "reply-to-user";
	public static final String REPORT_ACTION = apiBaseUrl + "report-action";
	public static final String REPORT_BELONG_1 = apiBaseUrl + "report-belong-1";
	public static final String REPORT_BELONG_2 = apiBaseUrl + "report-belong-2";
	public static final String REPORT_BELONG_3 = apiBaseUrl + "report-belong-3";
	public static final String REPORT_BELONG_DEFAULT = apiBaseUrl + "report-belong-default";
	public static final String REPORT_SHARE = apiBaseUrl + "report-share";
	public static final String RESET_PASSWORD = apiBaseUrl + "reset-password";
	public static final String RESOURCE_BY_NAME = apiBaseUrl + "resource-by-name";
	public static final String SAVE_ADDRESS = apiBaseUrl + "save-address";
	public static final String SEARCH_BY_NAME = apiBaseUrl + "search-by-name";
	public static final String SECOND_PAGE = apiBaseUrl + "second-page";
	public static final String SEND_ENVELOPE = apiBaseUrl + "send-envelope";
	public static final String SET_IGNORE = apiBaseUrl + "set-ignore";
	public static final String SHOW_NAME = apiBaseUrl + "show-name";
	public static final String SIDE_ITEM = apiBaseUrl + "side-item";
	public static final String SIDE_TAG_PAGE = apiBaseUrl + "side-tag-page";
	public static final String SPECIAL = apiBaseUrl + "special";
	public static final String SUBMIT_ORDER = apiBaseUrl + "submit-order";
	public static final String SUMMARY_BY_ID = apiBaseUrl + "summary-by-id";
	public static final String SYSTEM_CONFIG = apiBaseUrl + "system-config";
	public static final String TAB_PAGE = apiBaseUrl + "tab-page";
	public static final String TAGS = apiBaseUrl + "tags";
	public static final String TEXT = apiBaseUrl + "text";
	public static final String THREAD_BY_FORUM = apiBaseUrl + "thread-by-forum";
	public static final String THREAD_COLLECT = apiBaseUrl + "thread-collect";
	public static final String THREAD_LIST_BY_TYPE = apiBaseUrl + "thread-list-by-type";
	public static final String THREAD_LIST_DEFAULT = apiBaseUrl + "thread-list-default";
	public static final String THREAD_LIST_FILTERED = apiBaseUrl + "thread-list-filtered";
	public static final String THREAD_LIST_ORDERED = apiBaseUrl + "thread-list-ordered";
	public static final String THREAD_PAGE = apiBaseUrl + "thread-page";
	public static final String THREAD_PUBLISH = apiBaseUrl + "thread-publish";
	public static final String THREAD_URL = apiBaseUrl + "thread";
	public static final String TYPE_PAGE = apiBaseUrl + "type-page";
	public static final String TYPE_VAL = apiBaseUrl + "type-val";
	public static final String UNBIND_CODE = apiBaseUrl + "unbind-code";
	public static final String UPDATE_ADDRESS = apiBaseUrl + "update-address";
	public static final String UPDATE_INFO = apiBaseUrl + "update-info";
	public static final String UPDATE_PROFILE = apiBaseUrl + "update-profile";
	public static final String UPDATE_STATUS = apiBaseUrl + "update-status";
	public static final String UPDATE_USERNAME = apiBaseUrl + "update-username";
	public static final String UPLOAD_AVATAR = apiBaseUrl + "upload-avatar";
	public static final String UPLOAD_JSON = apiBaseUrl + "upload-json";
	public static final String UPLOAD_STATISTICS = apiBaseUrl + "upload-statistics";
	public static final String URL_CARE_FEED = apiBaseUrl + "care-feed";
	public static final String URL_CONFIG = apiBaseUrl + "config";
	public static final String URL_CURSOR_LIST = apiBaseUrl + "cursor-list";
	public static final String URL_DEFAULT_LIST = apiBaseUrl + "default-list";
	public static final String URL_DETAIL = apiBaseUrl + "detail";
	public static final String URL_FEED = apiBaseUrl + "feed";
	public static final String URL_FILTERED_LIST = apiBaseUrl + "filtered-list";
	public static final String URL_ITEM = apiBaseUrl + "item";
	public static final String URL_LIST = apiBaseUrl + "list";
	public static final String URL_LIST_BY_ID = apiBaseUrl + "list-by-id";
	public static final String URL_LOAD_PAGE = apiBaseUrl + "load-page";
	public static final String URL_LOCATION = apiBaseUrl + "location";
	public static final String URL_NEARBY = apiBaseUrl + "nearby";
	public static final String URL_NOTIFY = apiBaseUrl + "notify";
	public static final String URL_PAGE_DATA = apiBaseUrl + "page-data";
	public static final String URL_PAGE_LIST = apiBaseUrl + "page-list";
	public static final String URL_PUBLISH = apiBaseUrl + "publish";
	public static final String URL_REPLY = apiBaseUrl + "reply";
	public static final String URL_REPLY_LIST = apiBaseUrl + "reply-list";
	public static final String URL_REWARD_RECORD = apiBaseUrl + "reward-record";
	public static final String URL_SEARCH = apiBaseUrl + "search";
	public static final String URL_SEARCH_BY_KEYWORD = apiBaseUrl + "search-by-keyword";
	public static final String URL_SEND_REWARD = apiBaseUrl + "send-reward";
	public static final String URL_SIDE = apiBaseUrl + "side";
	public static final String URL_SIDE_BY_ID = apiBaseUrl + "side-by-id";
	public static final String URL_SIDE_POSITION = apiBaseUrl + "side-position";
	public static final String URL_SIDE_POSTS = apiBaseUrl + "side-posts";
	public static final String URL_THREAD = apiBaseUrl + "thread";
	public static final String URL_TOPIC = apiBaseUrl + "topic";
	public static final String URL_TOPIC_ANDROID = apiBaseUrl + "topic-android";
	public static final String URL_TOPIC_PAGE = apiBaseUrl + "topic-page";
	public static final String URL_TOPIC_POSTS = apiBaseUrl + "topic-posts";
	public static final String URL_TYPED_LIST = apiBaseUrl + "typed-list";
	public static final String URL_TYPED_PAGE = apiBaseUrl + "typed-page";
	public static final String URL_USER = apiBaseUrl + "user";
	public static final String URL_USERS_PAGE = apiBaseUrl + "users-page";
	public static final String URL_USER_RELATION = apiBaseUrl + "user-relation";
	public static final String URL_USER_REWARD = apiBaseUrl + "user-reward";
	public static final String USER = apiBaseUrl + "user";
	public static final String USER_BY_ID = apiBaseUrl + "user-by-id";
	public static final String USER_BY_ID_2 = apiBaseUrl + "user-by-id-2";
	public static final String USER_FEED = apiBaseUrl + "user-feed";
	public static final String USER_INFO = apiBaseUrl + "user-info";
	public static final String USER_LAST = apiBaseUrl + "user-last";
	public static final String USER_PAGE = apiBaseUrl + "user-page";
	public static final String USER_POSTS = apiBaseUrl + "user-posts";
	public static final String VAL = apiBaseUrl + "val";
	public static final String VERIFY_SMS_CODE = apiBaseUrl + "verify-sms-code";
	public static final String WITHDRAW = apiBaseUrl + "withdraw";
	public static final String replyManageUrl = apiBaseUrl + "reply-manage";
	public static final String shareBaseUrl = SettingsManager.getInstance().getBaseUrl() + "wap/share/";
	public static final String threadUrl = apiBaseUrl + "forum/view-thread";
	public static final String welcomeMessageUrl = apiBaseUrl + "welcome-message";
	public static final String SET_DEFAULT_ADDRESS = apiBaseUrl + "address/set-default";
	public static final String SET_PAY_PASSWORD = apiBaseUrl + "wallet/set-pay-password";
	public static final String URL_LIKE = apiBaseUrl + "side/like";
	public static final String URL_COLLECT_SIDE = apiBaseUrl + "side/collect";
	public static final String URL_DELETE_SIDE = apiBaseUrl + "side/delete";
}
