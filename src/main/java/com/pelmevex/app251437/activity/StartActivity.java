/*
 * Shows the launch screen, which may play a scheduled ad as an image or a looping video, and then
 * moves on to the main tabs or the guide screen. Start-up inflates the views, applies push and
 * font defaults, and asks for permissions. Once READ_PHONE_STATE is held, initData reads the ad
 * settings, decides what to show and for how long, and starts a SkipCountDownTimer. When the timer
 * finishes it posts message 1 to mainHandler, which opens the next screen and calls
 * finishAndNavigate. The skip button and an ad tap are the other exits. Every path cancels and
 * nulls the shared countDownTimer, and a MobLink scene stored by onReturnSceneData is followed on
 * the way out.
 */
package com.pelmevex.app251437.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.JoinGroupConfirmActivity;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app251437.activity.Forum.HomeHotActivity;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.RedPacketListActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.CountDownTimerBase;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing SceneRestorable is what lets MobLink hand a scene to onReturnSceneData, which
 * stores it for navigateToScene.
 */
public class StartActivity extends BaseActivity implements SceneRestorable {


    /**
     * The link opened when the ad is tapped; while it is empty, the tap listener does nothing.
     */
    private String adDirect = "";
    private String adImageUrl = "";
    /**
     * Countdown length in milliseconds; initData sets it, and onNewIntent reuses the last value.
     */
    private int showTime = 0;
    /**
     * Each of these ad flags is compared only with 1, so any other value counts as off.
     */
    private int isFullScreen = 0;
    private int showAdImage = 0;
    private Button skipButton;
    private CheckBox voiceCheckBox;
    private ImageView logoImage;
    private SimpleDraweeView startImage;
    private ImageView adImageView;
    private FrameLayout adContainer;

    private PLVideoTextureView videoView;

    /**
     * Set on every pause, so each later resume calls requestPermissions again, which can re-run
     * initData and restart the countdown.
     */
    private boolean needRecheckPermission = false;
    /**
     * Bounds of the ad window, compared with the current time in whole seconds.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * When true, the timer and skip exits only finish this screen and don't start the main screen.
     */
    private boolean isAgainOpenAd = false; // 是否为再次打开的广告页

    @Override
    protected void initWindow() {
        Log.e("setAppTheme", "setAppTheme");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // A launcher MAIN intent that lands here while this activity isn't the task root means a
        // task already exists beneath it, so this copy closes at once and skips all set-up.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        isAgainOpenAd = getIntent().getBooleanExtra("again_open_ad", false);
        StatusBarUtil.setTranslucent(this);
        setBarStatus(false);
        loadGlobalAd();
    }

