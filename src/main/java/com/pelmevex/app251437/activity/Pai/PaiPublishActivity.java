/*
 * Runs the screen where a logged-in user writes a post from text, a grid of selected images or one
 * video, #topic# tags, @mentions and an optional place, then either starts UpLoadService to
 * publish it or saves it as a draft. Setup has two stages: initAfterCreate reads the intent extras
 * and registers for the base-settings callback, and only onBaseSettingSucceed creates
 * publishHandler and selectedTopics and builds the views and listeners, so code that uses those
 * must run after that callback. The selected image paths are kept in the application-wide list
 * held by MyApplication, which the picker screens share, and onDestroy clears it. Every text edit
 * passes through textWatcher, which reparses the #topic# spans and keeps selectedTopics, the topic
 * view and the topic count in step. Leaving with content asks whether to keep a draft, and
 * publishing writes a Pai_PublishEntity with its image rows before it starts the service.
 */
package com.pelmevex.app251437.activity.Pai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.a;
import com.activeandroid.query.c;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiPagerAdapter;
import com.pelmevex.app251437.activity.Pai.adapter.PhotoGridAdapter;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.PublishMatchTopicEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.entity.pai.PublishVideoEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.model.flags.PositionHolder;
import com.pelmevex.app251437.model.flags.Placeholder;
import com.pelmevex.app251437.model.flags.TopicHolder;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.profile.ProfilePlaceholder;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.VideoUtils;
import com.pelmevex.app251437.wedgit.AtMentionObject;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.MyScrollView;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.pelmevex.app251437.wedgit.PhotoChooseDialog;
import com.pelmevex.app251437.wedgit.SquareGridView;
import com.pelmevex.app251437.wedgit.topicview.TopicView;
import com.baidu.location.LocationClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the video cover, which is wired in showVideoOrPhotoGrid
 * and after compression. ConfigManager.BaseSettingListener acts as the gate that releases the rest
 * of the screen setup.
 */
