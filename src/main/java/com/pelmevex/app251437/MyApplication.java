/*
 * Serves as the process-wide application object. onCreate sets up image loading, chat, crash
 * reporting, push and location services, and hands database, web-core and logger setup to a
 * four-thread pool. It registers lifecycle callbacks that count started activities to detect
 * foreground and background switches, and may reopen the start ad on return. It holds shared
 * session state that screens reach through getInstance() and static lists: the current activity,
 * admin and search flags, forum and contact caches, and gold and level data. Push messages pass
 * through a custom handler that shows either an in-app dialog over the current activity or a built
 * notification, and dealWithUmengMessage routes clicks by the message's type extra.
 */
package com.pelmevex.app251437;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.activeandroid.query.c;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.HomeSpecialTopicActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Chat.MessageCommentActivity;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.activity.StartActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.base.DatabaseConfig;
import com.pelmevex.app251437.model.SettingsModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.reply.EmptyPayload;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.chat.ResultContactsEntity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ForumListActivityEntity;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;
import com.pelmevex.app251437.entity.gold.AffairEntity;
import com.pelmevex.app251437.entity.gold.JudgeNewGiftEntity;
import com.pelmevex.app251437.entity.gold.ResultGoldLevelEntity;
import com.pelmevex.app251437.entity.my.TagsData;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.SuccessToast;
import com.pelmevex.app251437.wedgit.FailToast;
import com.pelmevex.app251437.wedgit.dialog.FinishTaskDialog;
import com.pelmevex.app251437.wedgit.dialog.GoldLowDialog;
import com.pelmevex.app251437.wedgit.dialog.LevelUpDialog;
import com.pelmevex.app251437.wedgit.dialog.RankLowDialog;
import com.pelmevex.app251437.wedgit.dialog.UmengDialog;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.hyphenate.EMCallBack;
import com.hyphenate.util.e;
import com.mob.MobApplication;
import com.mob.moblink.MobLink;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Application subclass reached through the static getInstance(). Static helpers such as
 * getNetworkType and getDeviceId_2 read appContext, so they work only after onCreate has assigned
 * it.
 */
public class MyApplication extends MobApplication {
    private static final String TAG = MyApplication.class.getSimpleName();
    //网络状态
    public final static int NETWORKTYPE_INVALID = 0;
    /**
     * Return values of getNetworkType. getNetworkName treats any value above NETWORKTYPE_WIFI as
     * mobile, so the 2G and 3G codes must stay greater than the WIFI code.
     */
    public final static int NETWORKTYPE_WIFI = 1;
    public final static int NETWORKTYPE_2G = 2;
    public final static int NETWORKTYPE_3G = 3;


    /**
     * Assigned in onCreate and null before then, so getInstance() callers must not run earlier
     * than that, for example from a content provider.
     */
    private static MyApplication instance;

    /**
     * Same object as instance, kept as a plain Context for static helpers that need system
     * services.
     */
    private static Context appContext;
    /**
     * Created on the first getBus() call. onCreate registers the application on it, and the empty
     * onEvent(RangeModel) subscriber below is what makes that registration valid.
     */
    private static EventBus eventBus = null;

    /**
     * Resolved lazily by getmPushAgent. The sound and vibrate methods and getNotification
     * dereference it directly, so they depend on initUmengPush having run in onCreate.
     */
    private PushAgent pushAgent;
    private ResultGoldLevelEntity.GoldLevelEntity goldLevelEntity;

    /**
     * Set by activities through setCurrentActivity. Toasts, level and gold dialogs, the bind-phone
     * dialog and in-app push prompts attach to it; a null value makes them fall back to the
     * application context or skip showing.
     */
    private BaseActivity currentActivity = null;

    /**
     * Created once in onCreate and only cleared and refilled afterwards, never reassigned, so
     * callers holding the list returned by getParentForumsList see later updates.
     */
    private List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;
    private ResultContactsEntity.ContactsDataEntity contactsDataEntity;

    /**
     * 判断全局是否有搜索
     */
    private int hasSearch = -1;

    private int cachedFlag = -1;

    // 判断是不是管理员
    private int adminState = -1;

    // 判断进程切换到前台或者后台
    private int activityStartCount = 0;

    // 友盟弹出框 是否显示
    private boolean umengDialogShowing = false;
    /**
     * Set by the dialog's sure button so the dismiss listener can tell a click from a plain
     * dismissal and report trackMsgDismissed only for the latter. It is reset on every dismiss.
     */
    private boolean umengDialogClicked = false;
    //是否是冷启动
    private boolean coldStart = true;

    // 环信是否登陆成功
    private boolean easeLogin = false;

    private String currentCityName;//当前定位城市


    private int joinMeetState;

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public static String init_avatar_path;

    public static String sync_avatar_path;

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setInit_avatar_path(String init_avatar_path) {
        MyApplication.init_avatar_path = init_avatar_path;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String sync_avatar_path) {
        MyApplication.sync_avatar_path = sync_avatar_path;
    }

    private boolean comressing = false;
    public boolean isComressing() {
        return comressing;
    }
    public void setComressing(boolean comressing) {
        this.comressing = comressing;
    }