    protected void clearCurrentActivity() {
        // API levels 12 to 18 pass View.GONE's value as the UI flags; 19 and above hide the
        // navigation bar and status bar with sticky immersive mode; 11 and below keep the window
        // as it is.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Handler created with the activity, so it posts to the main thread; only what == 1, sent by
     * SkipCountDownTimer.onFinish, is acted on.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Unlike the skip button, the timer path sends a user who hasn't seen the guide to
                // GuideActivity.
                Intent intent = new Intent(StartActivity.this, SettingsManager.getInstance().isGuideShown() ? MainTabActivity.class : GuideActivity.class);
                // No new screen is started if this is a reopened ad or a main tab already exists;
                // either way this screen finishes.
                if (!isAgainOpenAd && !ActivityStack2.getInstance().containsMainTab()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                finishAndNavigate();
            }
        }
    };

    @Override
    public void onBackPressed() {
        //启动页面禁止用户点击back
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts the countdown from the full showTime; if that throws, the screen
        // leaves at once through finishAndNavigate.
        try {
            Log.e("onNewIntent", "onNewIntent");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new SkipCountDownTimer(showTime, 1000);
            countDownTimer.start();
        } catch (Exception e) {
            finishAndNavigate();
        }

    }

    /**
     * 加载广告数据
     */
    private void loadGlobalAd() {
        // The real screen height is measured only once, while the cached value is still zero or
        // below.
        if (MyApplication.getInstance().getScreenRealHeight() <= 0)
            MyApplication.getInstance().setScreenRealHeight(ScreenUtil.getScreenRealHeight(getWindowManager()));
        setIsShowLoadingView(false);
        // The UI flags are applied before inflating, and requestPermissions runs last because its
        // success path, initData, uses the views looked up here.
        clearCurrentActivity();
        setContentView(R.layout.activity_start);

        skipButton = (Button) findViewById(R.id.btn_pass);
        voiceCheckBox = (CheckBox) findViewById(R.id.cb_voice);
        logoImage = (ImageView) findViewById(R.id.img_logo);
        startImage = (SimpleDraweeView) findViewById(R.id.img_start);
        adImageView = (ImageView) findViewById(R.id.imv_ad);
        videoView = (PLVideoTextureView) findViewById(R.id.videoView);
        adContainer = (FrameLayout) findViewById(R.id.fl_layout);

        initUmengNotificaiton();
        initFontSize();
        requestPermissions();
    }

    private void initFontSize() {
        //处理默认字体大小
        if (!SettingsManager.getInstance().isFontSet()) {
            int size = getResources().getInteger(R.integer.default_font_size);
            switch (size) {
                case 0:
                    SettingsManager.getInstance().putFloat("font", 1.00f);
                    break;
                case 1:
                    SettingsManager.getInstance().putFloat("font", 1.08f);
                    break;
                case 2:
                    SettingsManager.getInstance().putFloat("font", 1.16f);
                    break;
                case 3:
                    SettingsManager.getInstance().putFloat("font", 1.24f);
                    break;
                default:
                    SettingsManager.getInstance().putFloat("font", 1.00f);
                    break;
            }
        }
    }

    /**
     * Handles result code 200 from requestPermissions; only READ_PHONE_STATE decides the outcome,
     * so missing storage permissions alone don't stop initData.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            DebugLog.logWarning("listener", "权限申请成功回调");
            if (requestCode == 200) {
                // Even a success callback is checked again, and without the phone-state permission
                // the settings dialog is shown instead of continuing.
                if (AndPermission.hasPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE})) {
                    initData();
                } else {
                    AndPermission.defaultSettingDialog(StartActivity.this, requestCode)
                            .setMessage(getString(R.string.permission_read_phone) + getString(R.string.app_name) + getString(R.string.permission_read_phone2) + getString(R.string.app_name))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            }).show();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            DebugLog.logWarning("listener", "权限申请失败回调" + deniedPermissions.toString());
            if (requestCode == 200) {
                // If phone state is still missing, the same settings dialog is shown; otherwise
                // onBackPressed is called.
                if (!AndPermission.hasPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE})) {
                    AndPermission.defaultSettingDialog(StartActivity.this, requestCode)
                            .setMessage(getString(R.string.permission_read_phone) + getString(R.string.app_name) + getString(R.string.permission_read_phone2) + getString(R.string.app_name))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            }).show();
                } else {
                    onBackPressed();
                }

            }
        }
    };

    private void requestPermissions() {
        // Below API 23, permissions are granted at install time, so initData runs directly.
        if (Build.VERSION.SDK_INT < 23)   //6.0才用动态权限
        {
            initData();
        } else {
            AndPermission.with(this)
                    .requestCode(200)  //请求码
                    .callback(permissionCallback)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE) // 把要申请的权限传进去
                    .start();
        }
    }

    private void initData() {
        DebugLog.logWarning("initData", "初始化数据");
        // All ad values are read again from SettingsManager on every call, so a re-run after
        // resume picks up any values stored since.
        adDirect = SettingsManager.getInstance().getAdDirect();
        adImageUrl = SettingsManager.getInstance().getAdImageUrl();
        showTime = SettingsManager.getInstance().getAdShowTime();
        startTime = SettingsManager.getInstance().getAdStartTime();
        endTime = SettingsManager.getInstance().getAdEndTime();
        isFullScreen = SettingsManager.getInstance().getAdFullScreen();
        showAdImage = SettingsManager.getInstance().getAdLogoShow();//开关控制是否显示广告标识
        mediaType = SettingsManager.getInstance().getAdMediaType();// 媒体类型，2：视频

        if (isFullScreen == 1)//全屏时隐藏 logo
        {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
        }
        if (showAdImage == 1)
        {
            adImageView.setVisibility(View.VISIBLE);
        } else {
            adImageView.setVisibility(View.GONE);
        }
        // An ad is shown only when a URL is stored and the current second falls within startTime
        // to endTime inclusive.
        if (!StringUtils.isEmpty(adImageUrl))//有广告
        {
            if (showTime == 0)
                showTime = 3 * 1000;
            // The first ten digits of the 13-digit millisecond clock give whole seconds, e.g.
            // 1234567890123 becomes 1234567890.
            String now = String.valueOf(System.currentTimeMillis()).substring(0, 10);//当前时间（秒）
            // A past end time clears the image URL and the stored attach URL for this run and
            // falls back to a 3 s countdown.
            if (Long.valueOf(now) > endTime)//广告结束显示
            {
                showTime = 3 * 1000;
                adImageUrl = "";
                SettingsManager.getInstance().setAdAttachUrl("");
            } else if (Long.valueOf(now) < startTime)//广告未开启显示
            {
                // Before the start time, none of the ad views or the tap listener are set up, so
                // only the plain 3 s countdown runs.
                showTime = 3 * 1000;
            } else
            {
                // Inside the window, the skip button shows at once; for images, AdImageListener
                // also shows it once the final image is set.
                skipButton.setVisibility(View.VISIBLE);

                if (mediaType == 2) {
                    startImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    voiceCheckBox.setVisibility(View.VISIBLE);
                    // The player is configured only when a() returns false.
                    if (videoView != null && !videoView.a()) {
                        AVOptions avOptions = new AVOptions();
                        // the unit of timeout is ms
                        avOptions.b("timeout", 3000);
                        avOptions.b("live-streaming", 0);
                        avOptions.b("cache-buffer-duration", 10 * 1000);
                        avOptions.b("prefer-format", 2);
                        videoView.setAVOptions(avOptions);
                        // Playback starts muted; voiceCheckBox switches the volume between 0 and
                        // 1.
                        videoView.setVolume(0, 0);
                        videoView.setOnInfoListener(new PLOnInfoListener() {
                            @Override
                            public void onInfo(int what, int extra) {
                                // Only info code 3 is handled, and it makes the video view
                                // visible.
                                switch (what) {
                                    case 3:
                                        videoView.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });

                        videoView.setDisplayAspectRatio(1);
                        videoView.setLooping(true);
                        // Appending "" turns a null URL into the text "null", so the call never
                        // gets a null path.
                        videoView.setVideoPath(adImageUrl + "");
                        videoView.c();
                    }
                } else {
                    voiceCheckBox.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                    startImage.setVisibility(View.VISIBLE);
                    //下载加载图片
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(adImageUrl + ""))
                            .setResizeOptions(new ResizeOptions(500, 500)).build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(startImage.getController())
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(new AdImageListener()).build();
                    startImage.setController(controller);
                }
                // The tap listener is attached only while an ad is inside its window.
                setAdClickListener(adContainer);
            }
        } else// 没有广告，隐藏跳过按钮
        {
            // With no ad, a cold start passes a zero duration to the timer, and other starts wait
            // 3 s.
            if (MyApplication.getInstance().isColdStart())//冷启动
            {
                showTime = 0;
            } else {
                showTime = 3 * 1000;
            }
            startImage.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.GONE);
        }
        DebugLog.logWarning("StartActivity", "ad_Direct==>" + adDirect + "\n" + "adImageurl==>" + adImageUrl + "\n" + "show_time==>" + showTime
                + "\n" + "is_full_screen==>" + isFullScreen);
        //跳过按钮
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters double taps so that only one navigation is started.
                if (!ScreenUtil.isFastClick()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
                    if (!isAgainOpenAd && !ActivityStack2.getInstance().containsMainTab()) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    finishAndNavigate();
                }
            }
        });

        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoView.setVolume(1, 1);
                } else {
                    videoView.setVolume(0, 0);
                }
            }
        });

        // Cancelling first keeps a single timer alive when initData runs again after a resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new SkipCountDownTimer(showTime, 1000);
        countDownTimer.start();

        // Cached videos older than two days are removed on a background thread.
        clearExpiredVideos(2);
    }

    private int mediaType;

    /**
     * intervalTime is an age in days; a missing directory or an unreadable list ends the thread
     * with no change.
     */
    private void clearExpiredVideos(final float intervalTime) {
        Thread clearThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(FileUtils.getVideoCacheDir());
                if (!dir.exists()) {
                    return;
                }
                File[] files = dir.listFiles();
                if (files == null) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                for (File file : files) {
                    // Any name that contains ".mp4", not only one that ends with it, counts as a
                    // video.
                    int index = file.getName().indexOf(".mp4");
                    if (index >= 0) {
                        //视频文件
                        float day = (currentTime - file.lastModified()) * 1.0f / (24 * 60 * 60 * 1000);
                        if (day > intervalTime) {
                            file.delete();
                        }
                    }
                }
            }
        });
        clearThread.start();
    }

    /**
     * 初始化友盟设置
     */
    public void initUmengNotificaiton() {
        // Turns on Umeng encryption and turns off its uncaught-exception capture, then applies the
        // stored sound and vibrate choices to push notifications.
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MyApplication.getInstance().enableNotification(true);
        MyApplication.getInstance().enableNotificationSound(
                SettingsManager.getInstance().isNotificationSoundEnabled());
        MyApplication.getInstance().enableNotificationVibrate(
                SettingsManager.getInstance().isNotificationVibrateEnabled());
        MyApplication.getInstance()
                .getmPushAgent()
                .setResourcePackageName(ScreenUtil.getString(R.string.package_name));//设置包名
    }

    /**
     * Ticks once a second to update the skip label and, on finishing, hands off to mainHandler
     * instead of navigating itself.
     */
    class SkipCountDownTimer extends CountDownTimerBase {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                String text = "";
                // Remaining time is rounded up to whole seconds, e.g. 2400 ms becomes 3 and shows
                // as "跳过 3s".
                int count = (int) Math.ceil(Float.valueOf(millisUntilFinished) / 1000);
                text = "跳过 " + count + "s";
                skipButton.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            skipButton.setText("跳过");
            // Navigation goes through mainHandler so that the timer and skip-button exits share
            // the same cancel-and-leave path.
            mainHandler.sendEmptyMessage(1);
        }
    }

    /**
     * At most one timer is alive at a time; every replacement and every exit cancels and nulls it
     * first.
     */
    private SkipCountDownTimer countDownTimer;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRecheckPermission) {
            requestPermissions();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.logVerbose("onPause", "remove runnable");

        // Leaving the screen, for example to the permission settings page, makes the next resume
        // check permissions again.
        needRecheckPermission = true;

        // b() is called only while a() returns true.
        if (videoView != null && videoView.a()) {
            videoView.b();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!videoView.a()) {
            videoView.c();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null && videoView.a()) {
            videoView.d();
        }
        // Stopping kills the countdown; only onNewIntent or another run of initData starts a new
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A tap does nothing unless adDirect is non-empty; it then cancels the countdown so
     * mainHandler never navigates as well.
     */
    private void setAdClickListener(View loadingPageView) {
        //广告图片的点击事件
        loadingPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtil.isFastClick() && !StringUtils.isEmpty("" + adDirect)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // With a MobLink scene, the scene screen opens first and the ad link follows
                    // 500 ms later; without one, the ad link opens as a web page.
                    if (scenePath != null) {
                        navigateToScene();
                        //延时打开广告链接
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScreenUtil.openDirect(StartActivity.this, adDirect, false);
                            }
                        }, 500);
                    } else {
                        IntentHelper.startWebPage(StartActivity.this, adDirect, null);
                    }
                    // The screen closes right after the tap, and no main screen is started on this
                    // path.
                    finish();
                }
            }
        });
    }

    /**
     * Of the Fresco callbacks, only onFinalImageSet does anything, revealing the skip button once
     * the ad image is shown.
     */
    class AdImageListener implements ControllerListener {
        @Override
        public void onSubmit(String id, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
            skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onIntermediateImageSet(String id, Object callerContext) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        @Override
        public void onRelease(String id) {
        }
    }

    /**
     * Scene data stored by onReturnSceneData; scenePath being non-null is what makes the exit
     * paths call navigateToScene.
     */
    private HashMap<String, Object> sceneParams;
    private String scenePath;
    /**
     * Kept as a field; navigateToScene sets it and starts it if non-null.
     */
    private Intent targetIntent;

    @Override
    public void onReturnSceneData(Scene scene) {
        try {
            Log.e("***", "MobLink 跳转");
            // A null scene leaves the stored path and parameters as they were.
            if (null != scene) {
                sceneParams = scene.params;
                scenePath = scene.path;

                Log.e("***", "path:" + scenePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scene screen is started before this one finishes, so it opens on top of whatever the
     * exit path started.
     */
    private void finishAndNavigate() {
        if (scenePath != null) {
            navigateToScene();
        }
        finish();
    }


    /**
     * Maps the scene path to a code and then the code to an Intent; any exception, such as a bad
     * cast or a number that fails to parse, is printed and ends the method without starting
     * anything.
     */
    private void navigateToScene() {
        try {
            // "/qianfan/startapp" gets code 15, which has no case below, so it starts no new
            // screen of its own.
            int targetCode = -1;
            switch (scenePath) {
                case "/qianfan/thread"://帖子详情页
                    targetCode = 0;
                    break;
                case "/qianfan/threadforum"://版块详情页
                    targetCode = 1;
                    break;
                case "/qianfan/todayhot"://今日热点
                    targetCode = 2;
                    break;
                case "/qianfan/activity"://活动
                    targetCode = 3;
                    break;
                case "/qianfan/allforum"://全部版块
                    targetCode = 4;
                    break;
                case "/qianfan/envelopelist"://红包列表
                    targetCode = 5;
                    break;
                case "/qianfan/forumCompose"://发布帖子页
                    targetCode = 6;
                    break;
                case "/qianfan/friendmeet"://好友相遇
                    targetCode = 7;
                    break;
                case "/qianfan/friendrecommend"://好友推荐
                    targetCode = 8;
                    break;
                case "/qianfan/group"://圈子
                    targetCode = 9;
                    break;
                case "/qianfan/localCompose"://本地话题发布
                    targetCode = 10;
                    break;
                case "/qianfan/locallist"://本地话题列表
                    targetCode = 11;
                    break;
                case "/qianfan/paihot"://拍上热门
                    targetCode = 12;
                    break;
                case "/qianfan/side"://拍上内容详情页
                    targetCode = 13;
                    break;
                case "/qianfan/sidetag"://拍上某一标签详情
                    targetCode = 14;
                    break;
                case "/qianfan/startapp"://启动页
                    targetCode = 15;
                    break;
                case "/qianfan/user"://账号详情页
                    targetCode = 16;
                    break;
                case "/qianfan/webview"://自定义连接
                    targetCode = 17;
                    break;
                case "/qianfan/zhuanti"://专题
                    targetCode = 18;
                    break;
                default:
                    targetCode = -1;
                    break;
            }
            switch (targetCode) {
                case 0:
                    if (sceneParams != null) {
                        String tid = (String) sceneParams.get("tid");
                        // A missing tid shows a toast and leaves targetIntent as it was.
                        if (StringUtils.isEmpty(tid)) {
                            Toast.makeText(context, "tid不能为空或者null", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        targetIntent = new Intent(StartActivity.this, PostActivity.class);
                        targetIntent.putExtra("tid", "" + tid);
                    }
                    break;
                case 1:
                    if (sceneParams != null) {
                        String fid = (String) sceneParams.get("fid");
                        String fname = (String) sceneParams.get("fname");
                        if (fname == null) {
                            fname = "";
                        }
                        if (StringUtils.isEmpty(fid)) {
                            break;
                        }
                        targetIntent = new Intent(context, ForumListActivity.class);
                        targetIntent.putExtra("fid", fid);
                        targetIntent.putExtra("FNAME", fname);
                    }
                    break;
                case 2:
                    targetIntent = new Intent(context, HomeHotActivity.class);
                    break;
                case 3:
                    targetIntent = new Intent(context, HomeActivityActivity.class);
                    break;
                case 4:
                    targetIntent = new Intent(context, Forum_AllActivity.class);
                    break;
                case 5:
                    targetIntent = new Intent(context, RedPacketListActivity.class);
                    break;
                case 6:
                    targetIntent = new Intent(context, ForumPublishActivity.class);
                    break;
                case 7:
                    targetIntent = new Intent(context, PaiFriendMeetActivity.class);
                    break;
                case 8:
                    targetIntent = new Intent(context, PaiFriendActivity.class);
                    break;
                case 9:
                    if (sceneParams != null) {
                        targetIntent = new Intent(context, JoinGroupConfirmActivity.class);
                        String gid = (String) sceneParams.get("gid");
                        // gid must be a numeric string; otherwise Integer.valueOf throws and the
                        // catch skips navigation.
                        int group_id = Integer.valueOf(gid);
                        targetIntent.putExtra("gid", group_id);
                    }
                    break;
                case 10:
                    targetIntent = new Intent(context, PaiPublishActivity.class);
                    break;
                case 11:
                    targetIntent = new Intent(context, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("toggle_pai", true);
                    targetIntent.putExtras(bundle);
                    break;
                case 12:
                    if (sceneParams != null) {
                        // type must be stored as an Integer; a missing value throws on unboxing
                        // and is caught.
                        int type = (Integer) sceneParams.get("type");
                        targetIntent = new Intent(context, Pai_WeekorMonthHotActivity.class);
                        targetIntent.putExtra("type", type);
                    }
                    break;
                case 13:
                    if (sceneParams != null) {
                        String sid = (String) sceneParams.get("sid");
                        if (StringUtils.isEmpty(sid)) {
                            break;
                        }
                        targetIntent = new Intent(context, PaiDetailActivity.class);
                        targetIntent.putExtra("id", "" + sid);
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;
                case 14:
                    if (sceneParams != null) {
                        String tid = (String) sceneParams.get("tid");
                        if (StringUtils.isEmpty(tid)) {
                            break;
                        }
                        targetIntent = new Intent(context, PaiTagActivity.class);
                        targetIntent.putExtra("tag_id", tid);
                    }
                    break;
                case 16:
                    if (sceneParams != null) {
                        String uid = (String) sceneParams.get("uid");
                        if (StringUtils.isEmpty(uid)) {
                            break;
                        }
                        targetIntent = new Intent(context, PersonHomeActivity.class);
                        targetIntent.putExtra("uid", uid);
                    }
                    break;
                // A custom link is opened straight through ScreenUtil.openDirect rather than
                // through targetIntent.
                case 17:
                    if (sceneParams != null) {
                        String url = (String) sceneParams.get("url");
                        if (StringUtils.isEmpty(url)) {
                            break;
                        }
                        ScreenUtil.openDirect(this, url, 0);
                    }
                    break;
                case 18:
                    if (sceneParams != null) {
                        // id must be an Integer above zero for the topic screen to open.
                        int sid = (Integer) sceneParams.get("id");
                        if (sid > 0) {
                            targetIntent = new Intent(context, HomeSpecialTopicActivity.class);
                            targetIntent.putExtra("sid", sid);
                        }
                    }
                    break;
                default:

                    break;
            }
            if (targetIntent != null) {
                // Every screen started from a scene carries isGoToMain set to true.
                targetIntent.putExtra("isGoToMain", true);
                startActivity(targetIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