public class PaiPublishActivity extends BaseActivity
        implements View.OnClickListener, ConfigManager.BaseSettingListener {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.btn_back) Button btnBack;
    @BindView(R.id.btn_publish) Button btnPublish;
    @BindView(R.id.pai_publish_et_input) PasteEditText paiPublishEtInput;
    @BindView(R.id.tv_topic) TextView tvTopic;
    @BindView(R.id.photo_grid) SquareGridView photoGrid;
    @BindView(R.id.emojiViewPager) ViewPager emojiViewPager;
    @BindView(R.id.llFace) LinearLayout llFace;
    /**
     * Created in initView over photoPaths, so photoAdapter is null until the settings callback has
     * succeeded.
     */
    private PhotoGridAdapter photoAdapter;
    /**
     * Grid model: the selected image paths followed by the literal "add" tile, which the grid
     * click handler recognises by string equality.
     */
    private List<String> photoPaths = new ArrayList<>();
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.scrollView) MyScrollView scrollView;
    /**
     * True only after the place chooser returns both coordinates, and reset when the user clears
     * the address. buildPublishEntity writes the address and coordinates only while this is true.
     */
    private boolean hasAddress = false;
    @BindView(R.id.topicView) TopicView topicView;
    private boolean fromWebViewPublish = false;
    private boolean longClickPublishText = false;
    private boolean editPublishFailed = false;
    private PostApi<TopicEntity> topicLoader;
    /**
     * Defaults to true, so the photo picker opens on its own unless the intent turns it off or
     * shared images arrive.
     */
    private boolean needStartPhotoSelect = true;
    private boolean editDraft = false;
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Device position from requestLocation. These stay null until an accepted fix arrives, and
     * they are sent to UpLoadService as they are, apart from the place the user picks.
     */
    private Double latitude;
    private Double longitude;

    private String shareText;
    private String shareVideoKey;
    private List<TopicEntity.DataEntity> hotTopics;
    private List<TopicEntity.DataEntity> selectedTopics;
    /**
     * One-shot flag that addTopic sets so the next text change does not run syncTopics. Whichever
     * of textWatcher or the hot-topic callback sees it first clears it.
     */
    private boolean skipTopicUpdate = false;
    @BindView(R.id.llRoot) LinearLayout llRoot;
    private boolean fromShareOrEdit = false;

    /**
     * Output dimensions for the video, taken from the intent, from the screen ratio or from the
     * cover bitmap. They are passed to the compressor, the player and the stored
     * PublishVideoEntity.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Coordinates of the place chosen in PaiPublishChoosePoiActivity as strings, with "" meaning
     * no place.
     */
    private String addressLatitude = "";
    private String addressLongitude = "";
    private String atContent = "";
    // 压缩后视频的路径.
    private String videoPath = "";
    // 封面路径
    private String coverPath = "";
    // 压缩前视频的路径
    private String originVideoPath = "";
    // 发布内容的ID
    public String mEditItemDbId = "";
    /**
     * Starts as an empty entity, so the edit-failed branch of loadEditData can iterate its
     * at-users before any draft is loaded.
     */
    private MyDraftEntity draftEntity = new MyDraftEntity();
    /**
     * Topic list from the previous text change. textWatcher compares against it to decide whether
     * the text must be rewritten with fresh spans.
     */
    private List<TopicEntity.DataEntity> lastMatchedTopics;
    private List<TopicEntity.DataEntity> matchedTopics = new ArrayList<>();
    private int currentTopicCount = 0;
    /**
     * No limit until the hot-topic response carries a positive tag limit, so exceedsTopicLimit
     * cannot return true before then.
     */
    private int maxTopicCount = Integer.MAX_VALUE;
    // 是否返回首页
    private boolean goToMainOnFinish = false;
    // 录制方向,1为竖屏,默认为竖屏录制
    private int orientation = 1;
    @BindView(R.id.llHideKeyBoard) LinearLayout llHideKeyBoard;
    @BindView(R.id.ll_at) LinearLayout llAt;
    @BindView(R.id.imv_faceimv_face) ImageView imvFace;
    @BindView(R.id.imv_del_address) ImageView imvDelAddress;
    @BindView(R.id.circleIndicator) CircleIndicator circleIndicator;

    /**
     * Created in onBaseSettingSucceed before initView, because compressOriginVideo inside initView
     * posts to it.
     */
    private PublishHandler publishHandler;
    /**
     * Kept in one field so the @-contact and draft events post the same runnable object.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override public void run() {
            showKeyboard();
        }
    };

    @Override protected void initWindow() {

    }

    /**
     * Everything that touches the views waits for onBaseSettingSucceed. Here the code only binds
     * views, joins the event bus and either redirects to login or reads the intent.
     */
    @Override protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paipublish);
        ButterKnife.bind(this);
        // Needed for the onEvent methods below to receive topic, contact and draft events.
        // onDestroy unregisters it.
        MyApplication.getBus().register(this);

        // A logged-out user is sent to LoginActivity and this screen finishes, so neither
        // getIntentData nor initData runs.
        if (!UserManager.getInstance().isLoggedIn()) {
            //未登录跳转登陆界面
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            getIntentData();
            initData();
        }
    }

    /**
     * Only copies extras into fields. The fields are applied later by initData, initView and
     * loadEditData.
     */
    private void getIntentData() {
        // 获取发布的数据
        if (getIntent() != null) {
            atContent = getIntent().getStringExtra("content");
            // 从WebView跳转过来的发布
            fromWebViewPublish = getIntent().getBooleanExtra("webview_publish_pai", false);
            shareVideoKey = getIntent().getStringExtra("share_video_key");
            longClickPublishText = getIntent().getBooleanExtra("long_click_publish_text", false);
            // "path" is an already usable video, and "origin_path" is an uncompressed one that
            // compressOriginVideo processes in initView.
            videoPath = getIntent().getStringExtra("path");
            videoWidth = getIntent().getIntExtra("width", 0);
            videoHeight = getIntent().getIntExtra("height", 0);
            orientation = getIntent().getIntExtra("orientation", 1);
            originVideoPath = getIntent().getStringExtra("origin_path");

            // 获取分享要发布的图片路径
            shareImagePaths = getIntent().getStringArrayListExtra("share_img_list");
            // 是否从草稿列表进入发布
            editDraft = getIntent()
                    .getBooleanExtra("edit_draft_pai",
                            false);
            // 是否直接启动选择图片界面
            needStartPhotoSelect = getIntent()
                    .getBooleanExtra("need_start_photo_select_activity", true);
            shareText = getIntent().getStringExtra("share_text");
            coverPath = getIntent().getStringExtra("path_cover");
            // 是否来自分享
            fromShareOrEdit = getIntent().getBooleanExtra("share_from", false);
            // 返回时是否返回首页
            goToMainOnFinish = getIntent().getBooleanExtra("isGoToMain", false);
            // 通过ACTION_VIEW启动时,作为任务栈根则返回首页
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    goToMainOnFinish = true;
                } else {
                    goToMainOnFinish = false;
                }
            }
        }
    }

    /**
     * Non-null only when "share_img_list" was supplied. initData then uses it in place of the
     * global image selection.
     */
    private List<String> shareImagePaths;

    /**
     * Shared images replace whatever selection was left in MyApplication and turn off the
     * automatic picker, because the images are already chosen.
     */
    private void initData() {
        if (shareImagePaths != null) {
            fromShareOrEdit = true;
            MyApplication.removemSeletedImg();
            MyApplication.setmSeletedImg(shareImagePaths);
            needStartPhotoSelect = false;
        }

        // The null check is covered again by TextUtils.isEmpty, so only non-empty shared text is
        // placed in the input.
        if (shareText != null && !TextUtils.isEmpty(shareText)) {
            paiPublishEtInput.setText(shareText);
        }

        // The not-logged-in branch returns before the settings listener is registered, so no
        // further setup happens and the failure view offers login.
        if (loadingView != null) {
            loadingView.setLoading(false);
            if (!UserManager.getInstance().isLoggedIn()) {
                loadingView.showFailed(1122);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                return;
            }
        }
        // Registering the listener is what eventually calls onBaseSettingSucceed, where the
        // remaining setup runs.
        ConfigManager.getInstance().setListener(this);
    }

    /**
     * 获取最新坐标
     */
    private void requestLocation() {
        // Helper and client are created once and reused, so a repeated call restarts location on
        // the same client. onDestroy stops and drops the client.
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        if (locationClient == null) {
            locationClient = new LocationClient(this);
        }
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override public void response(BaiduEntity entity) {
                try {
                    // Only the two error codes accepted here store a position, and any other code
                    // leaves latitude and longitude unchanged. The try block keeps a bad entity
                    // from breaking the callback.
                    if (entity.getErrorCode() == 61 || entity.getErrorCode() == 161) {
                        latitude = entity.getLatitude();
                        longitude = entity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only when UpLoadService is not running. Each entry of the current uid whose state is 1
     * or 2 is moved to state 4 and saved, so no entry is left in those states without a service
     * behind it.
     */
    private void resetUnfinishedUploads() {
        if (!ScreenUtil.isServiceRunning(this, UpLoadService.class.getName())) {
            List<Pai_PublishEntity> uploadList =
                    new c().a(Pai_PublishEntity.class).a(" uid = ? ",
                            UserManager.getInstance().getUid2()).b(" id desc").b();
            for (Pai_PublishEntity pai : uploadList) {
                if (pai.getState() == 1 || pai.getState() == 2) {
                    pai.setState(4);
                    pai.save();
                }
            }
        }
    }

    /**
     * Handles a relaunch that brings a new video while this screen is alive. An empty "path" means
     * the picker changed images, so only the grid is rebuilt.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        videoPath = intent.getStringExtra("path");
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        long id = intent.getLongExtra("video_id", 0);

        if (!StringUtils.isEmpty(videoPath)) {
            //有视频才加载视频
            showVideoOrPhotoGrid();
            // A positive video_id lets PublishCoverTask fetch a thumbnail for the cover in the
            // background.
            if (id > 0) {
                FileEntity entity = new FileEntity();
                entity.setPath(videoPath);
                entity.setVideoId(id);
                new PublishCoverTask(sdvCover).execute(entity);
            }
            // Sizes are applied only when both are non-zero. For example, 720x1280 gives 506x900
            // through setVideoSize.
            if (width != 0 && height != 0) {
                setVideoSize(width, height);
                rlVideo.setVisibility(View.VISIBLE);
            }
        } else {
            refreshPhotoGrid();
        }
    }

    /**
     * 恢复播放图标
     */
    private void showVideoCover() {
        // Restores the idle video state: the play icon and cover are visible and the compression
        // spinner is hidden.
        imvPlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        sdvCover.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.rlVideo) RelativeLayout rlVideo;
    @BindView(R.id.sdv_video_cover) SimpleDraweeView sdvCover;
    @BindView(R.id.imv_play) ImageView imvPlay;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * The pager needs the fragment manager for its pages, and the circle indicator follows the
     * pager's page changes.
     */
    private void initEmojiPager() {
        PaiPagerAdapter emojiPagerAdapter =
                new PaiPagerAdapter(getSupportFragmentManager());
        emojiViewPager.setAdapter(emojiPagerAdapter);

        circleIndicator.setViewPager(emojiViewPager);
    }

    /**
     * Called from onBaseSettingSucceed. It adds the "add" tile, wires the address reset, fills the
     * grid, applies edit data, then starts compression or shows the existing video cover.
     */
    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        tvTitle.setText(ScreenUtil.getString(R.string.pai_name));

        // The grid first shows only the add tile. refreshPhotoGrid rebuilds the list when images
        // exist.
        photoPaths.add("add");

        // Undoes a chosen place: the delete icon is hidden, the address text and icon go back to
        // the default label, and hasAddress and both coordinate strings are cleared.
        imvDelAddress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                imvDelAddress.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(PaiPublishActivity.this, R.mipmap.icon_address_unpress);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAddress.setCompoundDrawables(drawable, null, null, null);
                tvAddress.setText("显示位置");
                hasAddress = false;
                addressLatitude = "";
                addressLongitude = "";
            }
        });

        photoAdapter = new PhotoGridAdapter(this, photoPaths);
        // The add tile is handled by the grid item listener in initListeners, so this callback is
        // left empty.
        photoAdapter.setOnAddClickListener(new PhotoGridAdapter.OnAddClickListener() {
            @Override public void onAddClick() {
            }
        });
        photoGrid.setAdapter(photoAdapter);
        // Rebuilds the grid for share or edit launches, and again whenever the global selection
        // already holds images, for example after shared images were installed by initData.
        if (fromShareOrEdit) {
            refreshPhotoGrid();
        }
        if (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() > 0) {
            refreshPhotoGrid();
        }
        // Must run before the atContent check below, because loadEditData replaces atContent with
        // the stored post or draft text, which is then parsed into topic spans.
        loadEditData();
        //如果要编辑的话.帖子内容我给你设置好

        if (!StringUtils.isEmpty(atContent)) {
            paiPublishEtInput.setText(
                    SpannableLinkHelper.parseMatchTopics(this, paiPublishEtInput, atContent)
                            .getSpannableString());
            paiPublishEtInput.setSelection(paiPublishEtInput.getText().length());
        }
        // When an original video is being compressed, the cover is set up by the 1011 message once
        // compression ends, so the cover steps below are skipped.
        boolean isComping = compressOriginVideo();

        if (!isComping) {
            if (showVideoOrPhotoGrid()) {
                // Prefers a .jpg next to the video, such as a.jpg beside a.mp4, over the coverPath
                // extra.
                String newPath = videoPath.replace(".mp4", ".jpg");
                File file = new File(newPath);
                if (file.exists()) {
                    sdvCover.setImageURI(Uri.parse("file://" + videoPath.replace(".mp4", ".jpg")));
                } else {
                    sdvCover.setImageURI(Uri.parse(coverPath));
                }
                // For a draft the video size is read from the cover bitmap bounds, so a 506x900
                // cover yields videoWidth 506 and videoHeight 900.
                if (editDraft) {
                    BitmapFactory.Options options =
                            ImageUtils.getBitmapOptions(videoPath.replace(".mp4", ".jpg"));
                    videoWidth = options.outWidth;
                    videoHeight = options.outHeight;
                }
            }
        }

        //防止输入框内文字与scrollview冲突
        paiPublishEtInput.setOnTouchListener(new View.OnTouchListener() {
            // While a finger is on the input, the parent ScrollView is told not to intercept, so
            // dragging scrolls the text. On ACTION_UP control goes back to the parent. Returning
            // false keeps the EditText's own handling.
            @Override public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns true when compression was started. The spinner, the original-video cover and the
     * hidden grid stay until message 1011 arrives.
     */
    private boolean compressOriginVideo() {
        boolean isComping = false;
        if (StringUtils.isEmpty(originVideoPath)) {
            progressBar.setVisibility(View.GONE);
        } else {
            DebugLog.logDebugMessage("开始压缩");
            computeVideoSize();
            rlVideo.setVisibility(View.VISIBLE);
            sdvCover.setImageURI(Uri.parse("file://" + originVideoPath));
            progressBar.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);

            // The 200 ms delay lets the compression start after the screen has laid out. The
            // posted runnable is what starts the worker thread.
            publishHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    //开始进行视频的压缩.
                    compressVideo(originVideoPath);
                }
            }, 200);
            isComping = true;
        }
        return isComping;
    }

    /**
     * 是否显示视频或者九宫格
     */
    private boolean showVideoOrPhotoGrid() {
        // A non-empty videoPath shows the video block with a clickable cover and hides the grid.
        // Otherwise the grid is shown, so a post carries either a video or images.
        boolean isShowVideo = false;
        if (!StringUtils.isEmpty(videoPath)) {
            showVideoCover();
            sdvCover.setOnClickListener(this);
            rlVideo.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
            isShowVideo = true;
        } else {
            rlVideo.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        }
        return isShowVideo;
    }

    /**
     * The size comes from the full display on API 17 and above, or from the usable area on older
     * devices. The longer video side is fixed at 900 and the other side follows the screen
     * width/height ratio.
     */
    private void computeVideoSize() {
        int realWidth = 0;
        int realHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        realWidth = width;
        realHeight = height;
        // Example on a 1080x1920 display: portrait gives height 900 and width
        // (int)(900*0.5625)=506. Landscape gives width 900 and height 506, because the same
        // width/height ratio is used.
        if (orientation == 1) {
            //竖屏录制.
            videoHeight = 900;
            videoWidth = (int) (900 * ((float) realWidth / realHeight));
        } else {
            //横屏录制
            videoWidth = 900;
            videoHeight = (int) (900 * ((float) realWidth / realHeight));
        }
    }

    /**
     * Fixes height at 900 and scales width by the given aspect, for example 1280x720 gives
     * 1600x900.
     */
    private void setVideoSize(int width, int height) {
        videoHeight = 900;
        videoWidth = (int) (900 * ((float) width / height));
    }

    /**
     * Two edit entry points. A failed publish reloads its Pai_PublishEntity by id. A draft reloads
     * text and images from DraftService and, if the draft is linked to a publish entity, switches
     * into the failed-publish path as well.
     */
    private void loadEditData() {
        editPublishFailed = getIntent().getBooleanExtra("edit_publish_failed_pai", false);

        //是发布失败 编辑的操作
        if (editPublishFailed) {
            if (!StringUtils.isEmpty(videoPath)) {
                // For a failed publish with a video, non-zero intent sizes replace the values read
                // earlier in getIntentData.
                int width = getIntent().getIntExtra("width", 0);
                int height = getIntent().getIntExtra("height", 0);
                if (width != 0 && height != 0) {
                    videoWidth = width;
                    videoHeight = height;
                }
            }
            // mEditItemDbId is the string id of the stored entity. The query result becomes
            // publishEntity, which buildPublishEntity and saveDraftOnExit reuse.
            mEditItemDbId = getIntent().getStringExtra("edit_item_database_id");
            //从数据库取出要编辑的发布内容
            publishEntity = new c().a(Pai_PublishEntity.class).a(" id = ? ",
                    mEditItemDbId).c();
            //主贴内容
            atContent = publishEntity.getAtContent();
            //绑定@用户
            for (AtMentionObject obj : draftEntity.getAtUsersList()) {
                paiPublishEtInput.setObject(obj);
            }

            // The global selection is replaced by the stored image paths. The + "" turns a null
            // path into the text "null" instead of adding a null element.
            MyApplication.removemSeletedImg();
            List<Pai_PublishEntity.ImagePathEntity> images = publishEntity.imagePaths();
            for (Pai_PublishEntity.ImagePathEntity pai : images) {
                MyApplication.getmSeletedImg().add(pai.getPath() + "");
            }
            photoAdapter.setData(MyApplication.getmSeletedImg());
        }
        // Draft id 0 is the default when the extra is missing, and DraftService may return null,
        // in which case nothing from the draft is applied.
        if (editDraft) {
            long mCurrentDraftDatabaseId = getIntent().getLongExtra("edit_draft_database_id", 0);
            draftEntity = DraftService.getDraftById(mCurrentDraftDatabaseId);
            if (draftEntity != null) {
                atContent = draftEntity.getAtContent();
                paiPublishEtInput.setText(
                        SpannableLinkHelper.parseMatchTopics(this, paiPublishEtInput, atContent)
                                .getSpannableString());
                paiPublishEtInput.setSelection(paiPublishEtInput.getText().length());
                //清空已选图片,改用草稿中的图片
                MyApplication.getmSeletedImg().clear();
                // Images are looked up by the draft's own id and added in the order returned.
                List<MyDraftEntity.ImageEntity> list =
                        DraftService.getImagesByPid(draftEntity.getId());
                for (MyDraftEntity.ImageEntity image : list) {
                    MyApplication.getmSeletedImg().add(image.getImageUrl());
                }
                photoAdapter.setData(MyApplication.getmSeletedImg());

                // A positive pid links the draft to a stored publish entity. Setting
                // editPublishFailed makes publish and exit reuse that entity instead of creating a
                // new one.
                if (draftEntity.getPid() > 0) {
                    mEditItemDbId = String.valueOf(draftEntity.getPid());
                    publishEntity = new c().a(Pai_PublishEntity.class).a(" id = ? ",
                            mEditItemDbId).c();
                    editPublishFailed = true;
                }
                // Restores the share/edit marker saved with the draft as alreadyJoined, which
                // later decides setFromEdit and is_from_info_edit.
                fromShareOrEdit = draftEntity.isJoinMeet();

                //绑定@用户
                for (AtMentionObject obj : draftEntity.getAtUsersList()) {
                    paiPublishEtInput.setObject(obj);
                }
            }
        }
    }

    private Pai_PublishEntity publishEntity;
    private List<String> missingPermissions = new ArrayList<>();

    /**
     * Second setup stage. Each step relies on the views bound earlier, and publishHandler must
     * exist before initView.
     */
    @Override public void onBaseSettingSucceed(boolean success) {
        if (success) {
            // The listener is removed first, so a later settings callback does not repeat the
            // setup below.
            ConfigManager.getInstance().setListener(null);

            // 重置未完成的上传状态
            resetUnfinishedUploads();
            // 获取定位
            requestLocation();

            // selectedTopics is created here, so topic events and the text watcher rely on this
            // callback having run.
            publishHandler = new PublishHandler();
            selectedTopics = new ArrayList<>();
            initView();
            // 初始化表情面板
            initEmojiPager();
            initListeners();
            loadHotTopics();

            // A text-only post opened by long click gets the keyboard 200 ms later, once the
            // layout is ready.
            if (longClickPublishText) {
                publishHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        showKeyboard();
                    }
                }, 200);
            }
            // 打开照片选择界面
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    // Login is checked again at run time, 300 ms later. When images are already
                    // selected, the picker hides videos so one post does not mix the two.
                    if (UserManager.getInstance().isLoggedIn() && needStartPhotoSelect) {
                        Intent intent = new Intent(PaiPublishActivity.this, PhotoActivity.class);
                        intent.putExtra("show_take_photo", false);

                        if (MyApplication.getmSeletedImg() != null
                                && MyApplication.getmSeletedImg().size() > 0) {
                            intent.putExtra("SHOW_VIDEO", false);
                        } else {
                            intent.putExtra("SHOW_VIDEO", true);
                        }
                        startActivityForResult(intent, 520);
                    }
                }
            }, 300);

            if (loadingView != null) {
                loadingView.dismissLoadingView();
            }
        } else {
            // On failure the loading view stays. Its retry reloads settings, and because this
            // activity is still the listener, a later success comes back here.
            if (loadingView != null) {
                loadingView.showFailed(9998);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        ConfigManager.getInstance().loadSettingData();
                    }
                });
            }
        }
    }

    /**
     * 获取热门话题列表
     */
    private void loadHotTopics() {
        // The loader is built once and reused. Errors are only logged, so hot topics stay empty or
        // stale and the topic limit stays at its last value.
        if (topicLoader == null) {
            topicLoader = new PostApi<>();
        }
        topicLoader.loadDefault(new ApiCallback<TopicEntity>() {
            @Override public void onSuccess(TopicEntity result) {
                onHotTopicsSuccess((TopicEntity) result);
            }

            @Override public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override public void onAfter() {
                super.onAfter();
            }

            @Override public void onError(Request request, Exception e, int id) {
                if (e != null) {
                    DebugLog.logDebugMessage("get hot topic error:" + e.getMessage());
                }
            }

            public void onHotTopicsSuccess(TopicEntity result) {
                super.onSuccess(result);
                if (hotTopics == null) {
                    hotTopics = new ArrayList<>();
                }
                // Only ret 0 applies the result. A positive tag limit becomes both the topic
                // view's maximum and maxTopicCount.
                if (result.getRet() == 0) {
                    int maxTopicsCount = ConfigManager.getInstance().getTagLimit();
                    hotTopics = result.getData();
                    topicView.setTopic(hotTopics);
                    if (maxTopicsCount > 0) {
                        topicView.setMaxSize(maxTopicsCount);
                        maxTopicCount = maxTopicsCount;
                    }
                    // The watcher is detached while the text is rewritten with topic spans,
                    // because setText would otherwise call onTextChanged and parse again. It is
                    // attached again right after.
                    paiPublishEtInput.removeTextChangedListener(textWatcher);
                    //这里处理文本域
                    PublishMatchTopicEntity entity =
                            SpannableLinkHelper.parseMatchTopics(context, paiPublishEtInput,
                                    paiPublishEtInput.getText() + "");
                    paiPublishEtInput.setText(entity.getSpannableString());
                    paiPublishEtInput.setSelection(entity.getSpannableString().length());
                    paiPublishEtInput.addTextChangedListener(textWatcher);
                    List<TopicEntity.DataEntity> topics = entity.getTopics();
                    // Matches the textWatcher rule: a pending skip from addTopic cancels one sync
                    // and is cleared here.
                    if (!skipTopicUpdate) {
                        syncTopics(topics);
                    } else {
                        skipTopicUpdate = false;
                    }
                }
            }
        });
    }

    /**
     * Called once from onBaseSettingSucceed. It wires back, publish, grid, topic, emoji, input,
     * address, keyboard-area and @ controls, and attaches textWatcher.
     */
    private void initListeners() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideKeyboard();

                // With no text, no selected image and no video there is nothing to keep, so the
                // screen closes without a dialog.
                if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim())
                        && (MyApplication.getmSeletedImg() == null
                        || MyApplication.getmSeletedImg().size() == 0) && TextUtils.isEmpty(
                        videoPath)) {
                    finishOrGoMain();
                } else {
                    // Confirm keeps the content as a draft. Cancel discards edited drafts and the
                    // compressed video files, then closes.
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                    confirmDialog.showInfo(
                            context.getString(R.string.publish_finish_remind_draft),
                            context.getString(R.string.ok), context.getString(R.string.cancel));
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            confirmDialog.dismiss();
                            saveDraftOnExit();
                            finishOrGoMain();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Discards the draft or failed publish being edited before the local
                            // video files are removed.
                            deleteEditedDrafts();

                            // Only a video produced by compressVideo, whose name ends in comp.mp4,
                            // is deleted, together with its .jpg cover and the
                            // AppConfig.videoRecordDir path.
                            if (!StringUtils.isEmpty(videoPath) && videoPath.endsWith("comp.mp4")) {
                                FileUtils.deleteFile(videoPath);
                                FileUtils.deleteFile(AppConfig.videoRecordDir);
                                FileUtils.deleteFile(videoPath.replace(".mp4", ".jpg"));

                                // Example: for /rec/abc/abccomp.mp4 the parent name "abc" is part
                                // of the file name, so the whole /rec/abc directory is deleted as
                                // well.
                                File videoFile = new File(videoPath);
                                String parentPath = videoFile.getParentFile().getName();
                                if (videoFile.getName().contains(parentPath)) {
                                    FileUtils.deleteFile(videoFile.getParentFile().getPath());
                                }
                            }

                            confirmDialog.dismiss();
                            finishOrGoMain();
                        }
                    });
                }
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {

            // Checks run in a fixed order and the first failing one only shows a toast: login,
            // video still compressing, topic limit, empty post, more than 699 characters, then
            // images required for non-video, non-long-click posts. Any exception is printed and
            // swallowed.
            @Override public void onClick(View v) {
                try {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else if (!StringUtils.isEmpty(originVideoPath) && StringUtils.isEmpty(
                            videoPath)) {
                        //视频还在压缩中,提示不要点击
                        Toast.makeText(PaiPublishActivity.this, "视频生成中", Toast.LENGTH_SHORT)
                                .show();
                    } else if (exceedsTopicLimit()) {
                        Toast.makeText(context, "最多可添加" + maxTopicCount + "个话题",
                                Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim())
                            && (MyApplication.getmSeletedImg() != null
                            && MyApplication.getmSeletedImg().isEmpty()) && TextUtils.isEmpty(
                            videoPath)) {
                        Toast.makeText(context, "内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (paiPublishEtInput.getTextLength() > 699) {
                        // The limit test is on getTextLength, so the count comes from that method
                        // of PasteEditText and not from the raw string length.
                        Toast.makeText(context, "字太多啦，不能超过699个字哦", Toast.LENGTH_SHORT).show();
                    } else {
                        //长按文字牌牌不进行图片判断
                        if (!longClickPublishText && StringUtils.isEmpty(videoPath)) {
                            DebugLog.logWarning("PaiPublishActivity",
                                    "Publish_Operate_longClickPublishText: "
                                            + longClickPublishText);
                            // A text-only post opened by long click, or any post with a video, may
                            // be published without images. Every other post needs at least one.
                            if (MyApplication.getmSeletedImg() == null
                                    || MyApplication.getmSeletedImg().size() == 0) {
                                Toast.makeText(PaiPublishActivity.this, "请选择需要上传的图片",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // Order matters: the entity is saved first to get its id, then a state-1
                        // draft record and one ImagePathEntity per selected image are written
                        // against that entity.
                        hideKeyboard();
                        Pai_PublishEntity pai_entity = buildPublishEntity();

                        //将发布内容和发布图片的数据存储到数据库
                        saveLocalPublish(pai_entity.getId(), 1);
                        MyApplication.getInstance();
                        List<String> list = MyApplication.getmSeletedImg();
                        for (String path : list) {
                            Pai_PublishEntity.ImagePathEntity entity =
                                    new Pai_PublishEntity.ImagePathEntity();
                            if (path.startsWith("file://")) {
                                path = path.replace("file://", "");
                            }
                            entity.setPath(path);
                            entity.setPaiPublish(pai_entity);
                            entity.save();
                        }

                        //计算当前发送项的位置
                        long position = pai_entity.getId();
                        // Gets the index of the new entity among the uid's entries ordered by
                        // descending id. For ids [12, 10, 7] and a new id 12 the index is 0, and
                        // it stays 0 when no match is found.
                        List<Pai_PublishEntity> entities =
                                new c().a(Pai_PublishEntity.class)
                                        .a(" uid = ? ",
                                                UserManager.getInstance().getUid2())
                                        .b(" id desc").b();
                        int currentSendingPosition = 0;
                        for (int i = 0; i < entities.size(); i++) {
                            if (entities.get(i).getId().equals(pai_entity.getId())) {
                                currentSendingPosition = i;
                                break;
                            }
                        }
                        // The computed index is logged, then replaced by
                        // publish_item_sending_index when the launching intent carries that extra.
                        DebugLog.logDebugMessage("currentSendingPosition====>" + currentSendingPosition);

                        //优先使用传入的发送位置
                        currentSendingPosition =
                                getIntent().getIntExtra("publish_item_sending_index",
                                        currentSendingPosition);

                        // 启动上传service执行发布
                        Intent intent = new Intent(PaiPublishActivity.this, UpLoadService.class);
                        // Type 3 and the entity id let the service load what was just saved.
                        // upload_after_comp is true only for a video whose path lacks "comp", the
                        // same case in which buildPublishEntity sets state 1.
                        intent.putExtra("type", 3);
                        intent.putExtra("upload_entity_id", position);
                        intent.putExtra("publish_item_sending_index",
                                currentSendingPosition);
                        intent.putExtra("upload_video_path", videoPath);
                        intent.putExtra("is_from_info_edit", fromShareOrEdit);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        if (StringUtils.isEmpty(videoPath) || videoPath.contains("comp")) {
                            intent.putExtra("upload_after_comp", false);
                        } else {
                            intent.putExtra("upload_after_comp", true);
                        }
                        startService(intent);

                        // 跳转回首页详情显示发布中帖子
                        if (!fromWebViewPublish) {
                            // Publishing from the WebView returns straight to the previous screen.
                            // Otherwise the main tabs open with the id and index so the sending
                            // item can be shown.
                            Intent pai = new Intent(PaiPublishActivity.this,
                                    MainTabActivity.class);
                            pai.putExtra("toggle_pai", true);
                            pai.putExtra("has_address", hasAddress);
                            pai.putExtra("enter_after_pai_publish", true);
                            pai.putExtra("upload_entity_id", position);
                            pai.putExtra("publish_item_sending_index",
                                    currentSendingPosition);
                            pai.putExtra("isGoToMain", goToMainOnFinish);
                            startActivity(pai);
                        }
                        // The Placeholder event is posted before finish, and onDestroy then clears
                        // the global image selection.
                        MyApplication.getBus().post(new Placeholder());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                try {
                    // The add tile opens a choice between recording and picking from the album.
                    // Any other tile opens the preview at that index. Both pickers use request 520
                    // so onActivityResult rebuilds the grid.
                    if (null != photoPaths.get(position)
                            && photoPaths.get(position).equals("add")) {
                        final PhotoChooseDialog photoDialog = new PhotoChooseDialog(context);
                        photoDialog.setButtons("拍照", "从手机相册选择");
                        photoDialog.setButtonListeners(new View.OnClickListener() {

                            @Override public void onClick(View v) {
                                openRecordVideo();
                                photoDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // As on first launch, the album hides videos once images are
                                // already selected.
                                Intent intent = new Intent(PaiPublishActivity.this,
                                        PhotoActivity.class);
                                intent.putExtra("show_take_photo", false);
                                if (MyApplication.getmSeletedImg() != null
                                        && MyApplication.getmSeletedImg().size() > 0) {
                                    intent.putExtra("SHOW_VIDEO", false);
                                } else {
                                    intent.putExtra("SHOW_VIDEO", true);
                                }
                                startActivityForResult(intent, 520);
                                photoDialog.dismiss();
                            }
                        });
                        photoDialog.show();

                    } else {
                        Intent intent =
                                new Intent(PaiPublishActivity.this, SeeSelectedPhotoActivity.class);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 520);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvTopic.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                hideKeyboard();
                // The chosen topic returns under request 1314 with its text in the "pai_name"
                // extra.
                Intent intent =
                        new Intent(PaiPublishActivity.this, Pai_Publish_ChooseTopicActivity.class);
                startActivityForResult(intent, 1314);
            }
        });

        // 唤出表情键盘
        llFace.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Toggles between emoji panel and keyboard. When the panel opens, the keyboard is
                // hidden first and the panel appears 100 ms later, so both are not shown at once.
                if (emojiViewPager.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                    showKeyboard();
                } else {
                    hideKeyboard();
                    publishHandler.postDelayed(new Runnable() {

                        @Override public void run() {
                            showEmojiPanel();
                        }
                    }, 100);
                }
            }
        });

        // Tapping the input closes the emoji panel and shows the keyboard. The loop only scans
        // matchedTopics for a span around the cursor.
        paiPublishEtInput.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                DebugLog.logDebugMessage(
                        "selection position===>" + paiPublishEtInput.getSelectionStart());
                // 光标所在的位置
                int selection = paiPublishEtInput.getSelectionStart();

                for (TopicEntity.DataEntity obj : matchedTopics) {
                    if (selection > obj.getStartPosition() && selection < obj.getEndPosition()) {
                        break;
                    }
                }

                // 点击输入框 关闭表情
                hideEmojiPanel();
                showKeyboard();
            }
        });

        // 地址
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent =
                        new Intent(PaiPublishActivity.this, PaiPublishChoosePoiActivity.class);
                startActivityForResult(intent, 521);
            }
        });

        // Attached after the listeners above. The hot-topic callback and textWatcher itself detach
        // and reattach it around their own text rewrites.
        paiPublishEtInput.addTextChangedListener(textWatcher);

        llHideKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideEmojiPanel();
                hideKeyboard();
            }
        });

        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                DebugLog.logDebugMessage("oldBottom----->" + oldBottom + "bottom------->" + bottom);
                // The ScrollView's bottom edge moves with the keyboard: when it grows while the
                // emoji panel is hidden the keyboard has closed, so the hide-keyboard strip is
                // hidden, and when it shrinks the strip is shown.
                if (oldBottom < bottom && emojiViewPager.getVisibility() == View.GONE) {// 展开
                    llHideKeyBoard.setVisibility(View.GONE);
                } else if (oldBottom > bottom) {// 收缩
                    llHideKeyBoard.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the contact selector with this class name as the alias, which
        // onEvent(ProfileContact) matches.
        llAt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                IntentHelper.openContactSelectorDefault(PaiPublishActivity.this,
                        PaiPublishActivity.this.getClass().getName());
            }
        });
    }

    //生成并保存发布实体
    private Pai_PublishEntity buildPublishEntity() {
        // Returns a saved entity. In failed-publish edit mode the stored entity is reused, its
        // drafts are cleared and the chain on its ImagePathEntity rows runs, before the publish
        // click saves the current images.
        Pai_PublishEntity entity = new Pai_PublishEntity();
        if (editPublishFailed && publishEntity != null) {
            entity = publishEntity;
            DraftService.clearDraftsByPid(1, entity.getId());
            new com.activeandroid.query.a()
                    .a(Pai_PublishEntity.ImagePathEntity.class)
                    .a(" PaiPublish = ? ", entity.getId()).b();
        }
        // Content is taken two ways: getAbbContent for the post body and the raw text with @ and #
        // markers as atContent, together with the mention objects.
        entity.setContent(paiPublishEtInput.getAbbContent() + "");
        entity.setAtContent(paiPublishEtInput.getText().toString() + "");
        entity.setAtUsersArray(paiPublishEtInput.getObjects());
        entity.setUid(UserManager.getInstance().getUid2() + "");
        // Without a chosen place all three location fields are stored as empty strings, never as
        // stale values.
        if (hasAddress) {
            entity.setLatitude(addressLatitude + "");
            entity.setLongitude(addressLongitude + "");
            entity.setAddress(tvAddress.getText().toString() + "");
        } else {
            entity.setLatitude("");
            entity.setLongitude("");
            entity.setAddress("");
        }
        PublishVideoEntity videoEntity = new PublishVideoEntity();
        // A video gets its own saved PublishVideoEntity with the current size and, when supplied,
        // the share key.
        if (!TextUtils.isEmpty(videoPath)) {
            videoEntity.setUrl(videoPath);
            videoEntity.setW(videoWidth);
            videoEntity.setH(videoHeight);
            if (!StringUtils.isEmpty(shareVideoKey)) {
                videoEntity.setQiNiukey(shareVideoKey);
            }
            // Duration is read only for local files. A path starting with http is stored without a
            // length.
            if (!videoPath.startsWith("http")) {
                videoEntity.setTime_length(VideoUtils.getVideoDuration(videoPath));
            }
            videoEntity.save();
            entity.setVideo(videoEntity);
        }
        if (fromShareOrEdit) {
            entity.setFromEdit(1);
        } else {
            entity.setFromEdit(0);
        }
        // State 1 marks a local video that still lacks the comp suffix. Everything else, including
        // image posts and compressed videos, is stored as state 3.
        if (!StringUtils.isEmpty(videoPath) && !videoPath.contains("comp")) {
            entity.setState(1);
        } else {
            entity.setState(3);
        }
        entity.save();
        return entity;
    }

    /**
     * Turns the face icon back to the expression icon and hides the page indicator together with
     * the pager.
     */
    private void hideEmojiPanel() {
        emojiViewPager.setVisibility(View.GONE);
        imvFace.setImageResource(R.mipmap.ic_posting_expression);
        circleIndicator.setVisibility(View.GONE);
    }

    private void showEmojiPanel() {
        emojiViewPager.setVisibility(View.VISIBLE);
        imvFace.setImageResource(R.mipmap.ic_text_on);
        circleIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Reparses the current text on each call, so the count reflects the text right now. Example:
     * with a limit of 3, four #x# tags make it return true.
     */
    private boolean exceedsTopicLimit() {
        return SpannableLinkHelper.parseMatchTopics(context, paiPublishEtInput,
                paiPublishEtInput.getText() + "").getTopics().size() > maxTopicCount;
    }

    private void saveDraftOnExit() {
        // An unchanged failed publish keeps its existing records and shows no toast. A changed one
        // is replaced by a state-0 draft linked to the old id, and that entity is deleted.
        if (editPublishFailed && publishEntity != null) {
            if (isEntityChanged()) {
                deleteDraftAndPublish(publishEntity.getId());
                saveLocalPublish(publishEntity.getId(), 0);
                new a().a(Pai_PublishEntity.class).a(" Id = ? ",
                        publishEntity.getId()).b();
                PositionHolder holder = new PositionHolder();
                // The long id goes through a string to int, so an id above the int range throws
                // NumberFormatException.
                holder.setPosition(Integer.parseInt(String.valueOf(publishEntity.getId())));
                MyApplication.getBus().post(holder);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A new post is saved as a draft with pid -1, meaning no linked publish entity.
            saveLocalPublish(Long.parseLong("-1"), 0);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用户edit 操作删除各种草稿数据
     */
    private void deleteEditedDrafts() {
        // Each part runs only with a non-null id, so opening a new post and cancelling deletes
        // nothing.
        if (editDraft && (draftEntity != null) && (draftEntity.getId() != null)) {
            deleteDraftById(draftEntity.getId());
        }

        if (editPublishFailed && (publishEntity != null) && (publishEntity.getId() != null)) {
            deleteDraftAndPublish(publishEntity.getId());
            //做真正的PublishEntity删除
            new a().a(Pai_PublishEntity.class).a(" Id = ? ",
                    publishEntity.getId()).b();
            //通知列表更新
            PositionHolder holder = new PositionHolder();
            holder.setPosition(Integer.parseInt(String.valueOf(publishEntity.getId())));
            MyApplication.getBus().post(holder);
        }
    }

    /**
     * A null publishEntity counts as changed, and that test comes first so isImagesChanged never
     * reads a null entity.
     */
    private boolean isEntityChanged() {
        return ((publishEntity == null) || !publishEntity.getAtContent()
                .equals(paiPublishEtInput.getText().toString())) || isImagesChanged();
    }

    /**
     * Compares as sets in both directions, so order and repeats are ignored. Stored [a, b] against
     * selected [b, a, a] returns false.
     */
    private boolean isImagesChanged() {
        List<Pai_PublishEntity.ImagePathEntity> imgs = publishEntity.imagePaths();
        MyApplication.getInstance();
        List<String> list = MyApplication.getmSeletedImg();

        for (Pai_PublishEntity.ImagePathEntity etity : imgs) {
            if (!list.contains(etity.getPath())) {
                return true;
            }
        }

        for (String path : list) {
            boolean isContained = false;
            for (Pai_PublishEntity.ImagePathEntity etity : imgs) {
                if (etity.getPath().equals(path)) {
                    isContained = true;
                }
            }
            if (!isContained) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only RESULT_OK is handled. Request 520 refreshes images, 1314 inserts a topic and 521 sets
     * the place.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 520:
                    DebugLog.logWarning("PaiPublishActivity", "requestCode==520");
                    //在此处进行图片刷新
                    refreshPhotoGrid();
                    // Image picking ends with the keyboard brought up after 200 ms, once this
                    // screen is visible again.
                    publishHandler.postDelayed(new Runnable() {
                        @Override public void run() {
                            showKeyboard();
                        }
                    }, 200);
                    break;

                case 1314:
                    DebugLog.logWarning("PaiPublishActivity", "requestCode==1314");
                    try {
                        // The "#" characters are removed to build the lookup entity, but the
                        // original text with its # markers is what gets appended.
                        Bundle bundle = intent.getExtras();
                        String content = bundle.getString("pai_name");
                        TopicEntity.DataEntity topicEntity = new TopicEntity.DataEntity();
                        topicEntity.setName(content.replace("#", ""));

                        // Uses the count from the last text change and returns early, so the topic
                        // is not appended when the limit is already passed.
                        if (currentTopicCount > maxTopicCount) {
                            Toast.makeText(context, "最多可添加" + maxTopicCount + "个话题",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Duplicate detection relies on TopicEntity.DataEntity equality against
                        // selectedTopics.
                        if (selectedTopics.contains(topicEntity)) {
                            Toast.makeText(context, "已添加", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The topic text is appended at the end and the whole text is reparsed
                        // into spans. Setting the text runs textWatcher, which updates the counts
                        // and selectedTopics.
                        paiPublishEtInput.setText(
                                SpannableLinkHelper.parseMatchTopics(this, paiPublishEtInput,
                                        paiPublishEtInput.getText().toString() + content)
                                        .getSpannableString());
                        // 把光标移到末尾
                        paiPublishEtInput.setSelection(
                                paiPublishEtInput.getText().toString().length());
                        paiPublishEtInput.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 521:
                    // A missing coordinate extra defaults to "", which leaves hasAddress false
                    // below.
                    String poi_name = intent.getExtras().getString("poi_name");
                    addressLatitude = intent.getExtras().getString("mLatitude", "");
                    addressLongitude = intent.getExtras().getString("mLongitude", "");
                    // 显示位置
                    if (poi_name.equals("显示位置")) {
                        // The label "显示位置" means no place was picked, so the delete icon stays
                        // hidden. Any other name shows it.
                        imvDelAddress.setVisibility(View.GONE);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_address);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvAddress.setCompoundDrawables(drawable, null, null, null);
                        tvAddress.setText(poi_name + "");
                    } else {
                        imvDelAddress.setVisibility(View.VISIBLE);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_address);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvAddress.setCompoundDrawables(drawable, null, null, null);
                        tvAddress.setText(poi_name + "");
                    }

                    // Both coordinates must be non-empty to mark an address. Otherwise a name
                    // without coordinates is shown but not stored.
                    if (!StringUtils.isEmpty(addressLatitude) && !StringUtils.isEmpty(
                            addressLongitude)) {
                        hasAddress = true;
                    } else {
                        hasAddress = false;
                    }

                    break;
            }
        } else {
            DebugLog.logWarning("PaiPublishActivity", "resultCode!=RESULT_OK");
        }
    }

    /**
     * Reacts after each change by reparsing topics. The work runs in onTextChanged because it
     * rewrites the text and moves the cursor.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            DebugLog.logWarning("onTextChanged",
                    "start=>" + start + "==before==>" + before + "==count==>" + count);
            // Detached for the whole method so its own setText and setSelection calls do not call
            // it again. It is reattached at the end.
            paiPublishEtInput.removeTextChangedListener(textWatcher);
            //这里处理文本域
            PublishMatchTopicEntity entity =
                    SpannableLinkHelper.parseMatchTopics(context, paiPublishEtInput,
                            text + "");
            List<TopicEntity.DataEntity> topics = entity.getTopics();
            // The topic count and matched spans are refreshed on every change, and resolveTopicId
            // and the 1314 handler read them.
            currentTopicCount = topics.size();
            matchedTopics = topics;
            topicView.setmCurrentTopicSize(currentTopicCount);
            // The text is rewritten only when the set or count of topics changed, for example
            // typing the closing # of #abc# turns it into a span.
            if (lastMatchedTopics == null) {
                //首次添加话题
                lastMatchedTopics = topics;
            } else {
                //考虑在话题中插入的情况
                if (!lastMatchedTopics.containsAll(topics)
                        || lastMatchedTopics.size() != topics.size()) {
                    paiPublishEtInput.setText(entity.getSpannableString());
                    if (topics.size() > maxTopicCount) {
                        Toast.makeText(context, "最多可添加" + maxTopicCount + "个话题",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                lastMatchedTopics = topics;
            }
            // A skip set by addTopic swallows exactly one sync. After that, topics removed by hand
            // are unchecked and dropped from selectedTopics.
            if (!skipTopicUpdate) {
                syncTopics(topics);
            } else {
                skipTopicUpdate = false;
            }
            DebugLog.logDebugMessage("start+count:" + (start + count));
            DebugLog.logDebugMessage("length:" + paiPublishEtInput.getText().length());
            // The cursor goes after the inserted text, clamped to the end in case the rewrite
            // shortened the text. Example: start 10, count 3 on a 12-character text moves it to
            // 12.
            if (start + count > paiPublishEtInput.getText().length()) {
                paiPublishEtInput.setSelection(paiPublishEtInput.length());
            } else {
                paiPublishEtInput.setSelection(start + count);
            }
            String content = text.toString();
            // Typing a single '@' opens the contact selector. The bounds check stops charAt from
            // running past the current text.
            if (!StringUtils.isEmpty(content)
                    && (start >= 0 && start < paiPublishEtInput.getText().length())
                    && content.charAt(start) == '@' && count == 1) {
                //进入@列表界面
                IntentHelper.openContactSelectorDefault(context,
                        PaiPublishActivity.this.getClass().getName());
            }
            paiPublishEtInput.addTextChangedListener(textWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Rebuilds photoPaths from the global selection: with exactly 9 images there is no add tile.
     * Otherwise "add" goes last, for example 3 images give [img1, img2, img3, add].
     */
    private void refreshPhotoGrid() {
        this.photoPaths.clear();
        photoAdapter.notifyDataChanged();
        MyApplication.getInstance();
        if (MyApplication.getmSeletedImg().size() == 9) {
            MyApplication.getInstance();
            this.photoPaths.addAll(0, MyApplication.getmSeletedImg());
        } else {
            this.photoPaths.add("add");
            MyApplication.getInstance();
            this.photoPaths.addAll(0, MyApplication.getmSeletedImg());
        }
    }

    /**
     * Uses the input's window token, so it works whichever view has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                paiPublishEtInput.getWindowToken(), 0);
    }

    /**
     * Focus is requested first so the forced soft input attaches to this input.
     */
    private void showKeyboard() {
        paiPublishEtInput.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(paiPublishEtInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Same rule as the toolbar back button, but cancel here only discards edited drafts and leaves
     * any compressed video files on disk.
     */
    @Override public void onBackPressed() {
        if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size()
                == 0) && TextUtils.isEmpty(videoPath)) {
            finishOrGoMain();
        } else {
            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
            confirmDialog.showInfo(context.getString(R.string.publish_finish_remind_draft),
                    context.getString(R.string.ok), context.getString(R.string.cancel));
            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    confirmDialog.dismiss();
                    saveDraftOnExit();
                    finishOrGoMain();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    deleteEditedDrafts();
                    confirmDialog.dismiss();
                    finishOrGoMain();
                }
            });
        }
    }

    /**
     * finishToMain is used when the screen was opened as the root of a viewed link or asked to
     * return to the main screen.
     */
    private void finishOrGoMain() {
        if (goToMainOnFinish) {
            finishToMain();
        } else {
            finish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(paiPublishEtInput.getText().toString()) && MyApplication.getmSeletedImg()
                != null && MyApplication.getmSeletedImg().isEmpty() && videoPath != null && StringUtils.isEmpty(
                videoPath)) {
        }

        // After the user returns from login with the loading view still up, the settings listener
        // is registered again so setup can finish.
        if (loadingView != null && loadingView.isShowing() && UserManager.getInstance()
                .isLoggedIn()) {
            loadingView.setLoading(false);
            ConfigManager.getInstance().setListener(this);
        }
    }

    /**
     * The keyboard is hidden before the screen leaves the foreground in both onPause and onStop.
     */
    @Override protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override protected void onStop() {
        hideKeyboard();
        super.onStop();
    }

    /**
     * Clearing the shared selection here means the next publish screen starts with no images
     * unless it installs its own.
     */
    @Override protected void onDestroy() {
        // 清空已选择图片列表
        MyApplication.removemSeletedImg();
        MyApplication.getBus().unregister(this);
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Message 1011 follows a finished compression: the cover and play
     * icon come back, and a frame of the new video is written as its .jpg in the background.
     */
    class PublishHandler extends Handler {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1011:
                    //压缩完成
                    showVideoCover();
                    String path = videoPath.replace(".mp4", ".jpg");
                    // The frame is saved off the main thread. The cover view is not reloaded from
                    // the new file here.
                    new Thread(new Runnable() {
                        @Override public void run() {
                            Bitmap bitmap = VideoUtils.getVideoFrame(videoPath);
                            FileUtils.saveBitmap(bitmap, path);
                        }
                    }).start();

                    //设置封面点击播放
                    sdvCover.setOnClickListener(PaiPublishActivity.this);
                    break;

                case 1012:
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    private void saveLocalPublish(Long pid, int state) {

        // A draft opened for editing is deleted before the new one is written, and its linked pid
        // carries over unless it is -1, so re-saving does not leave two copies.
        try {
            // state: 1为发布时保存, 0为退出时保存草稿
            if (editDraft && (draftEntity.getId() != null)) {
                // 先删草稿
                DraftService.deleteDraftImages(draftEntity.getId());
                DraftService.deleteDraftById(draftEntity.getId());

                // 草稿关联了发布内容时沿用其id
                if (draftEntity.getPid() != Long.parseLong("-1")) {
                    pid = draftEntity.getPid();
                }
            }

            // 把图片存储到草稿数据库中
            String path = "";
            MyApplication.getInstance();
            if (MyApplication.getmSeletedImg().size() > 0) {
                MyApplication.getInstance();
                path = MyApplication.getmSeletedImg().get(0);
                if (path.startsWith("file://")) {
                    path = path.replace("file://", "");
                }
            }
            // A video replaces the image preview with its .jpg path. replace swaps every "mp4" in
            // the path, not only the extension.
            boolean hasVideo = false;
            if (!TextUtils.isEmpty(videoPath)) {
                hasVideo = true;
                path = videoPath.replace("mp4", "jpg");
                File file = new File(path);
                if (!file.exists()) {
                    // When that cover file is missing a frame is written in the background, so the
                    // draft can be saved before the file exists.
                    new Thread(new Runnable() {
                        @Override public void run() {
                            FileUtils.saveBitmap(VideoUtils.getVideoFrame(videoPath),
                                    videoPath.replace("mp4", "jpg"));
                        }
                    }).start();
                }
            }
            boolean alreadyJoined =
                    fromShareOrEdit;
            // saveDraft returns the new draft id, which every selected image is then saved under.
            // The fixed 1 and "" arguments are the same for every post from this screen.
            Long DraftId = DraftService.saveDraft(UserManager.getInstance().getUid2() + "",
                    "", paiPublishEtInput.getAbbContent(),
                    paiPublishEtInput.getText().toString(), 1, "",
                    ScreenUtil.getString(R.string.pai_name), path, hasVideo ? 1 : 0,
                    state, pid, 0, tvAddress.getText().toString(), addressLongitude,
                    addressLatitude, longClickPublishText, alreadyJoined,
                    paiPublishEtInput.getObjects());
            MyApplication.getInstance();
            List<String> list = MyApplication.getmSeletedImg();
            for (String p : list) {
                if (p.startsWith("file://")) {
                    p = p.replace("file://", "");
                }
                DraftService.saveImage(p, DraftId);
            }
            MyApplication.getBus().post(new ProfilePlaceholder());
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers go on and show their toast as if
            // the draft was saved.
            e.printStackTrace();
        }
    }

    /**
     * Images are removed before the draft record.
     */
    private void deleteDraftById(long databaseId) {
        DraftService.deleteDraftImages(databaseId);
        DraftService.deleteDraftById(databaseId);
    }

    /**
     * Clears the draft images and the drafts linked to a publish entity id, while the entity
     * itself stays for the caller to delete.
     */
    private void deleteDraftAndPublish(long databaseId) {
        DraftService.deleteDraftImages(databaseId);
        DraftService.clearDraftsByPid(1, databaseId);
    }

    /**
     * A topic toggled in the topic view arrives through the bus: checked appends #name#, unchecked
     * removes every #name# from the text.
     */
    public void onEvent(TopicHolder holder) {
        if (holder.isChecked()) {
            addTopic(holder.getTopicData());
        } else {
            removeTopic(holder.getTopicData());
        }
    }

    public void onEvent(ProfileContact event) {
        // Only events whose alias ends with this class name are handled. The '@' just typed before
        // the cursor is deleted and replaced by a mention object; for "hi @" with the cursor at 4,
        // the '@' at 3 is removed.
        if (getClass().getName().endsWith(event.getAlias())) {
            //此处为点击@条目的响应
            if (null != event.getContact()) {
                //配置AtMentionObject样式.
                int position = paiPublishEtInput.getSelectionStart() - 1;
                String text = paiPublishEtInput.getText().toString();
                if (position >= 0 && (position < text.length()) && text.charAt(position) == '@') {
                    paiPublishEtInput.getText().delete(position, position + 1);
                }
                AtMentionObject obj = new AtMentionObject();
                obj.setPrefix("@");
                obj.setName(event.getContact().getNickname());
                obj.setUserId(event.getContact().getUser_id());
                paiPublishEtInput.setObject(obj);
            }
        }
        hideEmojiPanel();
        // The keyboard comes back 300 ms later, once the contact screen has closed.
        publishHandler.postDelayed(showKeyboardRunnable, 300);
    }

    /**
     * A draft event only closes the emoji panel and brings the keyboard back after 300 ms.
     */
    public void onEvent(DraftModel draftModel) {
        hideEmojiPanel();
        publishHandler.postDelayed(showKeyboardRunnable, 300);
    }

    /**
     * Each topic is added once. The tag is appended only when the text lacks it, and
     * skipTopicUpdate keeps the change from immediately pruning selectedTopics.
     */
    private void addTopic(TopicEntity.DataEntity topicData) {
        String preContent = paiPublishEtInput.getText().toString();
        if (!selectedTopics.contains(topicData)) {
            selectedTopics.add(topicData);
            if (!paiPublishEtInput.getText()
                    .toString()
                    .contains("#" + topicData.getName() + "#")) {
                skipTopicUpdate = true;
                paiPublishEtInput.setText(preContent + "#" + topicData.getName() + "#");
            }
        }
    }

    /**
     * Strips every occurrence of the tag, for example "a#x#b#x#" becomes "ab", then drops the
     * topic and reparses the rest into spans.
     */
    private void removeTopic(TopicEntity.DataEntity topicData) {
        String preContent = paiPublishEtInput.getText().toString();
        String tag = "#" + topicData.getName() + "#";
        while (preContent.contains(tag)) {
            int startIndex = preContent.indexOf(tag);
            DebugLog.logDebugMessage("start position:" + startIndex);
            preContent = preContent.substring(0, startIndex) + preContent.substring(
                    startIndex + tag.length(), preContent.length());
        }
        selectedTopics.remove(topicData);
        paiPublishEtInput.setText(
                SpannableLinkHelper.parseMatchTopics(this, paiPublishEtInput, preContent)
                        .getSpannableString());
    }

    /**
     * Two passes: parsed topics not yet selected take their id from hot topics, then selected
     * topics no longer in the text are removed and unchecked in the topic view.
     */
    private void syncTopics(List<TopicEntity.DataEntity> topics) {

        //更新话题id
        for (int i = 0; i < topics.size(); i++) {
            TopicEntity.DataEntity topic = topics.get(i);
            // Each topic not yet selected gets an id from resolveTopicId, which is 0 when it is
            // not a hot topic.
            if (!selectedTopics.contains(topic)) {
                //从热门话题中获取话题id
                topic.setId(resolveTopicId(topic));
            }
        }

        List<TopicEntity.DataEntity> removeTopics = new ArrayList<>();
        //取消手动删除的话题
        for (int i = 0; i < this.selectedTopics.size(); i++) {
            // The index comes from hotTopics, so the check mark cleared is the one at the topic's
            // hot-list position.
            TopicEntity.DataEntity topic = this.selectedTopics.get(i);
            if (!topics.contains(topic)) {
                removeTopics.add(topic);
                //重置可添加话题状态
                int index = hotTopics.indexOf(topic);
                topicView.setTopicChecked(index, false);
            }
        }
        this.selectedTopics.removeAll(removeTopics);
    }

    /**
     * Returns the matching hot topic's id or 0. A match is checked in the topic view, or appended
     * through addTopic once the current count is over the limit.
     */
    private int resolveTopicId(TopicEntity.DataEntity topic) {
        int topicId = 0;
        if (hotTopics == null) {
            hotTopics = new ArrayList<>();
        }
        if (hotTopics.contains(topic)) {
            int index = hotTopics.indexOf(topic);
            //通过话题输入框直接输入话题
            if (currentTopicCount > maxTopicCount) {
                addTopic(topic);
            } else {
                topicView.setTopicChecked(index, true);
            }
            topicId = hotTopics.get(index).getId();
        }
        return topicId;
    }

    /**
     * Only the video cover is registered with this listener. It opens the player with the current
     * path and size.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_video_cover:
                //打开视频播放界面
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("width", videoWidth);
                intent.putExtra("height", videoHeight);
                intent.putExtra("show_long_click_dialog", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Compression runs on its own thread so the UI stays usable. The compressed file sits next to
     * the original with comp added before .mp4.
     */
    private void compressVideo(String path) {

        //开始压缩
        new Thread() {
            @Override public void run() {
                doCompress(path);
            }

            // A missing source file only logs and returns, which leaves the spinner visible and
            // videoPath empty, so publishing keeps reporting that the video is in progress.
            private void doCompress(String path) {
                final File file = new File(path);
                if (!file.exists()) {
                    DebugLog.logDebugMessage("没有找到原视频文件");
                    return;
                } else {
                    String newPath = file.getPath();
                    // Example: /rec/v.mp4 becomes /rec/vcomp.mp4, and that comp marker is what
                    // later checks look for.
                    newPath = newPath.replace(".mp4", "comp.mp4");
                    final File out = new File(newPath);
                    try {
                        File appFile = new File(getApplicationInfo().dataDir);
                        org.ffmpeg.android.a ffmpeg = new org.ffmpeg.android.a(
                                PaiPublishActivity.this, appFile);
                        // A Snackbar built with Integer.MAX_VALUE as its duration stays until the
                        // completion callback dismisses it. It is shown through runOnUiThread
                        // because this is a worker thread.
                        final Snackbar snackbar =
                                Snackbar.make(llRoot, "视频正在处理...", Integer.MAX_VALUE);
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                snackbar.show();
                            }
                        });
                        ffmpeg.a(file.getCanonicalPath(), out.getCanonicalPath(), videoWidth,
                                videoHeight, new org.ffmpeg.android.b.a() {
                                    @Override public void a(String s) {
                                        //分段打印
                                        DebugLog.logWarning("shellout", "shellout:" + s);
                                    }

                                    // Completion deletes the original, points videoPath at the
                                    // output and sends 1011 so the main thread restores the cover.
                                    // Exceptions before that point are only printed.
                                    @Override public void a(int i) {
                                        file.delete();
                                        videoPath = out.getPath();
                                        llRoot.post(new Runnable() {
                                            @Override public void run() {
                                                snackbar.dismiss();
                                            }
                                        });
                                        //通知压缩完成
                                        publishHandler.sendEmptyMessage(1011);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * From Android M on, missing camera, audio and storage permissions are requested with code 0.
     * With all granted, or on older versions, the recorder opens straight away.
     */
    private void openRecordVideo() {
        missingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < cameraPermissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(context,
                        cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(cameraPermissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {
                //有权限直接打开录像机
                Intent intent = new Intent(PaiPublishActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]),
                        0);
            }
        } else {
            Intent intent = new Intent(PaiPublishActivity.this, RecordVideoActivity.class);
            intent.putExtra("is_record_video", false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * The three permissions the recorder needs. All must be granted before it opens.
     */
    private String[] cameraPermissions = new String[] {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Starts false, so an empty result array, as from a cancelled request, counts as
            // denied and shows the failure toast.
            boolean isAllPermissionGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false;
                    break;
                } else {
                    isAllPermissionGranted = true;
                }
            }
            if (isAllPermissionGranted) {
                Intent intent = new Intent(PaiPublishActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Loads a cover for a video picked through onNewIntent: a placeholder first, then a thumbnail
     * cached by path and shown on the main thread.
     */
    class PublishCoverTask extends AsyncTask<FileEntity, Integer, String> {
        private SimpleDraweeView coverView;

        @Override protected String doInBackground(FileEntity... params) {
            return extractThumbnail(params);
        }

        @Override protected void onPostExecute(String result) {
            showCover(result);
        }

        public PublishCoverTask(SimpleDraweeView sdvCover) {
            this.coverView = sdvCover;
        }

        /**
         * Shows the pictures_no resource while the thumbnail loads.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            coverView.setImageURI(
                    new Uri.Builder().scheme("res").path(String.valueOf(
                            R.mipmap.pictures_no)).build());
        }

        protected String extractThumbnail(FileEntity... params) {

            // An existing cached thumbnail is reused. Otherwise one is fetched by video id and
            // saved to the cache.
            String thumbPath = FileUtils.getCachePath(params[0].getPath());
            if (!FileUtils.exists(thumbPath)) {

                Bitmap bitmap = VideoUtils.getVideoThumbnail(
                        MyApplication.getInstance().getContentResolver(), params[0].getVideoId());
                // The same bitmap is also written as the .jpg beside the current videoPath on
                // another thread, where initView and saveLocalPublish look for covers.
                final String path = videoPath.replace(".mp4", ".jpg");
                new Thread(new Runnable() {
                    @Override public void run() {
                        FileUtils.saveBitmap(bitmap, path);
                    }
                }).start();
                FileUtils.saveBitmap(bitmap, thumbPath);
            }
            return thumbPath;
        }

        /**
         * An empty path leaves the placeholder in place.
         */
        protected void showCover(String filePath) {
            if (!StringUtils.isEmpty(filePath)) {
                coverView.setImageURI(Uri.parse("file://" + filePath));
            }
        }
    }
}