    /**
     * Parses the string as an int, so a non-numeric value throws NumberFormatException. Only
     * exactly 1 means admin: "1" stores true, while "0" or "2" store false. The flag is persisted
     * through SettingsManager so getIsAdmin can restore it after a restart.
     */
    public void setIsAdmin(String isAdmin) {
        this.adminState = Integer.parseInt(isAdmin);
        if (adminState == 1) {
            SettingsManager.getInstance().setAdmin(true);
        } else {
            SettingsManager.getInstance().setAdmin(false);
        }
    }

    /**
     * 是否是 首次打开app
     */
    private boolean openApp;

    public boolean isOpenApp() {
        return openApp;
    }

    public void setOpenApp(boolean openApp) {
        this.openApp = openApp;
    }

    /**
     * -1 means not yet loaded. The first call copies the persisted flag into adminState as 1 or 0,
     * and later calls answer from memory until setIsAdmin changes it.
     */
    public boolean getIsAdmin() {
        if (adminState == -1) {
            if (SettingsManager.getInstance().isAdmin()) {
                adminState = 1;
            } else {
                adminState = 0;
            }
            return (adminState == 1);
        } else {
            return (adminState == 1);
        }
    }

    /**
     * Reads rather than writes. While hasSearch is still -1, it returns the stored value from the
     * "search" preferences, or 0 if none is stored, without caching it in memory.
     */
    public int setIsHasSearch() {
        if (hasSearch == -1) {
            SharedPreferences search = getSharedPreferences("search",
                    Context.MODE_PRIVATE);
            return search.getInt("hasSearch", 0);
        } else {
            return hasSearch;
        }
    }


