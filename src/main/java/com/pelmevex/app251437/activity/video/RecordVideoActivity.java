/*
 * Full-screen camera screen where a short tap takes a photo and a press held past 300 ms records a
 * video. Each result is previewed, then handed to a publish screen or returned to the caller.
 * Setup runs in a chain: initAfterCreate checks login and runtime permissions, loadGlobalAd
 * registers with ConfigManager, and onBaseSettingSucceed builds the views through initView and
 * starts the orientation listener. RecordTouchHandler drives capture; recording results pass
 * through the Handler message 101 to showVideoPreview, and photos reach showPhotoPreview through
 * onPhotoTaken. Shared flags (recordState, canInteract, hasPendingRecord) tie the touch, back and
 * choose paths together, and resetRecording returns every view and animator to the idle state.
 */
package com.pelmevex.app251437.activity.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.video.MovieRecorderView;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener, ConfigManager.BaseSettingListener {


    private MovieRecorderView movieRecorder;

    private RelativeLayout recordLayout;
    private RelativeLayout backLayout;

    private View recordCenterView;
    private CircleProgressBar progressBar;
    private RelativeLayout bottomBackLayout;
    private RelativeLayout chooseLayout;
    private ImageView displayImage;
    private TextureVideoView videoView;
    private RelativeLayout bottomChooseLayout;
    private ImageView chooseImage, recordAgainView;
    private TextView hintView;
    private boolean isRecordVideo = true;
    private int webviewType = 0;
    private String fromType;
    private int photoNum;
    private int addPosition;
    /**
     * recordState picks the branch taken by the choose and record-again buttons; it is set to 122
     * in onPhotoTaken and to 123 by Handler message 101, and resetRecording does not clear it.
     */
    private int recordState = 0;//0:没有选择；122:拍照选择；123：视频选择
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator progressAnimator;
    private int screenWidth;
    private RelativeLayout rootLayout;
    private boolean hasLaunched = false;
    private boolean hasPendingRecord = false;
    /**
     * Starts true and is cleared on the first loss of window focus, so onWindowFocusChanged acts
     * only once per activity instance.
     */
    private boolean hasFocusPending = true;
    /**
     * True only when the activity was launched with ACTION_VIEW as the root of its task; back
     * navigation then calls finishToMain instead of finish.
     */
    private boolean isGoToMain = false;
    private String content;
    private OrientationEventListener orientationListener;
    private RelativeLayout cameraLayout;
    /**
     * False from a finger going down on the record button until it is lifted; while false,
     * handleBackPress and the routing in finishWithMedia do nothing.
     */
    private boolean canInteract = true;
    /**
     * Lets onResume register with ConfigManager after a login: loadGlobalAd sets it to true when
     * no user is logged in, and onResume clears it before registering so this happens once.
     */
    private boolean needsLoginCheck = true;
    private int recordProgress = 0;

    /**
     * Runs on the main thread, so every Runnable posted through it may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent when a recording ends, either from a long press being released or from the
                // recorder's own finish callback. It marks the video as chosen, locks the record
                // button, clears the progress ring and opens the preview after 300 ms.
                case 101:
                    DebugLog.logDebugMessage("结束录制");
                    recordState = 123;
                    recordLayout.setEnabled(false);
                    canInteract = true;

                    progressBar.setProgress(0);
                    if (progressAnimator != null) {//取消进度条的动画
                        progressAnimator.cancel();
                        progressAnimator = null;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showVideoPreview(movieRecorder.getRecordFile().getPath());
                        }
                    }, 300);
                    break;
                default:
                    break;
            }
        }
    };

    //检测权限
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> deniedPermissions = new ArrayList<>();

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Only request code 200 is handled; a grant registers with ConfigManager the same way
            // loadGlobalAd does, and a denial leaves the screen.
            if (requestCode == 200) {
                ConfigManager.getInstance().setListener(RecordVideoActivity.this);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point for setup when a user is logged in. It reads the launch options, shows a loading
     * view, then either continues to loadGlobalAd or asks for the camera, audio and storage
     * permissions still missing. With no user, it opens LoginActivity and finishes this screen.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

        // Hides the system bars before the layout is set.
        clearCurrentActivity();
        setContentView(R.layout.activity_record_video);


        if (UserManager.getInstance().isLoggedIn()) {
            try {
                // If reading any extra throws, content becomes empty and the fields read before
                // the failure keep their values.
                if (getIntent() != null) {
                    isRecordVideo = getIntent().getBooleanExtra("is_record_video", true);
                    webviewType = getIntent().getIntExtra("type_webview", 0);
                    content = getIntent().getStringExtra("content");
                    fromType = getIntent().getStringExtra("from_type");
                    // -1 is the "not given" value; the forum branches compare addPosition against
                    // it.
                    photoNum = getIntent().getIntExtra("PHOTO_NUM", -1);
                    addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
                    String ACTION = getIntent().getAction();
                    if (Intent.ACTION_VIEW.equals(ACTION)) {
                        if (isTaskRoot()) {
                            isGoToMain = true;
                        } else {
                            isGoToMain = false;
                        }
                    }
                }
            } catch (Exception e) {
                content = "";
            }
            if (loadingView != null) {
                loadingView.showLoading(false);
            }
            // Runtime permissions exist only from API 23; older devices skip the check and go
            // straight to loadGlobalAd.
            if (Build.VERSION.SDK_INT >= 23) {
                for (int i = 0; i < permissions.length; i++) {
                    if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() == 0) {
                    loadGlobalAd();

                } else {
                    // Asks only for the permissions found missing, for example just RECORD_AUDIO
                    // when the camera and storage are already granted. The answer arrives in
                    // onRequestPermissionsResult under request code 0.
                    requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
                }
            } else {
                loadGlobalAd();
            }

        } else {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }

    }

    /**
     * With a user logged in, registers this activity as the ConfigManager listener so
     * onBaseSettingSucceed can build the views. Otherwise it shows failure code 1122 with a
     * tap-to-login action, and sets needsLoginCheck so onResume retries after the login screen
     * returns.
     */
    private void loadGlobalAd() {
        if (!UserManager.getInstance().isLoggedIn()) {
            if (loadingView != null) {
                loadingView.showFailed(1122);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            }
            needsLoginCheck = true;
        } else {
            needsLoginCheck = false;
            ConfigManager.getInstance().setListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // isGranted becomes true only if every entry is granted. The loop stops at the first
        // denial, for example {granted, denied, granted} gives false, and an empty result array
        // also stays false and shows the toast.
        if (requestCode == 0) {
            boolean isGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
                isGranted = true;
            }
            if (isGranted) {
                loadGlobalAd();

            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * A true argument is the only path to initView. The listener is removed first so a later
     * callback cannot build the views a second time. A false argument shows failure code 9998, and
     * tapping it reloads the setting data, which calls back here again.
     */
    @Override
    public void onBaseSettingSucceed(boolean isNight) {
        DebugLog.logWarning("onBaseSettingSucceed", "收到onBaseSettingSucceed ==" + isNight);
        if (isNight) {
            ConfigManager.getInstance().setListener((ConfigManager.BaseSettingListener) null);
            if (loadingView != null) {
                loadingView.dismissLoadingView();
            }
            initView();
            startOrientationListener();
        } else {
            if (loadingView != null) {
                loadingView.showFailed(9998);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigManager.getInstance().loadSettingData();
                    }
                });
            }
        }
    }

    /**
     * Creates the listener at most once. Each orientation reading goes both to the recorder, for
     * the output orientation, and to the camera switch button's rotation, but only after initView
     * has set movieRecorder.
     */
    private void startOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int i) {
                    if (movieRecorder != null) {
                        movieRecorder.setMediaRecorderOrientation(i);
                        rotateCameraButton(i);
                    }
                }
            };
            orientationListener.enable();
        }
    }

    /**
     * Turns the device orientation i, in degrees, into a rotation for the camera switch button,
     * which is applied only when its sector differs from the current one. For example, i = 100
     * gives target 270, and with the button at 0 the rotation becomes 270. A value outside 0 to
     * 360, such as -1 for an unknown orientation, matches no branch and leaves the target at 0.
     * rotateDelta is used only in the log line.
     */
    private void rotateCameraButton(int i) {

        int currentIndex;
        int targetIndex = 0;
        //根据点击旋转的状态判断index
        int rotation = (int) cameraLayout.getRotation();
        int targetRotate = 0;
        int rotateDelta = 0;

        //根据方向旋转的值判断index
        if (i <= 45 && i >= 0 || (i > 315 && i <= 360)) {
            //正
            targetIndex = 0;
            targetRotate = 0;
        } else if (i > 45 && i <= 135) {
            //左
            targetIndex = 1;
            targetRotate = 270;
        } else if (i > 135 && i <= 225) {
            targetIndex = 2;
            targetRotate = 180;
        } else if (i > 225 && i <= 315) {
            targetIndex = 3;
            targetRotate = 90;
        }

        // Maps the current rotation to an index; any angle other than the four listed counts as
        // index 0.
        if (rotation == 0) {
            currentIndex = 0;
        } else if (rotation == 90) {
            currentIndex = 1;
        } else if (rotation == 180) {
            currentIndex = 2;
        } else if (rotation == 270) {
            currentIndex = 3;
        } else {
            currentIndex = 0;
        }

        if (currentIndex != targetIndex) {
            rotateDelta = targetRotate - rotation;
            cameraLayout.setRotation(targetRotate);
        }
        DebugLog.logDebugMessage("targetRotate====>" + rotateDelta + "   orientation===>" + i);

    }

    /**
     * On API 12 to 18 it sets a single system UI value. From API 19 it combines the full-screen
     * window flag with sticky immersive mode, so the status and navigation bars stay hidden and
     * return only briefly after a swipe.
     */
    protected void clearCurrentActivity() {
        View decorView = null;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        if (currentapiVersion > 11 && currentapiVersion < 19) {
            decorView = getWindow().getDecorView();
            int ui_Options = 8;
            decorView.setSystemUiVisibility(ui_Options);
        } else if (currentapiVersion >= 19) {
            decorView = getWindow().getDecorView();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }

    }

    /**
     * Runs once the settings callback succeeds. It binds the views, sizes the camera preview to a
     * 9:16 frame, and opens the camera. The record button's touch listener is attached only after
     * 700 ms, so a touch before then does nothing.
     */
    public void initView() {
        findViewById(R.id.rl_camera).setOnClickListener(this);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
        movieRecorder = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_record);
        progressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
        recordCenterView = findViewById(R.id.record_center);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        bottomBackLayout = (RelativeLayout) findViewById(R.id.rl_bottom_back);
        chooseLayout = (RelativeLayout) findViewById(R.id.rl_choose);
        displayImage = (ImageView) findViewById(R.id.imv_display);
        videoView = (TextureVideoView) findViewById(R.id.video_view_display);
        bottomChooseLayout = (RelativeLayout) findViewById(R.id.rl_bottom_choose);
        chooseImage = (ImageView) findViewById(R.id.imv_choose);
        recordAgainView = (ImageView) findViewById(R.id.imv_record_again);
        hintView = (TextView) findViewById(R.id.tv_hint);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        backLayout.setOnClickListener(this);
        bottomBackLayout.setOnClickListener(this);

        //记录一下屏幕的宽度
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) movieRecorder.getLayoutParams();
        // The preview keeps a 9:16 shape by overflowing one dimension. A 1080x1800 screen (ratio
        // 1.67) gives a height of 1080 / 9 * 16 = 1920, and a 1080x2340 screen gives a width of
        // 2340 / 16 * 9 = 1316. An exact 16:9 screen changes neither value.
        if (16f / 9 > (float) ScreenUtil.getScreenHeight(this) / (float) ScreenUtil.getScreenWidth(this)) {
            params.height = (int) (ScreenUtil.getScreenWidth(this) / 9f * 16f);

        } else if (16f / 9 < (float) ScreenUtil.getScreenHeight(this) / (float) ScreenUtil.getScreenWidth(this)) {
            params.width = (int) (ScreenUtil.getScreenHeight(this) / 16f * 9f);
        }
        movieRecorder.prepare();
        try {
            movieRecorder.initCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
        movieRecorder.setLayoutParams(params);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordLayout.setOnTouchListener(new RecordTouchHandler());
            }
        }, 700);
        // In video mode the hint stays for 3 seconds; in photo mode it is hidden at once.
        if (isRecordVideo) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintView.setVisibility(View.GONE);
                }
            }, 3000);
        } else {
            hintView.setVisibility(View.GONE);
        }

        movieRecorder.setOnRecordProgressListener(new MovieRecorderView.RecordProgressListener() {
            @Override
            public void onProgress(int time, int progress) {
                recordProgress = progress;
                handler.sendEmptyMessage(100);
            }
        });
    }

    /**
     * Handles coming back from the login screen opened by loadGlobalAd: when a user is now logged
     * in but the views were never built, it shows loading and registers with ConfigManager again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().isLoggedIn()) {
        } else {
            if (movieRecorder == null && needsLoginCheck) {
                needsLoginCheck = false;
                if (loadingView != null) {
                    loadingView.showLoading(false);
                }
                ConfigManager.getInstance().setListener(this);
            }
        }

    }

    private void clearRecording() {
        resetRecording(true);
    }

    /**
     * Returns the screen to its idle state: it deletes the current recording file, stops the
     * recorder and both animators, shows the buttons again and re-enables the record button. When
     * withConfig is true it also reopens the camera through initCamera. The preview views are not
     * hidden here; the record-again path does that separately.
     */
    private void resetRecording(boolean withConfig) {
        DebugLog.logDebugMessage("resetData");
        if (movieRecorder.getRecordFile() != null) {
            movieRecorder.getRecordFile().delete();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        backLayout.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);
        bottomBackLayout.setVisibility(View.VISIBLE);

        recordCenterView.setScaleX(1.0f);
        recordCenterView.setScaleY(1.0f);
        movieRecorder.stopRecord();
        canInteract = true;
        recordProgress = 0;
        cameraLayout.setVisibility(View.VISIBLE);

        progressBar.setProgress(0);
        if (progressAnimator != null) {//取消进度条的动画
            progressAnimator.cancel();
            progressAnimator = null;
        }
        recordLayout.setEnabled(true);
        if (withConfig) {
            try {
                movieRecorder.initCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops any recording in progress and unlocks interaction, since the activity may be stopped
     * right after this point.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        canInteract = true;
        if (movieRecorder != null) {
            movieRecorder.stopRecord();
        }
    }

    long lastClickTime = 0;

    /**
     * Returns true when called within 1000 ms of the previous call. Every call updates
     * lastClickTime, and the first call, measured against 0, returns false.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    @Override
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    protected void initWindow() {
        setBarStatus(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                handleBackPress();
                break;

            case R.id.rl_bottom_back:
                handleBackPress();
                break;
            case R.id.imv_choose:
                if (recordState == 123) {
                    finishWithMedia(movieRecorder.getRecordFile().getPath());
                    break;
                }
                if (webviewType == 1) {
                    setResult(-1, getIntent().putExtra("photo", movieRecorder.getPhotoFilePath()));
                    finish();
                    break;
                }
                if (movieRecorder != null) {
                    movieRecorder.releaseCamera();
                }
                if (StringUtils.isEmpty(fromType)) {
                    MyApplication.getmSeletedImg().add(movieRecorder.getPhotoFilePath());
                    Intent intent = new Intent(this, PaiPublishActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("need_start_photo_select_activity", false);//拍照完成后不需要再进入选图界面
                    intent.putExtra("isGoToMain", isGoToMain);
                    startActivity(intent);
                    finish();
                    break;
                } else if ("from_forum".equals(fromType)) {
                    if (addPosition != -1) {//如果是从论坛发布跳转过来
                        String path = movieRecorder.getPhotoFilePath();
                        if (!path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        MyApplication.getmSeletedImg().add(path);
                        Intent intent = new Intent();
                        intent.putExtra("BACK_POSITION", addPosition);
                        setResult(-1, intent);
                        finish();
                    }
                    break;
                } else if ("from_edit_info".equals(fromType)) {
                    String path = movieRecorder.getPhotoFilePath();
                    if (!path.startsWith("file://")) {
                        path = "file://" + path;
                    }
                    MyApplication.getmSeletedImg().add(path);
                    setResult(-1, new Intent());
                    finish();
                    break;
                }
                break;
            // Deletes the photo or video file and then its parent folder; File.delete removes a
            // folder only when it is empty. The previews are hidden 400 ms after the reset, once
            // the camera has been reopened.
            case R.id.imv_record_again:
                if (recordState == 122) {
                    File file = new File(movieRecorder.getPhotoFilePath());
                    if (file.exists()) {
                        File parent = file.getParentFile();
                        file.delete();
                        parent.delete();
                    }
                } else {
                    File file = movieRecorder.getRecordFile();
                    if (file.exists()) {
                        File parent = file.getParentFile();
                        file.delete();
                        parent.delete();
                    }
                }

                clearRecording();
                DebugLog.logDebugMessage("resetData()======>imv_record_again");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView.isPlaying()) {
                            videoView.stop();
                        }
                        videoView.setVisibility(View.GONE);
                        displayImage.setVisibility(View.GONE);
                        chooseLayout.setVisibility(View.GONE);
                        chooseImage.setTranslationX(0);
                        recordAgainView.setTranslationX(0);
                    }
                }, 400);

                break;
            case R.id.rl_camera:
                movieRecorder.switchCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 110 is the request used by finishWithMedia when opening the publish screen; a
        // result of 111 from it is passed on to this screen's caller.
        if (requestCode == 110 && resultCode == 111) {
            setResult(111);
            finish();
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 3.0 gives 30 + 0.5, which becomes 30, and 10
     * dp at density 1.5 gives 15.5, which becomes 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * Hands the recorded video to where this screen was opened from, with "orientation" set to 2
     * when the preview view is wider than tall and 1 otherwise. The routing runs only while
     * canInteract is true, but finish() at the end runs on every path.
     */
    private void finishWithMedia(String path) {
        if (canInteract) {
            if (StringUtils.isEmpty(fromType)) {
                Intent intent = new Intent(this, PaiPublishActivity.class);
                intent.putExtra("origin_path", path);
                if (videoView.getWidth() > videoView.getHeight()) {
                    intent.putExtra("orientation", 2);
                } else {
                    intent.putExtra("orientation", 1);
                }
                intent.putExtra("need_start_photo_select_activity", false);//拍完视频就不需要再进入选取图片界面
                intent.putExtra("isGoToMain", isGoToMain);
                intent.putExtra("content", content);
                startActivityForResult(intent, 110);

            } else if ("from_forum".equals(fromType)) {
                if (addPosition != -1) {//如果是从论坛发布跳转过来
                    if (!path.startsWith("file://")) {
                        path = "file://" + path;
                    }
                    MyApplication.getmSeletedImg().add(path);
                    Intent intent = new Intent();
                    if (videoView.getWidth() > videoView.getHeight()) {
                        intent.putExtra("orientation", 2);
                    } else {
                        intent.putExtra("orientation", 1);
                    }
                    intent.putExtra("VIDEO_PATH", path);
                    intent.putExtra("BACK_POSITION", addPosition);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            } else if ("from_edit_info".equals(fromType)) {
                if (!path.startsWith("file://")) {
                    path = "file://" + path;
                }
                MyApplication.getmSeletedImg().add(path);
                Intent intent = new Intent();
                if (videoView.getWidth() > videoView.getHeight()) {
                    intent.putExtra("orientation", 2);
                } else {
                    intent.putExtra("orientation", 1);
                }
                intent.putExtra("VIDEO_PATH", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        finish();
    }

    /**
     * The back key goes through handleBackPress, and the event is then also passed on to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignored while a finger is on the record button. Otherwise it releases the camera before
     * leaving and plays the slide-out animation.
     */
    private void handleBackPress() {
        if (canInteract) {
            if (movieRecorder != null) {
                movieRecorder.releaseCamera();
            }
            if (isGoToMain) {
                finishToMain();
            } else {
                finish();
            }
            overridePendingTransition(0, R.anim.slide_out_top);
        }
    }

    /**
     * Leaving the screen for any reason, such as the home button or the publish screen, ends this
     * activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Tells a tap from a long press by how long the finger stays down. A press of 300 ms schedules
     * startRecording, and lifting the finger earlier cancels it and takes a photo instead. A
     * vertical drag zooms, and a second finger sets the focus point.
     */
    class RecordTouchHandler implements View.OnTouchListener, MovieRecorderView.PhotoCallback {
        private long downTime;
        private Runnable longPressTask;
        private float downY;
        private float lastY;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The second finger's position is turned into screen coordinates by adding the record
            // layout's offset, plus screenWidth / 1.43 on the y axis.
            if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
                movieRecorder.focusOnPoint(event.getX(1) + recordLayout.getX(), event.getY(1) + (float) screenWidth / 1.43f + recordLayout.getY());
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                canInteract = false;

                downY = event.getY();
                lastY = downY;
                downTime = System.currentTimeMillis();
                longPressTask = new Runnable() {
                    @Override
                    public void run() {
                        startRecording();
                    }
                };
                if (isRecordVideo) {
                    // Photo-only mode never schedules recording, so a long press there takes no
                    // action on release.
                    handler.postDelayed(longPressTask, 300);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The photo is taken at the full display size; on API 17 and above getRealMetrics
                // includes the area of the system bars.
                if ((System.currentTimeMillis() - downTime) < 300) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    if (Build.VERSION.SDK_INT >= 17) {
                        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    } else {
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    }

                    movieRecorder.takePhoto(displayMetrics.widthPixels, displayMetrics.heightPixels, this);


                    if (longPressTask != null) {
                        handler.removeCallbacks(longPressTask);
                    }
                } else if (!hasPendingRecord) {
                    if (isRecordVideo) {
                        // The recording began 300 ms after the press, so its length is the hold
                        // time minus 300. Holding for 2000 ms gives 1700 ms and is kept; holding
                        // for 1700 ms gives 1400 ms, which is not over 1500, so it is discarded as
                        // too short.
                        if (System.currentTimeMillis() - downTime - 300 > 1500) {
                            movieRecorder.stopRecord();
                            handler.sendEmptyMessage(101);
                        } else {
                            Toast.makeText(context, "时间太短", Toast.LENGTH_SHORT).show();
                            clearRecording();
                            DebugLog.logDebugMessage("resetData()======>时间太短");
                        }
                    }
                } else {
                    clearRecording();
                    hasPendingRecord = false;
                }
                downTime = 0;
                canInteract = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Zoom starts only after the finger has moved more than 50 px above where it went
                // down. After that, each move event zooms in by 0.02 when moving up since the last
                // event and out by 0.02 otherwise.
                if (downY - event.getY() > 50) {
                    float change;
                    if (lastY - event.getY() > 0) {
                        change = 0.02f;
                    } else {
                        change = -0.02f;
                    }
                    movieRecorder.setZoom(change);
                }
                lastY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                DebugLog.logDebugMessage("action cancel resetdata");
                DebugLog.logDebugMessage("resetData()======>时间太短");
                clearRecording();
            }
            return true;
        }

        /**
         * Sets the photo state and changes views, so it is run through runOnUiThread.
         */
        @Override
        public void onPhotoTaken(final Bitmap bitmap) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordState = 122;
                    showPhotoPreview(bitmap);
                    showChooseButtons();
                }
            });
        }
    }

    /**
     * Hides the camera switch and back buttons while recording. The finish callback sends the same
     * message 101 used when a long press is released.
     */
    private void startRecording() {
        DebugLog.logVerbose("checkDialog", "开始录制========>");
        cameraLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        bottomBackLayout.setVisibility(View.GONE);
        movieRecorder.startRecord(new MovieRecorderView.RecordStartListener() {
            @Override
            public void onRecordFinish() {
                handler.sendEmptyMessage(101);
            }
        });
        startScaleAnimation();
        startProgressAnimation();
    }

    /**
     * The ring's maximum and the animation length are both the recorder's maximum time in
     * milliseconds, and the motion is linear, so progress equals the elapsed milliseconds. For
     * example, with 10 s the maximum is 10000, and after 2.5 s the ring reads 2500.
     */
    private void startProgressAnimation() {
        progressBar.setMax(movieRecorder.getRecordMaxTime() * 1000);
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", 0, movieRecorder.getRecordMaxTime() * 1000).setDuration(movieRecorder.getRecordMaxTime() * 1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                progressBar.setProgress((int) value);
            }
        });
    }

    /**
     * Shrinks the centre of the record button from full size to half over 600 ms, applying each
     * value to both axes through the update listener. resetRecording puts the scale back to 1.
     */
    private void startScaleAnimation() {
        scaleAnimator = ObjectAnimator.ofFloat(recordCenterView, "scale", 1f, 0.5f).setDuration(600);
        scaleAnimator.start();
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                recordCenterView.setScaleX(value);
                recordCenterView.setScaleY(value);
            }
        });
    }


    /**
     * The empty click listener makes the preview image clickable, so taps on it are consumed and
     * do not reach the views underneath.
     */
    private void showPhotoPreview(Bitmap bitmap) {
        chooseLayout.setVisibility(View.VISIBLE);
        displayImage.setVisibility(View.VISIBLE);
        displayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        displayImage.setImageBitmap(bitmap);
        showChooseButtons();
    }

    /**
     * Replaces the video view with a new one at index 0 so it sits behind the choose buttons.
     * finishWithMedia later reads this new view's size for the "orientation" extra.
     */
    private void showVideoPreview(final String videoPath) {
        chooseLayout.setVisibility(View.VISIBLE);
        chooseLayout.removeView(videoView);
        videoView = new TextureVideoView(context);
        chooseLayout.addView(videoView, 0);
        recordLayout.setVisibility(View.GONE);
        bottomBackLayout.setVisibility(View.GONE);
        showChooseButtons();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // When the recorder's orientation equals 33, the video is full width with 9:16 height and
        // centred vertically, for example 1080 wide gives 607 high. Otherwise it uses the same
        // 9:16 sizing as the camera preview.
        if (movieRecorder.getmCurrentOrientation() == 33) {//判断是竖屏还是横屏
            params.width = ScreenUtil.getScreenWidth(context);
            params.height = (int) (screenWidth * 9f / 16f);
            params.addRule(RelativeLayout.CENTER_VERTICAL);

        } else {
            if (16f / 9 > (float) ScreenUtil.getScreenHeight(this) / (float) ScreenUtil.getScreenWidth(this)) {
                params.height = (int) (ScreenUtil.getScreenWidth(this) / 9f * 16f);

            } else if (16f / 9 < (float) ScreenUtil.getScreenHeight(this) / (float) ScreenUtil.getScreenWidth(this)) {
                params.width = (int) (ScreenUtil.getScreenHeight(this) / 16f * 9f);
            }
        }
        videoView.setLayoutParams(params);
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        // Playback begins 500 ms after the new view is added to the layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(videoPath);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        }, 500);

    }

    private void showChooseButtons() {
        animateChooseButtons();
        chooseImage.setOnClickListener(this);
        recordAgainView.setOnClickListener(this);
    }

    /**
     * Slides the two buttons apart from the centre by a quarter of the screen width, for example
     * 270 px each way on a 1080 px screen: record-again to the left and choose to the right. The
     * record-again path sets both back to 0.
     */
    private void animateChooseButtons() {
        float distance = ScreenUtil.getScreenWidth(this) / 4f;
        ObjectAnimator.ofFloat(recordAgainView, "translationX", 0, -distance).setDuration(300).start();
        ObjectAnimator.ofFloat(chooseImage, "translationX", 0, distance).setDuration(300).start();
    }

    /**
     * Unlike handleBackPress, this neither checks canInteract nor releases the camera; the
     * permission-denied path uses it.
     */
    @Override
    public void onBackPressed() {
        if (isGoToMain) {
            finishToMain();
        } else {
            finish();
        }
    }

    /**
     * Reacts only to the first loss of focus, for example when a system dialog opens over the
     * screen. It marks the next long press to be discarded and tells the recorder a dialog is
     * showing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus && hasFocusPending) {
            hasFocusPending = false;
            hasPendingRecord = true;
            DebugLog.logVerbose("checkDialog", "窗口焦点改变 hasFocus======>" + hasFocus);
            if (movieRecorder != null) {
                movieRecorder.setShowingDialog(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
