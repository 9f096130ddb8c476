package com.pelmevex.app251437.api2;

import android.os.Build;
import android.os.Environment;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.HashUtil;
import com.pelmevex.app251437.util.ScreenUtil;

import java.io.File;

/** 
 * <p>Title: AppConfig.java</p>
 * <p>Description:App配置信息</p>
 */
public class AppConfig {
	
	// App英文名称（拼音）
	public static final String appNamePinyin = MyApplication.getInstance().getResources().getString(R.string.app_name_pinyin);

    //模板名
    public static final String themeName = MyApplication.getInstance().getResources().getString(R.string.theme);

    // 七牛的bucket值
    public static final String qiniuBucket = MyApplication.getInstance().getResources().getString(R.string.qiniu_bucket);

    // 用户代理-前缀
    public static final String userAgentPrefix = "QianFan;" + appNamePinyin + ";Android;"
            + "Mozilla/5.0;AppleWebkit/533.1;";
    //用户代理
	public static final String userAgent = (userAgentPrefix + Build.MODEL + Build.BRAND + Build.VERSION.SDK_INT + ";").replace(" ", "");

	// 指定的UserAgent
	public static String extraUserAgent;
	
	// 版本名称
	public static final String versionName = MyApplication.getInstance().getResources().getString(R.string.versionName);
	
	// 版本号码
	public static final String versionCode = MyApplication.getInstance().getResources().getString(R.string.versionCode);

	// 设备id，由版本名称、Build.PRODUCT、网络类型以及设备标识相连之后再进行hash得到
	public static final String deviceId = HashUtil.hash(versionName + Build.PRODUCT + MyApplication.getNetworkType() + MyApplication.getDeviceId_2());
	
	// 屏幕宽度
	public static final int screenWidth = ScreenUtil.getScreenWidth(MyApplication.getInstance());
	
	// 屏幕高度
	public static final int screenHeight = ScreenUtil.getScreenHeight(MyApplication.getInstance());
	
	// 条款连接
	public static final String termsUrl = MyApplication.getInstance().getResources().getString(R.string.tiaokuan);

	/****************************************************data目录********************************************************/
	
	// 外部存储的跟目录
	public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	// 根目录
	public static final String appDataDir = externalStorageRoot + File.separator + appNamePinyin + File.separator;
	
	// 视频截图缓存目录
	public static final String videoImageCacheDir = appDataDir + "video_image_cache" + File.separator;
	
	// 录制视频存放目录
	public static final String videoRecordDir = appDataDir + "video_record" + File.separator;
	
	// 拍照后照片存放目录
	public static final String takePhotoDir = appDataDir + "take_photo" + File.separator;
	
	// 本地视频目录
	public static final String videoLocalDir = appDataDir + "video_local" + File.separator;

    // 视频封面目录
    public static final String videoCoverDir = appDataDir + "video_cover" + File.separator;
		
	// 临时存放目录
	public static final String tempDir = appDataDir + "temp" + File.separator;
	
	// 图片存放的目录
	public static final String imagesDir = appDataDir + "images" + File.separator;
	
	// 保存视频下载的目录
	public static final String saveVideosDir = appDataDir + "save_videos" + File.separator;
	
	// APK更新包存放路径
	public static final String apkDir = appDataDir + "apk" + File.separator;

    // android js 文件内容存放目录
    public static final String androidJsDir = appDataDir + "android_js" + File.separator;
	
	/****************************************************Pictures目录********************************************************/
	
	// 图片根目录
	public static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

	// 应用图片目录
	public static final String appPicturesDir = picturesDir + File.separator + appNamePinyin + File.separator;

	// 临时图片目录
	public static final String tempPicturesDir = appPicturesDir + "temp" + File.separator;

    // 语音文件的文件夹路径
    public static final String voiceDir = appDataDir + "voice/";
	
	// 头像图片临时存放路径
	public static final String faceImagePath = tempPicturesDir + MyApplication.getInstance().getResources().getString(R.string.app_name_pinyin) + "_face.jpg";
	
	// 二维码保存的路径
	public static final String zxingImagePath = tempPicturesDir + MyApplication.getInstance().getResources().getString(R.string.app_name_pinyin) + "_zxing.jpg";
	
	/****************************************************其他********************************************************/
	
	// 论坛里面视频压缩后存放目录
	public static final String forumCompressVideosDir = appDataDir + "forum_compress_videos" + File.separator;

	// 编辑页面的视频压缩后的存放路径
	public static final String editCompressVideosDir = appDataDir + "edit_compress_videos" + File.separator;

	// 启动页视频缓存路径
	public static final String startVideoDir = appDataDir + "startVideo" + File.separator;

	/****************************************************请求与目录常量********************************************************/

	// 请求参数
	public static final String THEME_TYPE = MyApplication.getInstance().getResources().getString(R.string.theme);
	public static final String SITE_KEY = MyApplication.getInstance().getResources().getString(R.string.site_domain);
	public static final String META_KEY = "UMENG_CHANNEL";

	// 目录
	public static final String CACHE_PATH = appDataDir + "cache" + File.separator;
	public static final String IMAGE_SAVE_DIR = appPicturesDir;
	public static final String CROP_DIR = tempDir + "crop" + File.separator;
	public static final String CROP_IMAGE_PATH = tempPicturesDir + appNamePinyin + "_crop.jpg";
	public static final String AVATAR_DOWNLOAD_DIR = tempPicturesDir + "avatar" + File.separator;
	public static final String defaultAvatarPath = tempPicturesDir + appNamePinyin + "_default_avatar.jpg";
	public static final String DRAFT_CACHE_DIR = appDataDir + "draft_cache" + File.separator;
	public static final String DRAFT_TEMP_DIR = appDataDir + "draft_temp" + File.separator;
}