    /**
     * Caches the value in memory and writes it synchronously with commit(), so the reader above
     * returns it afterwards without touching preferences.
     */
    public void setIsHasSearch(int isSearch) {
        hasSearch = isSearch;
        SharedPreferences search = getSharedPreferences("search",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = search.edit();
        editor.putInt("hasSearch", isSearch);
        editor.commit();
    }

    /**
     * Static lists shared across screens for the lifetime of the process; they are not cleared by
     * logout.
     */
    public static List<String> mSeletedImg = new ArrayList<>();
    public static List<TagsData> mTags = new ArrayList<>();

    /**
     * Recreates the list if setmSeletedImg was given null, so callers of this getter get a
     * non-null list.
     */
    public static List<String> getmSeletedImg() {
        if (mSeletedImg != null) {
            return mSeletedImg;
        } else {
            mSeletedImg = new ArrayList<>();
            return mSeletedImg;
        }
    }

    public static void setmSeletedImg(List<String> seletedImg) {
        mSeletedImg = seletedImg;
    }

    /**
     * Clears the list in place, so every screen holding a reference to it sees it empty.
     */
    public static void removemSeletedImg() {
        mSeletedImg.clear();
    }

    public ResultGoldLevelEntity.GoldLevelEntity getGoldLevelEntity() {

        return goldLevelEntity;

    }

    public void setGoldLevelEntity(ResultGoldLevelEntity.GoldLevelEntity goldLevelEntity) {

        this.goldLevelEntity = goldLevelEntity;

    }

    private JudgeNewGiftEntity.DataEntity judgeNewData;
    /**
     * Built by showBindPhoneDialog and set back to null by its dismiss listener, so a fresh dialog
     * is built for each 2006 code that arrives after the previous dialog closed.
     */
    private AlertDialog.Builder bindPhoneDialogBuilder;
    private AlertDialog bindPhoneDialog;
    private int screenRealHeight;

    /**
     * Delegates to EaseManager. unbindToken and the callback are passed through unchanged;
     * logoutAndClearSession uses this with true.
     */
    public void logout(boolean unbindToken, EMCallBack emCallBack) {
        EaseManager.getInstance().logout(unbindToken, emCallBack);
    }

    public boolean isEaseLogin() {
        return easeLogin;
    }

    public void setEaseLogin(boolean easeLogin) {
        this.easeLogin = easeLogin;
    }


    /**
     * MultiDex must be installed here, before onCreate, so that classes in secondary dex files can
     * load before any initialization code touches them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only Resources.NotFoundException is caught, for example a missing string resource for an
        // SDK key. When it is thrown, every step after the failing one, including the lifecycle
        // callback registration, is skipped.
        try{
            MobLink.getSdkTag();
            instance = this;
            appContext = instance;
            // Marks that the app was opened in this process; screens can read it through isOpenApp
            // and reset it with setOpenApp.
            openApp = true;
            parentForumsList = new ArrayList<ResultAllForumEntity.DataEntity.ForumsEntity>();

            // app event bus
            getBus().register(this);
            instance = this;
            appContext = instance;
            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

            // Database, web-core and logger setup run on this pool alongside the main thread and
            // are not awaited. Code that runs right after onCreate cannot assume those tasks have
            // finished.
            Executor executor = Executors.newFixedThreadPool(4);
            //自定义View适配
            com.zhy.autolayout.b.a.c().b();
            // 初始化图片加载库
            initImagePipeline();
            //初始化环信sdk
            initEaseSdk();

            //bug收集集成
            CrashReport.initCrashReport(getApplicationContext(), ScreenUtil.getString(R.string.bugly_appid), ScreenUtil.getBoolean(R.string.debug));

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseConfig.initDatabase(MyApplication.this);
                }
            });
            // The web core is set up only when SettingsManager has it enabled; otherwise this pool
            // task does nothing.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (SettingsManager.getInstance().isX5Enabled()) {
                        initX5Core();
                    }
                }
            });
            // 友盟推送
            initUmengPush();
            //百度地图
            initLocationService();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    initLogger();
                }
            });
            //通过 ActivityLifecycle 接口来管理所有的 Activity
            // 来判断APP是否切到了后台
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                // Each stop lowers the count of started activities. Reaching 0 means no activity
                // is started any more, so the time is stored for showStartAd to measure how long
                // the app stayed in the background.
                @Override
                public void onActivityStopped(Activity activity) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityStopped==>" + activity);
                    activityStartCount--;
                    if (activityStartCount == 0) {
                        DebugLog.logWarning("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        SettingsManager.getInstance().setBackgroundTime(System.currentTimeMillis());
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityCreated==>" + activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityStarted==>" + activity);
                    // A count of 0 before the increment means the app is coming to the foreground.
                    // Because Android starts the next activity before it stops the previous one (A
                    // to B goes 1, 2, then 1), moving between screens never reaches 0 and never
                    // triggers the ad.
                    if (activityStartCount == 0) {
                        DebugLog.logWarning("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity);
                        showStartAd(activity);
                    }
                    activityStartCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityResumed==>" + activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityPaused==>" + activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivitySaveInstanceState==>" + activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    DebugLog.logWarning("***ActivityLifecycle", "onActivityDestroyed==>" + activity);
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启启动广告
     *
     * @param activity
     */
    private void showStartAd(Activity activity) {
        // Reopens StartActivity only when an ad image URL is stored, the config exists,
        // start_ad_show_again equals 1, and the time spent in the background exceeds
        // start_ad_show_again_time seconds. For example, a setting of 30 with 45000 ms elapsed
        // gives 45000 > 30000, so the ad opens.
        long currentTime = System.currentTimeMillis();
        long lastPauseTime = SettingsManager.getInstance().getBackgroundTime();
        long between = currentTime - lastPauseTime;

        if (!StringUtils.isEmpty(SettingsManager.getInstance().getAdImageUrl())) {
            // 判断广告页是否展示 以及是否设置再次展示
            if (ConfigManager.getInstance().getConfig() != null) {
                if (ConfigManager.getInstance().getConfig().getStart_ad_show_again() == 1) {
                    if (between > ConfigManager.getInstance().getConfig().getStart_ad_show_again_time() * 1000) {
                        Log.e("***", "启动广告启动了");
                        Intent intent = new Intent(activity, StartActivity.class);
                        intent.putExtra("again_open_ad", true);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }


    /**
     * The callback only logs whether view initialization finished. A failed web-core setup is not
     * reported elsewhere.
     */
    private void initX5Core() {
        //初始化x5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("initQQX5", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * Exposes the location service and vibrator as public fields for other classes, and
     * initializes the map SDK with the application context before any map view is created.
     */
    private void initLocationService() {
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Fresco fetches over the OkHttp client from CaptchaLoader, so image requests share that
     * client's settings. Downsampling, resizing of network images and RGB_565 bitmaps (2 bytes per
     * pixel instead of the 4 of ARGB_8888) keep decoded images smaller in memory.
     */
    private void initImagePipeline() {

        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(appContext).setNetworkFetcher(new OkHttpNetworkFetcher(CaptchaLoader.getOkHttpClient())).setDownsampleEnabled(true).setResizeAndRotateEnabledForNetwork(true).setBitmapsConfig(Bitmap.Config.RGB_565).build();
        Fresco.initialize(this, imagePipelineConfig);
    }

    /**
     * 初始化环信sdk
     */
    private void initEaseSdk() {
        EaseManager.getInstance().init(appContext);

    }


    /**
     * Initializes push with the app key and secret from resources, registers the device, installs
     * the message and click handlers, and then registers the Xiaomi, Huawei and Meizu channels.
     */
    private void initUmengPush() {
        UMConfigure.init(this, instance.getString(R.string.umeng_app_key),
                "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                instance.getString(R.string.umeng_message_secret));

        UMConfigure.setLogEnabled(ScreenUtil.getBoolean(R.string.debug));

        // pushAgent must be assigned before initPushHandlers runs, because the getNotification
        // callback installed there calls methods on it.
        pushAgent = getmPushAgent();
        pushAgent.setResourcePackageName(getResources().getString(R.string.package_name));
        //注册推送服务， 每次调用register都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            // Success and failure both broadcast CALLBACK_RECEIVER_ACTION, so a listener learns
            // that registration has finished whether or not a device token was obtained.
            @Override
            public void onSuccess(String deviceToken) {
                Log.e(TAG, "umeng deviceToken:" + deviceToken);
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                appContext.sendBroadcast(intent);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "failure umeng info s:" + s + "s1:" + s1);
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                appContext.sendBroadcast(intent);
            }
        });

        initPushHandlers();
        //小米
        MiPushRegistar.register(this, instance.getString(R.string.xiaomi_app_id), instance.getString(R.string.xiaomi_app_key));
        //华为
        HuaWeiRegister.register(this);
        //魅族
        MeizuRegister.register(this, instance.getString(R.string.meizu_app_id),
                instance.getString(R.string.meizu_app_key));
    }

    /**
     * Pretty-printed logging with the package name as tag is added only for debug builds; release
     * builds add no log adapter.
     */
    private void initLogger() {
        if (ScreenUtil.getBoolean(R.string.debug)) {
            com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(com.orhanobut.logger.PrettyFormatStrategy.newBuilder().tag(getPackageName()).showThreadInfo(false).build()));
        }
    }
    //消息处理
    private void initPushHandlers() {
        // The message handler decides, for each push, between an in-app dialog and a system
        // notification. The click handler below routes notification taps.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                //处理自定义消息的回调方法
                Handler handler = new Handler(getMainLooper());
                // The click tracking is posted to a Handler on the main looper, and any exception
                // from it is caught, so a tracking failure only prints a stack trace.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DebugLog.logWarning("MyApplication", "==============收到友盟消息推送===============");
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }); //getMainLooper()获取当前应用的主线程
            }

            @Override
            public Notification getNotification(Context context, UMessage message) {
                // Returning null posts no system notification. That happens only when e.a(context)
                // is true, no push dialog is already showing, and a current activity other than
                // StartActivity exists; the message is then shown as a dialog on that activity's
                // UI thread.
                if (e.a(context)) {
                    DebugLog.logWarning("getNotification", "isshowUmengDialog==>" + umengDialogShowing);
                    if (!umengDialogShowing && currentActivity != null && !(currentActivity instanceof StartActivity)) {
                        pushAgent.setNotificaitonOnForeground(false);
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUmengDialog(context, message);
                            }
                        });
                        return null;
                    }
                }
                // Foreground notifications are switched off on the dialog path and switched back
                // on here for any message that falls through to a built notification.
                pushAgent.setNotificaitonOnForeground(true);
                Notification notification = null;
                // builder_id 1 uses the custom notification_view layout with title, text and both
                // icons. Any other id builds a standard notification.
                switch (message.builder_id) {
                    case 1:

                        // 自定义消息通知样式
                        NotificationCompat.Builder builder_custom =
                                new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, message.title);
                        myNotificationView.setTextViewText(R.id.notification_text, message.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, message));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, message));
                        builder_custom.setContent(myNotificationView)
                                .setContentTitle(message.title)
                                .setSmallIcon(getSmallIconId(context, message))
                                .setContentText(message.text)
                                .setTicker(message.ticker)
                                .setAutoCancel(true);

                        notification = builder_custom.build();
                        // The custom RemoteViews is also assigned directly to the notification's
                        // contentView, so the built notification shows that layout.
                        notification.contentView = myNotificationView;
                        break;
                    default:
                        Bitmap mBitmap;
                        // Messages without an img value use the launcher icon as the large icon
                        // instead of calling getLargeIcon.
                        if (StringUtils.isEmpty(message.img)) {
                            mBitmap = BitmapFactory.decodeResource(MyApplication.this.getResources(),
                                    R.mipmap.ic_launcher);
                        } else {
                            mBitmap = getLargeIcon(context, message);
                        }
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        notification = builder.setLargeIcon(mBitmap)
                                .setSmallIcon(R.mipmap.ic_notification).setContentTitle(message.title).setContentText(message.text).setTicker(message.ticker)
                                .setAutoCancel(true).build();
                        break;
                }
                return notification;
            }
        };

        pushAgent.setMessageHandler(messageHandler);

        //消息处理事件
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // Passes isActivted=true, so routable types open through IntentHelper with a back
            // stack. The dialog path passes false instead.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                //跳转到指定页面
                DebugLog.logWarning(TAG, "dealWithCustomAction===》收到友盟推送");
                MyApplication.dealWithUmengMessage(context, msg, true);
            }

            @Override
            public void handleMessage(Context context, UMessage msg) {
                //展现通知
                super.handleMessage(context, msg);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);

        Log.e(TAG, "mPushAgent register");
    }


    /**
     * Collects type, id and tagname from the message extras, accepting lower-case or upper-case
     * keys. If both spellings are present, the one the map iterates last wins.
     */
    public static void dealWithUmengMessage(Context context, UMessage msg, boolean isActivted) {
        Log.e(TAG, "dealWithUmengMessagemsg:" + msg.extra.toString());
        String type = null;
        String id = null;
        String tagname = null;
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equals("type") || key.equals("TYPE")) {
                type = value;
                Log.e("type", type);
            } else if (key.equals("id") || key.equals("ID")) {
                id = value;
            } else if (key.equals("tagname") || key.equals("TAGNAME")) {
                tagname = value;
            }
        }

        // isCanIntent marks detail targets that may be opened with a back stack. Types 20
        // (StartActivity) and 70 (MainTabActivity with should_chat) build an intent but leave it
        // false, and an unknown type leaves the intent null.
        Intent intent = null;
        boolean isCanIntent = false;
        if (type.equals("10")) {
            intent = new Intent(context, PostActivity.class);
            intent.putExtra("tid", "" + id);
            isCanIntent = true;
        } else if (type.equals("20")) {
            intent = new Intent(context, StartActivity.class);
        } else if (type.equals("30")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + id);
            intent = new Intent(context, PaiDetailActivity.class);
            intent.putExtras(bundle);
            isCanIntent = true;
        } else if (type.equals("40")) {
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", "" + id);
            bundle.putString("tag_name", "" + tagname);
            intent = new Intent(context, PaiTagActivity.class);
            intent.putExtras(bundle);
            isCanIntent = true;
        } else if (type.equals("50")) {
            intent = IntentHelper.buildWebIntent(context, "" + id, null);
            isCanIntent = true;
        } else if (type.equals("60")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            intent = new Intent(context, MessageCommentActivity.class);
            intent.putExtras(bundle);
            isCanIntent = true;
        } else if (type.equals("70")) {
            intent = new Intent(context, MainTabActivity.class);
            intent.putExtra("should_chat", true);
        } else if (type.equals("80")) {
            intent = new Intent(context, PaiFriendActivity.class);
            isCanIntent = true;
        } else if (type.equals("90")) {//专题列表

            intent = new Intent(appContext, HomeSpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            // Type 90 needs a numeric id. A value such as "abc" makes Integer.parseInt throw, and
            // nothing below it runs, including the click tracking.
            bundle.putInt("sid", Integer.parseInt(id));
            intent.putExtras(bundle);
            isCanIntent = true;
        }

        // Notification taps on routable types go through startIntentWithBackStack. Everything else
        // starts directly, and MainTabActivity is used when no intent was built. For example, type
        // 30 from the in-app dialog opens PaiDetailActivity directly, without a back stack.
        if (isActivted && isCanIntent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentHelper.startIntentWithBackStack(context, intent);
        } else {
            if (intent == null) {
                intent = new Intent(context, MainTabActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application or
            // service context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //统计点击事件
        UTrack.getInstance(context).trackMsgClick(msg);
    }

    /**
     * Builds the dialog on the current activity. "Sure" clears the showing flag, records the click
     * and routes the message with isActivted=false; "cancel" only closes. The dialog is shown only
     * if needToShowUmengDialog accepts the message.
     */
    private void showUmengDialog(final Context context, final UMessage message) {
        DebugLog.logWarning("showUmeng", "执行了showUmeng  --" + currentActivity);
        if (currentActivity != null) {
            UmengDialog umengDialog = new UmengDialog(currentActivity);
            if (currentActivity != null) {
                umengDialog.setTitleAndContent(message.title, message.text);
                umengDialog.setButtons("查看", "取消", new UmengDialog.ButtonClickListener() {
                    @Override
                    public void onSure(View view) {
                        try {
                            umengDialogShowing = false;
                            umengDialogClicked = true;
                            // Exceptions from routing are swallowed, so a bad extra leaves the
                            // dialog closed without opening anything.
                            MyApplication.dealWithUmengMessage(context, message, false);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
            }
            // The dismiss listener runs after a button press too, so the clicked flag is what
            // stops a chosen message from also being reported as dismissed.
            umengDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DebugLog.logWarning("onDismiss", "执行了onDismiss");
                    umengDialogShowing = false;
                    if (!umengDialogClicked) {
                        UTrack.getInstance(getApplicationContext()).trackMsgDismissed(message);
                    }
                    umengDialogClicked = false;
                }
            });
            if (needToShowUmengDialog(message)) {
                DebugLog.logWarning("needToShowUmengDialog", " umengDialog.show()");
                umengDialog.show();
            }
        }
    }

    /**
     * Rejects a message only when both title and text are empty; a message with title "" and text
     * "Hi" is still shown. Setting umengDialogShowing here is what keeps getNotification from
     * opening a second dialog until this one is dismissed.
     */
    public boolean needToShowUmengDialog(UMessage msg) {
        boolean ifshow = true;
        if (msg.title.equals("") && msg.text.equals("")) {
            ifshow = false;
            umengDialogShowing = false;
        } else {
            umengDialogShowing = true;
        }
        return ifshow;
    }


    /**
     * Android calls onTerminate only in emulated process environments, never on a production
     * device, so nothing here runs on a normal exit.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        DebugLog.logDebugMessage("myapplication onTerminate");

        com.activeandroid.a_2.a();

    }

    @Override
    public void onTrimMemory(int level) {
        DebugLog.logDebugMessage("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Maps the active connected network by its type name. WIFI gives 1, MOBILE gives 3 when
     * ScreenUtil.isFastMobileNetwork reports a fast network and 2 otherwise, and any other type
     * (for example ethernet) or no connection gives 0.
     */
    public static int getNetworkType() {
        int netType = NETWORKTYPE_INVALID;
        ConnectivityManager connMgr = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                netType = NETWORKTYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                netType = ScreenUtil.isFastMobileNetwork(appContext) ? NETWORKTYPE_3G
                        : NETWORKTYPE_2G;
            }
        }
        return netType;
    }

    /**
     * Returns "WIFI" for code 1, the mobile label for codes 2 and 3, and "" for code 0. It also
     * returns "" when an exception is thrown, for example before appContext is set.
     */
    public static String getNetworkName() {
        try {
            String tmpStr = "";
            tmpStr = "";
            int type = getNetworkType();
            if (type == NETWORKTYPE_WIFI)
                tmpStr = "WIFI";
            else if (type > NETWORKTYPE_WIFI)
                tmpStr = "移动网络";
            return tmpStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stays 0 until a screen measures the real height and calls setScreenRealHeight.
     */
    public int getScreenRealHeight() {
        return screenRealHeight;
    }

    public void setScreenRealHeight(int realHeight) {
        screenRealHeight = realHeight;
    }

    /**
     * Returns the telephony device ID, or the fixed fallback string when the call returns empty or
     * throws (for example a SecurityException without the phone-state permission). The lint
     * annotation only silences the permission warning.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId_2() {
        String ret = "000000000000000";
        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            ret = tm.getDeviceId();
            if (StringUtils.isEmpty(ret)) {
                ret = "000000000000000";
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static int isForumNoIMG() {
        return SettingsManager.getInstance().getForumIconSwitch();
    }


    /**
     * Creates the bus on the first call and returns the same instance on later calls, so posts and
     * registrations everywhere share one bus.
     */
    public static EventBus getBus() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }


    /**
     * Returns the live cache rather than a copy; logoutAndClearSession clears it through this
     * getter.
     */
    public List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        return parentForumsList;
    }

    /**
     * Clears the cache and then copies into it, keeping the same list object. The argument must be
     * a different list from the cache, because clearing first would empty it before the copy.
     */
    public void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList) {
        this.parentForumsList.clear();
        this.parentForumsList.addAll(parentForumsList);
    }

    /**
     * Scans each parent forum's subforums for the first fid equal to forumPlateId and sets its
     * favour flag, returning at that match. No match leaves everything unchanged, and exceptions
     * are logged and ignored.
     */
    public void followForumPlate(String forumPlateId, int isFollow) {
        try {
            synchronized(MyApplication.this) {
                for (ResultAllForumEntity.DataEntity.ForumsEntity parentEntity : parentForumsList) {
                    if (parentEntity.getSubforum() != null && parentEntity.getSubforum().size() != 0) {
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity : parentEntity.getSubforum()) {
                            if (subforumEntity.getFid().equals(forumPlateId)) {
                                subforumEntity.setIsfavor(isFollow);
                                DebugLog.logWarning("MyApplication_followForumPlate", "find the follow plate,forumPlateId: " + forumPlateId);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the given entity's fixed and list contents into one retained instance after clearing
     * the old contents, so a reference obtained from getContactsDataEntity stays valid across
     * updates. The argument's lists must be non-null, because addAll throws on null.
     */
    public void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity) {
        if (this.contactsDataEntity != null) {
            if (this.contactsDataEntity.getFixed() != null)
                this.contactsDataEntity.getFixed().clear();
            if (this.contactsDataEntity.getList() != null)
                this.contactsDataEntity.getList().clear();
        } else {
            this.contactsDataEntity = new ResultContactsEntity.ContactsDataEntity();
        }
        this.contactsDataEntity.getFixed().addAll(contactsDataEntity.getFixed());
        this.contactsDataEntity.getList().addAll(contactsDataEntity.getList());
    }

    public ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    /**
     * 设置声音通知
     *
     * @param isOn 是否开启 声音通知
     */
    public void enableNotificationSound(boolean isOn) {
        // 1 turns sound on and 2 turns it off, matching the == 1 test in
        // isNotificaitonSoundEnable. The choice is also persisted through SettingsManager.
        if (isOn) {
            pushAgent.setNotificationPlaySound(1);
        } else {
            pushAgent.setNotificationPlaySound(2);
        }
        SettingsManager.getInstance().setNotificationSound(isOn);
    }

    public boolean isNotificaitonSoundEnable() {
        // Any value other than 1 reads as off.
        return pushAgent.getNotificationPlaySound() == 1;
    }

    /**
     * 设置震动通知
     *
     * @param isOn 是否开启震动通知
     */
    public void enableNotificationVibrate(boolean isOn) {
        // Uses the same 1-on, 2-off convention as sound, read back by isNotificaitonVibrateEnable
        // and persisted the same way.
        if (isOn) {
            pushAgent.setNotificationPlayVibrate(1);
        } else {
            pushAgent.setNotificationPlayVibrate(2);
        }
        SettingsManager.getInstance().setNotificationVibrate(isOn);
    }

    public boolean isNotificaitonVibrateEnable() {
        return pushAgent.getNotificationPlayVibrate() == 1;
    }

    /**
     * 开启或关闭推送
     *
     * @param b 是否开启推送
     */
    public void enableNotification(boolean b) {
        // Fetches the agent if it has not been set yet. Enable and disable finish asynchronously;
        // only success is logged, and failures are ignored.
        if (pushAgent == null) {
            pushAgent = getmPushAgent();
        }
        if (b) {
            pushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "友盟开启成功");
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            pushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "友盟关闭成功");
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    /**
     * Caches the PushAgent instance from appContext on the first call and returns the same object
     * afterwards.
     */
    public PushAgent getmPushAgent() {
        if (pushAgent != null) {
            return pushAgent;
        } else {
            pushAgent = PushAgent.getInstance(appContext);
            return pushAgent;
        }
    }

    /**
     * Null or empty text shows nothing. Otherwise the custom success toast is shown on the
     * application context, with i passed as the duration.
     */
    public void ToastSuccess(String text, int i) {
        DebugLog.logDebugMessage("ToastSuccess=========================");
        if (!StringUtils.isEmpty(text)) {
            SuccessToast.makeText(getApplicationContext(), "" + text, i).show();
        }
    }

    public void ToastFail(String text, int i) {
        if (!StringUtils.isEmpty(text)) {
            FailToast.makeText(getApplicationContext(), "" + text, i).show();
        }
    }

    /**
     * Prefers the current activity as the toast context and falls back to the application context
     * when no activity is set.
     */
    public void Toast(String text, int i) {
        if (!StringUtils.isEmpty(text)) {
            if (currentActivity != null) {
                Toast.makeText(currentActivity, "" + text, i).show();
            } else {
                Toast.makeText(getApplicationContext(), "" + text, i).show();
            }
        }
    }

    /***********************
     * 经验 金币弹框
     *************************/

    public void LevelUpDialog(int order, String messaget, int exp, String last) {
        // Nothing is shown without a current activity. Any exception from building or showing the
        // dialog is logged and swallowed.
        try {
            if (currentActivity != null) {
                DebugLog.logWarning("LevelUpDialog", "LevelUpDialog");
                LevelUpDialog.LevelUpDialogFactory.create(currentActivity).setLevel(order).setNickname("" + messaget).setRank(exp).setBottomLink("" + last).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same pattern as the other dialog helpers. Because of the "" + concatenation, a
     * null msg or btntext shows the text "null".
     */
    public void RankLowDialog(String msg, String btntext) {
        try {
            if (currentActivity != null) {
                DebugLog.logWarning("RankLowDialog", "RankLowDialog");
                RankLowDialog.RankLowDialogFactory.create(currentActivity)
                        .setDesText("" + msg)
                        .setRightAction("" + btntext)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void GoldLowDialog(String msg, String btntext) {
        try {
            if (currentActivity != null) {
                DebugLog.logWarning("GoldLowDialog", "GoldLowDialog");
                GoldLowDialog.GoldLowDialogFactory.create(currentActivity).setDescription("" + msg).setBottomLink("" + btntext).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void FinishTaskDialog(String msg, String exp, String gold, String last) {
        try {
            if (currentActivity != null) {
                DebugLog.logWarning("FinishTaskDialog", "FinishTaskDialog");
                FinishTaskDialog.FinishTaskDialogFactory.create(currentActivity).setTaskName("" + msg).setExp("" + exp).setGold("" + gold).setBottomLink("" + last).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 静默处理
     */
    public void silentTreatment(AffairEntity silentTreatment) {
        // Wraps the handler so that any exception, such as getGoldLevelEntity() still being null,
        // is only logged.
        try {
            handleSilentTreatment(silentTreatment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only the fields that carry a change. A level of 0 or more updates the level number
     * and name (a null or empty name becomes ""), and a gold or cash value of "-1" is left
     * untouched. For example, level 3, gold "-1" and cash "12.5" set the level to "3" and the
     * balance to "12.5", and keep the gold.
     */
    private void handleSilentTreatment(AffairEntity silentTreatment) {
        DebugLog.logWarning("silentTreatment", "收到silentTreatment静默处理任务");
        if (silentTreatment != null) {
            if (silentTreatment.getLevel() >= 0) {
                //修改等级
                getGoldLevelEntity().setU_level_num("" + silentTreatment.getLevel());
                String levelname = silentTreatment.getLevelname();
                String levelname2 = StringUtils.isEmpty(levelname) ? "" : levelname;
                getGoldLevelEntity().setU_level_name(levelname2);
            }


            if (!silentTreatment.getGold().equals("-1")) {
                getGoldLevelEntity().setGold_num("" + silentTreatment.getGold());
            }

            //设置余额
            if (!silentTreatment.getCash().equals("-1")) {
                getGoldLevelEntity().setBalance("" + silentTreatment.getCash());
            }


            // Posts a SettingsModel event so that subscribers can refresh the gold and level data
            // shown on screen.
            getBus().post(new SettingsModel());
        }
    }

    /**
     * 处理后台返回的状态码
     *
     * @param ret
     */
    public void dealwith_ret(int ret) {
        // 2005 opens login, 2006 asks the user to bind a phone, and 2007 logs out and clears local
        // data; every other code is ignored.
        DebugLog.logWarning("dealwith_ret", "收到dealwith_ret==》" + ret);
        switch (ret) {
            case 2005:
                gotoLoginActivity();
                break;
            case 2006://弹框 跳转到绑定手机页面
                try {
                    // A dialog that is still open is reused. One that was dismissed has been reset
                    // to null, so it is rebuilt here.
                    if (bindPhoneDialog == null) {
                        showBindPhoneDialog();
                    }
                    // With a current activity, the dialog uses that activity's window. Without one
                    // it needs TYPE_SYSTEM_ALERT, which on API 23+ requires overlay permission; if
                    // the permission is missing, the overlay settings for this package open
                    // instead and the dialog is not shown this time.
                    if (getCurrentActivity() != null) {
                        bindPhoneDialog.show();
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (Settings.canDrawOverlays(appContext)) {
                                bindPhoneDialog.getWindow()
                                        .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                // Made non-cancelable because, as a system-level window, the
                                // dialog should close only through its buttons.
                                bindPhoneDialog.setCancelable(false);
                                bindPhoneDialog.show();
                            } else {
                                Intent intent = new Intent(
                                        "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // 没有当前界面，从应用上下文打开悬浮窗权限设置
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            bindPhoneDialog.getWindow()
                                    .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            bindPhoneDialog.setCancelable(false);
                            bindPhoneDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2007:
                logoutAndClearSession();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the dialog on the current activity if there is one, otherwise on the application
     * context, which is why dealwith_ret sets the system alert window type in that case. It
     * returns without building when neither exists.
     */
    private void showBindPhoneDialog() {
        try {
            if (getCurrentActivity() == null) {
                if (appContext == null) {
                    return;
                }
                bindPhoneDialogBuilder = new AlertDialog.Builder(appContext);
            } else {
                bindPhoneDialogBuilder = new AlertDialog.Builder(getCurrentActivity());
            }

            bindPhoneDialogBuilder.setMessage("前去绑定手机号？");
            bindPhoneDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing fires the dismiss listener, which resets bindPhoneDialog to null.
                    bindPhoneDialog.dismiss();
                    // A logged-in user goes to phone binding; otherwise the login screen opens
                    // instead.
                    if (UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(appContext, BindPhoneActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        //重新登陆
                        gotoLoginActivity();
                    }

                }
            });
            bindPhoneDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bindPhoneDialog.dismiss();

                }
            });

            bindPhoneDialog = bindPhoneDialogBuilder.create();
            bindPhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bindPhoneDialog = null;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除所有数据
    private void logoutAndClearSession() {
        // Logs out of chat and unbinds the token. Only on success, and only if the list obtained
        // for UserDataEntity is non-empty, are user data, login config and the forum cache cleared
        // and a CouponModel posted. Errors and progress are ignored, so a failed logout leaves
        // local data in place.
        MyApplication.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                try {
                    List<UserDataEntity> datas = new c().a(UserDataEntity.class)
                            .b();
                    if (datas.size() > 0) {
                        UserManager.getInstance().clearUserData();// 清空用户数据
                        ConfigManager.getInstance().clearLoginData();// 清除各种配置文件
                        MyApplication.getInstance().getParentForumsList().clear();// 清空发帖板块数据
                        MyApplication.getBus().post(new CouponModel());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void gotoLoginActivity() {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        Intent intent = new Intent(appContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return judgeNewData;
    }

    public void setJudgeNewData(JudgeNewGiftEntity.DataEntity judgeNewData) {
        this.judgeNewData = judgeNewData;
    }

    private int affairState = 0;

    /**
     * Subscriber method for the bus this application registers with in onCreate. The greenrobot
     * bus rejects registering an object that has no onEvent method, so this empty handler lets
     * that registration succeed.
     */
    public void onEvent(RangeModel rangeModel) {
    }

    public void updatePersonMessage() {
        // Posts an EmptyPayload on the shared bus so that subscribers can reload the personal data
        // they show.
        getBus().post(new EmptyPayload());
    }

    public void setHasaffair(int affairState) {
        this.affairState = affairState;

    }

    public int getHasaffair() {
        return affairState;
    }


    //发帖界面 文字图片
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();

    /**
     * Recreates the list if the static field was set to null, so callers of this getter receive a
     * non-null list; the two getters below follow the same rule.
     */
    public static List<AddImgTextEntity> getForumPTList() {
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        } else {
            forumPhotoTextList = new ArrayList<>();
            return forumPhotoTextList;
        }
    }

    public static List<String> allImageList = new ArrayList<>();

    public static List<String> getAllImageList() {
        if (allImageList != null) {
            return allImageList;
        } else {
            allImageList = new ArrayList<>();
            return allImageList;
        }
    }

    //帖子上传失败的列表
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();

    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        } else {
            uploadFailedThreadList = new ArrayList<>();
            return uploadFailedThreadList;
        }
    }

    /**
     * Unlike the static lists above, this list lives on the application instance and can be
     * replaced wholesale by setImagPathInPhone.
     */
    public List<String> imagPathInPhone = new ArrayList<>();

    public List<String> getImagPathInPhone() {
        return imagPathInPhone;
    }

    public void setImagPathInPhone(List<String> imagPathInPhone) {
        this.imagPathInPhone = imagPathInPhone;
    }

    /**
     * Starts true for each new process; screens flip it with setColdStart once the first launch
     * has been handled.
     */
    public boolean isColdStart() {
        return coldStart;
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }

    public void setIsJoinMeet(int joinMeet) {
        this.joinMeetState = joinMeet;
    }

    public int getIsJoinMeet() {
        return this.joinMeetState;
    }


    /**
     * Action broadcast after push registration succeeds or fails; a receiver filtering on this
     * string learns that registration has finished.
     */
    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";



}
