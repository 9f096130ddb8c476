/*
 * Runs the screen where a signed-in user edits their dating profile: the photo and video grid,
 * gender, birthday, body and background fields, declaration, audio and tags. Startup binds the
 * views, registers on the app event bus and fetches the profile, which fills the views and
 * editInfo; editInfo is then snapshotted into originalInfo so hasUnsavedChanges can decide whether
 * leaving needs a confirm dialog. Later changes arrive through the onEvent overloads, keyed by
 * level codes that match the types handed to the option pickers, and they update editInfo and the
 * grid list photoList. Saving validates the required fields and may upload the first photo as the
 * avatar. It then starts UpLoadService for new photos, polls through uiHandler until every photo
 * has a key, and submits editInfo; recorded videos are compressed on a background thread that
 * reports back through uiHandler.
 */
package com.pelmevex.app251437.activity.My;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Update;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.IConstants;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.adapter.PhotoAdapter;
import com.pelmevex.app251437.activity.itemtouch.ItemTouchCallback;
import com.pelmevex.app251437.activity.itemtouch.RecyclerItemTouchListener;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.my.AudioInfoEntity;
import com.pelmevex.app251437.entity.my.BasicInfoEntity;
import com.pelmevex.app251437.entity.my.EditInfoEntity;
import com.pelmevex.app251437.entity.my.MakeFriendsData;
import com.pelmevex.app251437.entity.my.MakeFriendsEntity;
import com.pelmevex.app251437.entity.my.PhotoBackData;
import com.pelmevex.app251437.entity.my.PhotoBackEntity;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.entity.my.ResultUploadAvatarEntity;
import com.pelmevex.app251437.entity.my.TagsData;
import com.pelmevex.app251437.model.ChatModel;
import com.pelmevex.app251437.model.ProfileModel;
import com.pelmevex.app251437.model.SearchModel;
import com.pelmevex.app251437.model.flags.Filler;
import com.pelmevex.app251437.forum.MediaInfo;
import com.pelmevex.app251437.profile.ProfileInfo;
import com.pelmevex.app251437.model.publish.Signal;
import com.pelmevex.app251437.model.publish.UploadProgress;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageCompressor;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.VibratorUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.OptionPickerDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoPickDialog;
import com.pelmevex.app251437.wedgit.labelLayout.LabelLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.nineoldandroids.animation.ValueAnimator;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements DragFinishListener so that onFinishDrag can cache the grid order after the user
 * finishes dragging a photo tile.
 */
public class EditPersonInfoActivity extends BaseActivity implements ItemTouchCallback.DragFinishListener {
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.img_head)
    SimpleDraweeView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;
    @BindView(R.id.rl_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.rl_feeling)
    RelativeLayout rl_feeling;
    @BindView(R.id.rl_hope)
    RelativeLayout rl_hope;
    @BindView(R.id.rl_declaration)
    RelativeLayout rl_declaration;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.ll_set_header)
    LinearLayout ll_set_header;
    @BindView(R.id.iv_heart)
    ImageView iv_heart;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.rl_photo_tips)
    RelativeLayout rl_photo_tips;
    @BindView(R.id.lab_tags)
    LabelLayout lab_tags;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;

    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_feeling)
    TextView tv_feeling;
    @BindView(R.id.tv_hope)
    TextView tv_hope;
    @BindView(R.id.tv_description_content)
    TextView tv_description_content;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_value_profile_percent)
    TextView tv_value_profile_percent;
    @BindView(R.id.view_percent)
    View view_percent;
    @BindView(R.id.iv_dec_status)
    ImageView iv_dec_status;
    @BindView(R.id.iv_video_status)
    ImageView iv_video_status;
    @BindView(R.id.iv_sync_unselect)
    ImageView iv_sync_unselect;
    @BindView(R.id.iv_sync_select)
    ImageView iv_sync_select;
    @BindView(R.id.fl_sync_avatar)
    FrameLayout fl_sync_avatar;
    @BindView(R.id.tv_check_text)
    TextView tv_check_text;

    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_no_renzheng)
    TextView tv_no_renzheng;
    @BindView(R.id.tv_fengmian)
    TextView tv_fengmian;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_audio)
    TextView tv_audio;

    @BindView(R.id.tv_commit1)
    TextView tv_commit1;

    /**
     * Request code for RecordVideoActivity. onActivityResult handles it like the picker codes 1201
     * and 1202, so a recorded video joins the grid through addPickedPhotos.
     */
    public static final int REQUEST_CODE_OPEN_CAMERA = 1401;

    /**
     * Read from the intent extra "type" (default 0). After a successful save it picks the exit
     * path: 1 opens PaiFriendActivity and finishes, 2 and 3 just finish, and any other value
     * leaves the screen open.
     */
    private int fromType;
    /**
     * Read from the intent extra "refresh". After a successful save a Filler event is posted once,
     * then the flag is cleared so a second save does not post it again.
     */
    private boolean needRefresh;
    private boolean initialized = false;
    /**
     * Url value that marks the add tile in photoList. Code throughout treats the last entry as
     * this tile and subtracts it when counting real photos; it is dropped once 12 real photos fill
     * the grid.
     */
    public static final String CONST_ADD = "ADD";
    /**
     * Backs the PhotoAdapter grid. Its real entries are the same PhotoInfoEntity objects that
     * loadProfile and the level 11 and 13 events put into editInfo's photo list, so setters called
     * on one list show in the other.
     */
    private List<PhotoInfoEntity> photoList;
    /**
     * Accumulates server ids of deleted photos, each followed by a comma; deleting ids 5 and 9
     * yields "5,9,", which level 11 copies into editInfo as photo_del_ids.
     */
    private StringBuilder deletedPhotoIds;
    private UserDataEntity userData;
    /**
     * Baseline copy made by snapshotEditInfo after loading; hasUnsavedChanges and submitProfile
     * compare editInfo against it.
     */
    private EditInfoEntity originalInfo;
    /**
     * Working copy of the profile that the pickers, events and grid edits write into and that
     * submitProfile sends with updateInfo.
     */
    private EditInfoEntity editInfo;
    private PhotoAdapter photoAdapter;
    /**
     * 1 when the first grid photo should also become the avatar, 0 otherwise; mirrors whether
     * iv_sync_select is visible.
     */
    private int syncAvatar;
    private ItemTouchHelper touchHelper;
    private String[] statureOptions;
    private String[] weightOptions;
    private String[] educationOptions;
    private String[] professionOptions;
    private String[] incomeOptions;
    private String[] houseOptions;
    private String[] carOptions;
    private String[] feelingOptions;
    private String[] hopeOptions;
    private PhotoPickDialog photoChooseDialog;
    private MakeFriendsData profileData;
    /**
     * Decides the compression frame: 1 fixes the height at 900 in computeCompressSize, and any
     * other value fixes the width. It is set to 2 for wide media and is overwritten by the
     * "orientation" result extra, which defaults to 0.
     */
    private int orientation = 1;
    /**
     * Target size for compressed media. Both start at 0 and are filled by setCompressSizeFromRatio
     * or computeCompressSize; new grid entries copy them as their width and height.
     */
    private int compressWidth = 0;
    private int compressHeight = 0;
    private String videoPath;
    private ProgressDialog uploadProgressDialog;
    /**
     * Set by the compression thread to a millisecond timestamp plus "comp.mp4". Handler message 3
     * reuses it to rebuild the compressed file name from a grid entry's local path.
     */
    private String compressSuffix;
    /**
     * True when the video came from the take-photo button, which makes the compression callback
     * delete the source recording; the gallery path sets it false so picked originals remain.
     */
    private boolean deleteOriginal = false;
    private Snackbar processingSnackbar;
    /**
     * Local path of the last mp4 in the grid after a save; when set, the share button publishes a
     * video post rather than an image post.
     */
    private String shareVideoPath = null;
    private PhotoBackData videoPhotoData;
    private MakeFriendsData.UserInfoStatus listVisibility;
    /**
     * Path of the JPEG made from a video's first frame; it is deleted once the avatar upload
     * succeeds.
     */
    private String localCropPath;
    private ArrayList<CharSequence> shareImageList;
    private OptionPickerDialog optionDialog;

    private ApiRequest2<MakeFriendsEntity> profileRequest;
    private ApiRequest2<PhotoBackEntity> saveInfoRequest;
    private ApiRequest2<ResultUploadAvatarEntity> avatarUploadRequest;
    /**
     * Main-thread handler that is also handed to PhotoAdapter. super.dispatchMessage runs first,
     * then the what code picks the action: 1 repeats the upload readiness check, 2 starts video
     * compression, 3 applies a finished compression, 4 refreshes the grid after photos are added.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 makes the polling loop: prepareUpload posts message 1 again when it is not
            // ready, so the check reruns on every pass of the message queue, with no delay, until
            // it submits.
            if (msg.what == 1) {
                prepareUpload();
            } else if (msg.what == 2) {
                processingSnackbar.show();
                videoPath = msg.getData().getString("VIDEO_PATH");
                startVideoCompress();
            } else if (msg.what == 3) {
                processingSnackbar.dismiss();
                MyApplication.getInstance().setComressing(false);
                String compressPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                String name = msg.getData().getString("COMPRESS_VIDEO_NAME");
                int idx = -1;
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photo = photoList.get(i);
                    String key = photo.getUrl();
                    String videoUri = photo.getLoaclUrl();
                    // Only entries of type 0, which addPickedPhotos uses for local media, are
                    // matched; the add tile is skipped because its local url is unset.
                    if (photo.getType() == 0 && !CONST_ADD.equals(key)) {
                        // Rebuilds the name compress() produced: the file name after the last "/"
                        // with ".mp4" swapped for compressSuffix. With suffix "123comp.mp4",
                        // "/dir/clip.mp4" gives "clip123comp.mp4", which must equal the reported
                        // name for the entry to be updated.
                        String videoName = videoUri.substring(videoUri.lastIndexOf("/") + 1);
                        videoName = videoName.replace(".mp4", compressSuffix);
                        if (videoName.equals(name)) {
                            photo.setLoaclUrl(compressPath);
                            photo.setWidth(compressWidth);
                            photo.setHeight(compressHeight);
                            idx = i;
                            break;
                        }
                    }
                }
                // The global selection then holds only the compressed path, replacing whatever
                // paths were there before.
                MyApplication.getmSeletedImg().clear();
                MyApplication.getmSeletedImg().add(compressPath);
                if (idx != -1) {
                    photoAdapter.notifyItemChanged(idx);
                }
            } else if (msg.what == 4) {
                if (photoList.size() > 12) {
                    photoList.remove(photoList.size() - 1);
                    rl_photo_tips.setVisibility(View.GONE);
                } else {
                    rl_photo_tips.setVisibility(View.VISIBLE);
                }
                // The cover label appears once the list holds more than one entry, meaning at
                // least one real photo beside the add tile.
                if (photoList.size() > 1) {
                    tv_fengmian.setVisibility(View.VISIBLE);
                } else {
                    tv_fengmian.setVisibility(View.GONE);
                }
                ll_set_header.setVisibility(View.VISIBLE);
                photoAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Checked one by one before opening RecordVideoActivity on Android 6.0 and later; the missing
     * ones are collected in missingPermissions and requested together.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> missingPermissions = new ArrayList<>();
    /**
     * Tag backgrounds and text colours are applied by index modulo 4, so the fifth tag reuses the
     * first pair.
     */
    private static final int[] tagBackgrounds = {R.drawable.label_selected_fffa9a9, R.drawable.label_selected_15bfff, R.drawable.label_selected_50d165, R.drawable.label_selected_ff961b};
    private static final int[] tagTextColors = {R.color.color_ffa9a9, R.color.color_15bfff, R.color.color_50d165, R.color.color_ff961b};

    @Override
    protected void initWindow() {

    }

    /**
     * The order matters: views are bound before anything touches them, the bus registration lets
     * the onEvent methods receive posts, and initData must build the adapter and option arrays
     * before loadUserInfo fills them.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_person_info);
        setSlidrCanBack();
        ButterKnife.bind(this);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (loadingView != null) {
            loadingView.showLoading(true);
        }
        // A duration of Integer.MAX_VALUE keeps the snackbar on screen until handler message 3
        // dismisses it.
        processingSnackbar = Snackbar.make(fl_layout, "视频正在处理...", Integer.MAX_VALUE);
        // The spinner dialog cannot be cancelled by touch or back, so it closes only through the
        // dismiss calls in the save, avatar and upload-failure paths.
        uploadProgressDialog = new ProgressDialog(this);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        uploadProgressDialog.setMessage("资料上传中...");
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.setCanceledOnTouchOutside(false);

        initData();
        setupDragListener();

        // A logged-out user gets a failed state whose click opens LoginActivity; onResume reloads
        // the data when the loading view is still failed and a login has happened meanwhile.
        if (!UserManager.getInstance().isLoggedIn()) {
            loadingView.showFailed(1122);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            loadUserInfo();
        }
    }

    /**
     * Loads the option string arrays used to turn profile text into 1-based indices, reads the
     * intent extras, and sets up the photo grid, request objects and share list.
     */
    private void initData() {
        Resources resources = context.getResources();
        statureOptions = resources.getStringArray(R.array.stature);
        weightOptions = resources.getStringArray(R.array.weight);
        educationOptions = resources.getStringArray(R.array.education);
        professionOptions = resources.getStringArray(R.array.profession);
        incomeOptions = resources.getStringArray(R.array.income);
        houseOptions = resources.getStringArray(R.array.house);
        carOptions = resources.getStringArray(R.array.car);
        feelingOptions = resources.getStringArray(R.array.feeling);
        hopeOptions = resources.getStringArray(R.array.hope);

        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("type", 0);
            needRefresh = intent.getBooleanExtra("refresh", false);
        }

        deletedPhotoIds = new StringBuilder();
        photoChooseDialog = new PhotoPickDialog(this);
        editInfo = new EditInfoEntity();
        originalInfo = new EditInfoEntity();

        // The grid starts with just the add tile, so the user sees an add button even before the
        // profile request returns.
        photoList = new ArrayList<>();
        PhotoInfoEntity addPhoto = new PhotoInfoEntity();
        addPhoto.setUrl(CONST_ADD);
        photoList.add(addPhoto);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        photoAdapter = new PhotoAdapter(R.layout.item_photo, screenWidth, photoList, uiHandler);
        rv_content.setAdapter(photoAdapter);
        // Four columns with vertical scrolling turned off, so the grid grows inside the
        // surrounding layout rather than scrolling on its own.
        rv_content.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // ItemTouchCallback gets the adapter so drags can move items, and reports back to
        // onFinishDrag through this activity.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(photoAdapter)
                .setFinishListener(this);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_content);

        profileRequest = new ApiRequest2<>();
        saveInfoRequest = new ApiRequest2<>();
        avatarUploadRequest = new ApiRequest2<>();
        shareImageList = new ArrayList<>();

        adjustCoverSize(screenWidth);
    }

    /**
     * Sizes the cover label to one grid cell: (screen width minus five 15dp gaps) / 4. At 1080px
     * with 15dp = 45px, (1080 - 225) / 4 = 213, width 212, top margin (int)(212 / 0.89) + 1 = 239.
     * Any exception leaves the label's layout unchanged.
     */
    private void adjustCoverSize(int screenWidth) {
        try {
            int cardWidth = (screenWidth - ScreenUtil.dp2px(this, 15.0F) * 5) / 4;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_fengmian.getLayoutParams();
            layoutParams.width = cardWidth - 1;
            layoutParams.topMargin = (int) ((cardWidth - 1) / 0.89) + 1;
            tv_fengmian.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the locally cached UserDataEntity first, then calls loadProfile for
     * the remote profile, which overwrites most of these values.
     */
    private void loadUserInfo() {
        userData = UserManager.getInstance().getUserData();
        if (!StringUtils.isEmpty(userData.getFaceurl())) {
            ImageUtils2.loadImage(context, img_head, userData.getFaceurl() + "");
        }
        tv_name.setText(userData.getUsername());
        // An empty phone number shows the not-verified label and hides the verified one.
        if (StringUtils.isEmpty(userData.getPhone())) {
            tv_no_renzheng.setVisibility(View.VISIBLE);
            tv_renzheng.setVisibility(View.GONE);
        } else {
            tv_no_renzheng.setVisibility(View.GONE);
            tv_renzheng.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(userData.getSign())) {
            tv_signature.setText("暂无签名");
        } else {
            tv_signature.setText(userData.getSign());
        }
        tv_birthday.setText(userData.getBirthday());
        tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));
        // Avatar sync starts off and stays off unless the profile response sets sync_avatar to 1.
        syncAvatar = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        editInfo.setSync_avatar(syncAvatar);
        ll_save.setClickable(true);

        tv_commit.setTextColor(getResources().getColor(R.color.color_fe2641));
        tv_commit1.setTextColor(getResources().getColor(R.color.color_fe2641));
        iv_heart.setBackgroundResource(R.mipmap.icon_littleheart_on);

        loadProfile();
    }

    /**
     * Requests the profile for the current uid. A failure resets the grid to just the add tile; a
     * successful response goes to a(), which fills the views and editInfo.
     */
    private void loadProfile() {

        profileRequest.loadUserById2(UserManager.getInstance().getUid2(), new ApiCallback<MakeFriendsEntity>() {
            @Override
            public void onSuccess(MakeFriendsEntity response) {
                a((MakeFriendsEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // On a request error any loaded photos are discarded and the grid falls back to the
            // add tile alone with the header hidden.
            @Override
            public void onError(Request request, Exception e, int id) {
                photoList.clear();
                PhotoInfoEntity addPhoto = new PhotoInfoEntity();
                addPhoto.setUrl(CONST_ADD);
                photoList.add(addPhoto);
                ll_set_header.setVisibility(View.GONE);
                photoAdapter.notifyDataSetChanged();
            }

            // Does nothing on the profile until ret is 0; any other ret shows the loading view's
            // failure state with a click that retries loadProfile.
            public void a(MakeFriendsEntity makeFriendsEntity) {
                super.onSuccess(makeFriendsEntity);
                loadingView.dismissLoadingView();

                if (makeFriendsEntity.getRet() == 0) {
                    photoList.clear();
                    profileData = makeFriendsEntity.getData();
                    listVisibility = profileData.getList_visible();
                    // The completion percent is shown with the tips row only below 100; at 100 or
                    // more the row is hidden.
                    int percent = profileData.getProfile_percent().getPercent_int();
                    if (percent<100){
                        tv_value_profile_percent.setText(percent+"%");
                        rl_photo_tips.setVisibility(View.VISIBLE);
                    }else {
                        rl_photo_tips.setVisibility(View.GONE);
                    }

                    animatePercent(percent);

                    List<PhotoInfoEntity> photos = profileData.getPhotos();
                    if (photos != null && photos.size() > 0) {
                        tv_fengmian.setVisibility(View.VISIBLE);
                        photoList.addAll(photos);
                        ll_set_header.setVisibility(View.VISIBLE);

                        // Each server photo is marked type 1, which separates it from local
                        // additions of type 0, and gets a 1-based sort equal to its position. The
                        // same object is added to editInfo's photos.
                        for (int i = 0; i < photoList.size(); i++) {
                            PhotoInfoEntity photoEntity = photoList.get(i);
                            if (!StringUtils.checkUrl(photoEntity.getUrl()))
                                photoEntity.setUrl(ImageUtils2.escapeHash(photoEntity.getUrl()));

                            if (StringUtils.checkUrl(photoEntity.getBig_url()))
                                photoEntity.setBig_url(ImageUtils2.escapeHash(photoEntity.getBig_url()));

                            photoEntity.setType(1);
                            photoEntity.setSort(i + 1);
                            editInfo.getPhotos().add(photoEntity);
                        }

                        // The add tile goes back at the end only while fewer than 12 photos exist;
                        // with 12 the grid has no add button.
                        if (photos.size() < 12) {
                            PhotoInfoEntity addPhoto = new PhotoInfoEntity();
                            addPhoto.setUrl(CONST_ADD);
                            photoList.add(addPhoto);
                        }
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        tv_fengmian.setVisibility(View.GONE);
                        PhotoInfoEntity addPhoto = new PhotoInfoEntity();
                        addPhoto.setUrl(CONST_ADD);
                        photoList.add(addPhoto);
                        ll_set_header.setVisibility(View.GONE);
                        photoAdapter.notifyDataSetChanged();
                    }
                    // Only the values 0 and 1 change the checkbox; editInfo copies the server
                    // value either way.
                    if (profileData.getSync_avatar() == 0) {
                        syncAvatar = 0;
                        iv_sync_select.setVisibility(View.GONE);
                        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    } else if (profileData.getSync_avatar() == 1) {
                        syncAvatar = 1;
                        iv_sync_select.setVisibility(View.VISIBLE);
                        tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                    }
                    editInfo.setSync_avatar(profileData.getSync_avatar());

                    MakeFriendsData.UserInfo userInfo = profileData.getList();
                    // Audio review status: 2 shows the not-passed icon, 0 shows the under-review
                    // icon, any other value hides the icon. Without audio, editInfo's audio is
                    // left as it was.
                    if (profileData.getAudio() != null) {
                        editInfo.setAudio(profileData.getAudio());
                        int status = profileData.getAudio().getStatus();
                        if (status == 2) {
                            iv_video_status.setVisibility(View.VISIBLE);
                            iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                        } else if (status == 0) {
                            iv_video_status.setVisibility(View.VISIBLE);
                            iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                        } else {
                            iv_video_status.setVisibility(View.GONE);

                        }
                    }

                    editInfo.setDeclaration(profileData.getDeclaration());
                    tv_description_content.setText(profileData.getDeclaration());
                    // The declaration status icon uses the same mapping as audio: 2 not passed, 0
                    // under review, otherwise hidden.
                    if (profileData.getDeclaration_status() == 2) {
                        iv_dec_status.setVisibility(View.VISIBLE);
                        iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                    } else if (profileData.getDeclaration_status() == 0) {
                        iv_dec_status.setVisibility(View.VISIBLE);
                        iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                    } else {
                        iv_dec_status.setVisibility(View.GONE);
                    }

                    // An empty profile gender falls back to the cached user's gender. The text "男"
                    // maps to 1 and "女" to 2; anything else stores 0 and clears the field, and 0
                    // then blocks saving in saveProfile.
                    if (StringUtils.isEmpty(userInfo.getGender())) {
                        tv_gender.setText(userData.getGender());
                    } else {
                        tv_gender.setText(userInfo.getGender());
                    }
                    if ("男".equals(tv_gender.getText().toString())) {
                        editInfo.setGender(1);
                    } else if ("女".equals(tv_gender.getText().toString())) {
                        editInfo.setGender(2);
                    } else {
                        editInfo.setGender(0);
                        tv_gender.setText("");
                    }
                    // With no birthday the field shows the select placeholder and editInfo's
                    // birthday is left untouched; otherwise the date text is converted to a
                    // timestamp through DateUtil.toTimestamp.
                    if (StringUtils.isEmpty(userInfo.getBirthday())) {
                        tv_birthday.setText("请选择");
                        tv_constellation.setText("");
                    } else {
                        tv_birthday.setText(userInfo.getBirthday());
                        tv_constellation.setText(DateUtil.getConstellation(userInfo.getBirthday()));
                        editInfo.setBirthday(Double.valueOf(DateUtil.toTimestamp(userInfo.getBirthday())));
                    }
                    // Height text is reduced to its number by removing the unit and any trailing
                    // qualifier: "170CM" gives 170, "150CM以下" gives 150, "190CM以上" gives 190. Text
                    // in any other shape makes Integer.valueOf throw.
                    if (StringUtils.isEmpty(userInfo.getHeight())) {
                        tv_stature.setText("请选择");
                    } else {
                        tv_stature.setText(userInfo.getHeight());
                        String stature = userInfo.getHeight();
                        if (!StringUtils.isEmpty(stature)) {
                            if (stature.contains("以下")) {
                                stature = stature.replace("CM以下", "");
                            } else if (stature.contains("以上")) {
                                stature = stature.replace("CM以上", "");
                            } else {
                                stature = stature.replace("CM", "");
                            }
                            editInfo.setHeight(Integer.valueOf(stature));
                        }
                    }
                    // Weight is parsed like height, with "KG" as the unit: "60KG" stores 60.
                    if (StringUtils.isEmpty(userInfo.getWeight())) {
                        tv_weight.setText("请选择");
                    } else {
                        tv_weight.setText(userInfo.getWeight());
                        String weight = userInfo.getWeight();
                        if (!StringUtils.isEmpty(weight)) {
                            if (weight.contains("以下")) {
                                weight = weight.replace("KG以下", "");
                            } else if (weight.contains("以上")) {
                                weight = weight.replace("KG以上", "");
                            } else {
                                weight = weight.replace("KG", "");
                            }
                            editInfo.setWeight(Integer.valueOf(weight));
                        }
                    }
                    // The stored code is the 1-based position of the matching option text, so
                    // matching the third entry stores 3. No match leaves the previous value, and
                    // the loop does not stop early, so the last duplicate wins. The same scheme
                    // repeats for job, income, house, car, marital status and wanted gender.
                    if (StringUtils.isEmpty(userInfo.getEducation())) {
                        tv_education.setText("请选择");
                    } else {
                        tv_education.setText(userInfo.getEducation());

                        String text = userInfo.getEducation();
                        for (int i = 0; i < educationOptions.length; i++) {
                            if (text.equals(educationOptions[i])) {
                                editInfo.setEducation(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getJob())) {
                        tv_profession.setText("请选择");
                    } else {
                        tv_profession.setText(userInfo.getJob());
                        String text = userInfo.getJob();
                        for (int i = 0; i < professionOptions.length; i++) {
                            if (text.equals(professionOptions[i])) {
                                editInfo.setJob(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getIncome())) {
                        tv_income.setText("请选择");
                    } else {
                        tv_income.setText(userInfo.getIncome());
                        String text = userInfo.getIncome();
                        for (int i = 0; i < incomeOptions.length; i++) {
                            if (text.equals(incomeOptions[i])) {
                                editInfo.setIncome(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getHouse())) {
                        tv_addr.setText("请选择");
                    } else {
                        tv_addr.setText(userInfo.getHouse());
                        String text = userInfo.getHouse();
                        for (int i = 0; i < houseOptions.length; i++) {
                            if (text.equals(houseOptions[i])) {
                                editInfo.setHouse(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getCar())) {
                        tv_car.setText("请选择");
                    } else {
                        tv_car.setText(userInfo.getCar());
                        String text = userInfo.getCar();
                        for (int i = 0; i < carOptions.length; i++) {
                            if (text.equals(carOptions[i])) {
                                editInfo.setCar(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getMarital_status())) {
                        tv_feeling.setText("请选择");
                    } else {
                        tv_feeling.setText(userInfo.getMarital_status());
                        String text = userInfo.getMarital_status();
                        for (int i = 0; i < feelingOptions.length; i++) {
                            if (text.equals(feelingOptions[i])) {
                                editInfo.setMarital_status(i + 1);
                            }
                        }
                    }
                    if (StringUtils.isEmpty(userInfo.getWant_gender())) {
                        tv_hope.setText("请选择");
                    } else {
                        tv_hope.setText(userInfo.getWant_gender());
                        String text = userInfo.getWant_gender();
                        for (int i = 0; i < hopeOptions.length; i++) {
                            if (text.equals(hopeOptions[i])) {
                                editInfo.setWant_gender(i + 1);
                            }
                        }
                    }
                    // Tags receive colours in rotation, and at most the first 10 are shown;
                    // tv_label is visible only while fewer than 10 tags exist.
                    if (profileData.getTags() != null && profileData.getTags().size() > 0) {
                        lab_tags.setVisibility(View.VISIBLE);
                        for (int i = 0; i < profileData.getTags().size(); i++) {
                            TagsData tagsData = profileData.getTags().get(i);
                            tagsData.setTextColor(tagTextColors[i % 4]);
                            tagsData.setBackground(tagBackgrounds[i % 4]);
                        }
                        if (profileData.getTags().size() >= 10) {
                            lab_tags.setLabels(profileData.getTags().subList(0, 10), false);
                            tv_label.setVisibility(View.GONE);
                        } else {
                            tv_label.setVisibility(View.VISIBLE);
                            lab_tags.setLabels(profileData.getTags(), false);
                        }
                        // The global tag list is filled from the profile only while it is empty,
                        // so a list that already holds tags is kept.
                        if (MyApplication.mTags.size() == 0) MyApplication.mTags.addAll(profileData.getTags());
                        editInfo.setTags(profileData.getTags());
                    } else {
                        lab_tags.setVisibility(View.GONE);
                    }
                    // The snapshot is taken only after every field above has been written into
                    // editInfo, so the baseline equals the loaded state.
                    snapshotEditInfo();
                    applyFieldVisibility();
                } else {
                    loadingView.showFailed(makeFriendsEntity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadProfile();
                        }
                    });
                }
            }
        });
    }

    /**
     * Each server visibility flag equal to 1 shows its row and any other value hides it; with no
     * flags object the rows keep their layout-defined visibility.
     */
    private void applyFieldVisibility() {
        if (listVisibility != null) {
            if (listVisibility.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }
            if (listVisibility.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }
            if (listVisibility.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }
            if (listVisibility.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }
            if (listVisibility.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }
            if (listVisibility.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }
            if (listVisibility.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }
            if (listVisibility.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animates view_percent's width over one second from 0 to the tips row width scaled by
     * percent; a row 1000px wide at 65 percent ends at 650px. Each frame writes the animated value
     * into the layout params.
     */
    private void animatePercent(int percent) {
        ValueAnimator objectAnim = ValueAnimator.ofFloat(0.0f, rl_photo_tips.getWidth()*(percent*1.0f/100));
        objectAnim.setTarget(view_percent);
        objectAnim.setDuration(1000L).start();
        objectAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                final ViewGroup.LayoutParams params = view_percent.getLayoutParams();
                params.width = (int) value;
                view_percent.setLayoutParams(params);
            }
        });

    }

    // Copies the loaded values so later edits can be compared against them
    private void snapshotEditInfo() {
        // Photos are copied into new entities field by field, so later setSort, setUrl or setKey
        // calls on the shared grid entities do not alter the baseline. Only the fields listed here
        // are copied.
        List<PhotoInfoEntity> originPhoto = new ArrayList<>();
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            PhotoInfoEntity entity = new PhotoInfoEntity();
            PhotoInfoEntity mine = editInfo.getPhotos().get(i);
            entity.setId(mine.getId());
            entity.setMaskStatus(mine.getMaskStatus());
            entity.setType(mine.getType());
            entity.setWidth(mine.getWidth());
            entity.setBig_url(mine.getBig_url());
            entity.setUrl(mine.getUrl());
            entity.setHeight(mine.getHeight());
            entity.setSort(mine.getSort());
            originPhoto.add(entity);
        }
        originalInfo.setPhotos(originPhoto);
        // Only the attach time, url and text of the audio are copied; hasUnsavedChanges and
        // submitProfile compare audio by url alone.
        AudioInfoEntity audioInfoEntity = new AudioInfoEntity();
        audioInfoEntity.setAttach_time(editInfo.getAudio().getAttach_time());
        audioInfoEntity.setUrl(editInfo.getAudio().getUrl());
        audioInfoEntity.setTxt(editInfo.getAudio().getTxt());
        originalInfo.setAudio(audioInfoEntity);
        originalInfo.setJob(editInfo.getJob());
        originalInfo.setBirthday(editInfo.getBirthday());
        originalInfo.setCar(editInfo.getCar());
        originalInfo.setDeclaration(editInfo.getDeclaration());
        originalInfo.setEducation(editInfo.getEducation());
        originalInfo.setHeight(editInfo.getHeight());
        originalInfo.setHouse(editInfo.getHouse());
        originalInfo.setIncome(editInfo.getIncome());
        originalInfo.setMarital_status(editInfo.getMarital_status());
        originalInfo.setSync_avatar(editInfo.getSync_avatar());
        originalInfo.setPrivacy_status(editInfo.getPrivacy_status());
        originalInfo.setWeight(editInfo.getWeight());
        originalInfo.setTags(editInfo.getTags());
        originalInfo.setGender(editInfo.getGender());
        originalInfo.setBasicModify(editInfo.isBasicModify());
    }

    /**
     * Long press starts a drag with a 70 ms vibration. A tap does something only on the add tile,
     * where it opens the gallery or camera chooser unless a video is being compressed.
     */
    private void setupDragListener() {
        rv_content.addOnItemTouchListener(new RecyclerItemTouchListener(rv_content) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                if (!CONST_ADD.equals(photoList.get(photoList.size() - 1))) {
                    touchHelper.startDrag(vh);
                    VibratorUtils.vibrate2(EditPersonInfoActivity.this, 70L);
                }

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The tapped position indexes photoList directly, so the grid and the list must
                // stay in the same order.
                if (CONST_ADD.equals(photoList.get(vh.getLayoutPosition()).getUrl())) {
                    if (MyApplication.getInstance().isComressing()) {
                        Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                    } else {
                        photoChooseDialog.show();
                        // Both chooser buttons get fresh listeners each time the dialog opens, so
                        // the latest handlers replace any earlier ones.
                        photoChooseDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoChooseDialog.dismiss();
                                deleteOriginal = false;
                                openPhotoPicker();
                            }
                        });

                        photoChooseDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                photoChooseDialog.dismiss();
                                if (PermissionUtil.checkVideoPermission(EditPersonInfoActivity.this)) {
                                    // The camera path first checks video permission through
                                    // PermissionUtil and marks the recording for deletion after
                                    // compression; the gallery path above keeps the originals.
                                    deleteOriginal = true;
                                    pickVideo();
                                }

                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Clearing the global selection first means addPickedPhotos later sees only the new recording.
     */
    private void pickVideo() {
        MyApplication.getmSeletedImg().clear();
        launchRecordVideo();
    }

    /**
     * On Android 6.0 and later the screen opens only when every permission in the permissions
     * array is granted; otherwise the missing ones are requested with code 0x7D, which
     * onRequestPermissionsResult handles. Older versions open the recorder directly.
     */
    private void launchRecordVideo() {
        missingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {
                Intent intent1 = new Intent(context, RecordVideoActivity.class);
                intent1.putExtra("from_type", "from_edit_info");
                startActivityForResult(intent1, REQUEST_CODE_OPEN_CAMERA);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 0x7D);
            }
        } else {
            Intent intent2 = new Intent(context, RecordVideoActivity.class);
            intent2.putExtra("from_type", "from_edit_info");
            startActivityForResult(intent2, REQUEST_CODE_OPEN_CAMERA);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * isAllGranted ends true only when every result is granted: [GRANTED, DENIED] gives false and
     * an empty result array also gives false, and both show the failure toast. Other request codes
     * go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x7D) {
            boolean isAllGranted = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
                isAllGranted = true;
            }
            if (isAllGranted) {
                Intent intent = new Intent(context, RecordVideoActivity.class);
                intent.putExtra("from_type", "from_edit_info");
                startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reached only from the add tile, so the list ends with that tile and size minus one counts
     * real photos. With 3 photos (4 entries) PHOTO_NUM is 12 - 3 = 9. The result returns with code
     * 1201; any exception finishes the activity.
     */
    private void openPhotoPicker() {
        try {
            MyApplication.getmSeletedImg().clear();
            int photoNumRemain = photoList.size() - 1;
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("PHOTO_NUM", 12 - photoNumRemain);
            intent.putExtra("SHOW_VIDEO", true);
            intent.putExtra("FROM_FORUM", "from_edit_info");
            intent.putExtra("show_take_photo", false);
            startActivityForResult(intent, 1201);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Actions that leave the screen or start a save are blocked while the global compressing flag
     * is set; the option pickers and birthday picker stay usable.
     */
    @OnClick({R.id.ll_save, R.id.rl_head, R.id.rl_gender, R.id.rl_birthday, R.id.rl_stature, R.id.rl_weight, R.id.rl_education, R.id.rl_profession, R.id.rl_income,
            R.id.rl_addr, R.id.rl_car, R.id.rl_feeling, R.id.rl_hope, R.id.rl_declaration, R.id.rl_finish, R.id.ll_tags, R.id.tv_audio, R.id.fl_sync_avatar, R.id.tv_check_text,
            R.id.tv_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_sync_avatar:
            case R.id.tv_check_text:
                // The checkmark's visibility is the toggle state: hidden turns sync on with the
                // highlight colour, visible turns it off, and editInfo takes the new value.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                } else {
                    syncAvatar = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                }
                editInfo.setSync_avatar(syncAvatar);
                break;
            case R.id.ll_save:
                if (MyApplication.getInstance().isComressing()) {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                } else {
                    saveProfile();
                }
                break;
            case R.id.rl_head:
                if (MyApplication.getInstance().isComressing()) {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(EditPersonInfoActivity.this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                }

                break;
            case R.id.ll_tags:
            case R.id.tv_label:
                if (MyApplication.getInstance().isComressing()) {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(EditPersonInfoActivity.this, CharacterTagsActivity.class));
                }
                break;
            case R.id.tv_audio:
                if (MyApplication.getInstance().isComressing()) {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                } else {
                    openAudioRecord();
                }
                break;
            case R.id.rl_gender:
                // The second argument is the level that onEvent(ProfileInfo) handles for this
                // field: 17 for gender and 1 to 9 for stature through wanted gender.
                showOptionPicker(R.array.gender, 17);
                break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_stature:
                showOptionPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showOptionPicker(R.array.weight, 2);
                break;
            case R.id.rl_education:
                showOptionPicker(R.array.education, 3);
                break;
            case R.id.rl_profession:
                showOptionPicker(R.array.profession, 4);
                break;
            case R.id.rl_income:
                showOptionPicker(R.array.income, 5);
                break;
            case R.id.rl_addr:
                showOptionPicker(R.array.house, 6);
                break;
            case R.id.rl_car:
                showOptionPicker(R.array.car, 7);
                break;
            case R.id.rl_feeling:
                showOptionPicker(R.array.feeling, 8);
                break;
            case R.id.rl_hope:
                showOptionPicker(R.array.hope, 9);
                break;
            case R.id.rl_declaration:
                if (MyApplication.getInstance().isComressing()) {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(EditPersonInfoActivity.this, DeclarationActivity.class);
                    intent.putExtra("DECLARATION", tv_description_content.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.rl_finish:
                confirmDiscardAndExit();
                break;

        }
    }

    /**
     * A new dialog is built on every tap for the given string array and level type.
     */
    private void showOptionPicker(int arrayId, int type) {
        optionDialog = new OptionPickerDialog(this, arrayId);
        optionDialog.showWithType(type);
    }

    /**
     * Nothing happens until the profile has loaded, since the recorder is passed profileData's
     * audio.
     */
    private void openAudioRecord() {
        Intent intent = new Intent(this, RecordAudioActivity.class);
        if (profileData != null) {
            intent.putExtra("audio", profileData.getAudio());
            startActivity(intent);
        }
    }

    /**
     * Only for logged-in users. The row is made unclickable while the dialog is open to stop a
     * second dialog, and the dismiss listener in showDatePickerDialog re-enables it.
     */
    private void showBirthdayPicker() {
        if (UserManager.getInstance().isLoggedIn()) {
            rl_birthday.setClickable(false);
            showDatePicker(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The selection is used only while the picker view is still on screen.
                    if (view.isShown()) {
                        try {
                            // Builds "year/MM/dd" with zero padding; DatePicker months start at 0,
                            // so month index 0 becomes "01", and day 5 becomes "05".
                            String date = year + "/";
                            if (monthOfYear + 1 < 10) {
                                date += "0" + (monthOfYear + 1) + "/";
                            } else {
                                date += (monthOfYear + 1) + "/";
                            }
                            if (dayOfMonth < 10) {
                                date += "0" + dayOfMonth;
                            } else {
                                date += dayOfMonth;
                            }
                            // Age is checked by year difference alone, ignoring month and day: a
                            // difference of 15 is rejected, and 16 through 100 are accepted. A
                            // rejected choice reverts to the cached user birthday with a toast;
                            // when no cached birthday exists the choice is dropped with no
                            // message.
                            int currentYear = DateUtil.getCurrentYear();
                            if (currentYear - year < 16) {
                                if (!StringUtils.isEmpty(userData.getBirthday())) {
                                    tv_birthday.setText(userData.getBirthday());
                                    tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));
                                    String time = userData.getBirthday().replace("-", "/");
                                    editInfo.setBirthday(Double.valueOf(DateUtil.toTimestamp(time)));
                                    Toast.makeText(context, R.string.age_message_16, Toast.LENGTH_LONG).show();
                                }
                            } else if (currentYear - year > 100) {
                                if (!StringUtils.isEmpty(userData.getBirthday())) {
                                    tv_birthday.setText(userData.getBirthday());
                                    tv_constellation.setText(DateUtil.getConstellation(userData.getBirthday()));
                                    String time = userData.getBirthday().replace("-", "/");
                                    editInfo.setBirthday(Double.valueOf(DateUtil.toTimestamp(time)));
                                    Toast.makeText(context, R.string.age_message_100, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                tv_birthday.setText(date);
                                tv_constellation.setText(DateUtil.getConstellation(date));
                                editInfo.setBirthday(Double.valueOf(DateUtil.toTimestamp(date)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the current grid order, add tile included, in CacheManager under "items" each time a
     * drag finishes.
     */
    @Override
    public void onFinishDrag() {
        CacheManager.get(this).put("items", (ArrayList) photoList);
    }

    /**
     * Seeds the picker from the birthday text, cutting any "T" time part and using today in
     * yyyy-MM-dd when empty. Year, month and day are read at fixed positions 0-4, 5-7 and 8-10, so
     * both "/" and "-" separators work. Any parse failure is logged and no dialog is shown.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener) {

        String defaultDate = tv_birthday.getText().toString();
        try {
            defaultDate = trimTimeSuffix(defaultDate);
            if (TextUtils.isEmpty(defaultDate)) {
                defaultDate = formatDate(new Date());
            }
            String y = defaultDate.substring(0, 4);
            // A year of "1970" is replaced by the current year minus 23.
            if (y.equals("1970")) {
                y = DateUtil.getCurrentYear() + "";
                y = (Integer.parseInt(y) - 23) + "";
            }
            String m = defaultDate.substring(5, 7);
            String d = defaultDate.substring(8, 10);
            showDatePickerDialog(listener, Integer.parseInt(y), Integer.parseInt(m) - 1, Integer.parseInt(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The maximum date is the current time, so future days cannot be picked; dismissing by any
     * route re-enables the birthday row.
     */
    private void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        Date date = new Date();
        datePicker.setMaxDate(date.getTime());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                rl_birthday.setClickable(true);
            }
        });
        dialog.show();
    }


    /**
     * Drops everything from the first "T" on; text without a "T" comes back unchanged.
     */
    private static String trimTimeSuffix(String date) {
        try {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                return date.substring(0, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Formats with the default locale's yyyy-MM-dd and returns the empty string if formatting
     * throws.
     */
    private static String formatDate(Date date) {
        try {

            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * All three request codes add media the same way; the chosen paths live in the global
     * selection list, not in the intent. The orientation extra defaults to 0 when missing, and a
     * null intent keeps the previous orientation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1201:
                case 1202:
                case REQUEST_CODE_OPEN_CAMERA:
                    if (data != null) {
                        orientation = data.getIntExtra("orientation", 0);
                    }
                    addPickedPhotos();
                    break;
            }
        }
    }

    /**
     * Shows the avatar sync prompt only while the stored tip flag is 0, and sets it to 1 straight
     * away whatever the user picks. Confirming ticks the sync box; cancelling just closes the
     * dialog.
     */
    private void addPickedPhotos() {
        if (SettingsManager.getInstance().getSyncAvatarTip() == 0) {
            final ConfirmDialog4 dialog = new ConfirmDialog4(context);
            dialog.showInfo("提示", "交友封面照片同步至头像，听说会增加异性缘哦~是否同步？", "同步", "取消");
            dialog.setCanceledOnTouchOutside(false);
            dialog.getSecondButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.getFirstButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatar = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                }
            });
            SettingsManager.getInstance().setSyncAvatarTip(1);
        }

        List<String> paths = MyApplication.getInstance().getmSeletedImg();

        try {
            for (int i = 0; i < paths.size(); i++) {
                PhotoInfoEntity photoEntity = new PhotoInfoEntity();
                String path = "";
                if (!paths.get(i).contains("file:")) {
                    path = "file://" + paths.get(i);
                } else {
                    path = paths.get(i);
                }

                photoEntity.setLoaclUrl(path);
                photoEntity.setType(0);
                // Each new entry is inserted just before the last element, the add tile, and its
                // sort is the list size before insertion. For [p1, add] the new entry gets sort 2
                // and lands at index 1, giving [p1, new, add].
                photoEntity.setSort(photoList.size());
                photoEntity.setWidth(compressWidth);
                photoEntity.setHeight(compressHeight);
                photoList.add(photoList.size() - 1, photoEntity);
            }
            // Message 4 trims the add tile when 12 photos are reached and redraws the grid on the
            // main thread.
            uiHandler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Level selects the field. getNickname carries the display text and getAge the option index or
     * code; levels 1 to 9 and 17 match the types passed to showOptionPicker, and higher levels
     * cover photo, audio, header and upload events.
     */
    public void onEvent(ProfileInfo info) {
        switch (info.getLevel()) {
            case 1:
                tv_stature.setText(info.getNickname());
                // A getAge of 1 stores a height of 149; otherwise the number is parsed from the
                // text, so "165CM" stores 165. Weight below uses 39 and the "KG" unit the same
                // way.
                if (info.getAge() == 1) {
                    editInfo.setHeight(149);
                } else {
                    editInfo.setHeight(Integer.valueOf(info.getNickname().replace("CM", "")));
                }
                break;
            case 2:
                tv_weight.setText(info.getNickname());
                if (info.getAge() == 1) {
                    editInfo.setWeight(39);
                } else {
                    editInfo.setWeight(Integer.valueOf(info.getNickname().replace("KG", "")));
                }
                break;
            case 3:
                tv_education.setText(info.getNickname());
                editInfo.setEducation(info.getAge());
                break;
            case 4:
                tv_profession.setText(info.getNickname());
                editInfo.setJob(info.getAge());
                break;
            case 5:
                tv_income.setText(info.getNickname());
                editInfo.setIncome(info.getAge());
                break;
            case 6:
                tv_addr.setText(info.getNickname());
                editInfo.setHouse(info.getAge());
                break;
            case 7:
                tv_car.setText(info.getNickname());
                editInfo.setCar(info.getAge());
                break;
            case 8:
                tv_feeling.setText(info.getNickname());
                editInfo.setMarital_status(info.getAge());
                break;
            case 9:
                tv_hope.setText(info.getNickname());
                editInfo.setWant_gender(info.getAge());
                break;
            case 10:
                tv_description_content.setText(info.getNickname());
                editInfo.setDeclaration(info.getNickname());
                break;
            // Photo deletion. An id of "0" is not recorded, matching the id 0 that unsaved photos
            // carry here. A local file url in the signature is turned into a path and that file is
            // deleted.
            case 11:
                //照片删除
                if (!"0".equals(info.getNickname())) {
                    deletedPhotoIds.append(info.getNickname()).append(",");
                }
                if (!StringUtils.isEmpty(info.getSignature())) {
                    String file = info.getSignature().replace("file://", "");
                    File toDelete = new File(file);
                    if (toDelete.exists()) {
                        toDelete.delete();
                    }
                }
                // After deletion the list of photos to save is rebuilt from the grid with 1-based
                // sorts from grid position, skipping the add tile; the tips row hides only at
                // exactly 12 photos.
                editInfo.setPhoto_del_ids(deletedPhotoIds.toString());
                if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
                    ll_set_header.setVisibility(View.GONE);
                }
                editInfo.getPhotos().clear();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photoEntity = photoList.get(i);
                    if (!CONST_ADD.equals(photoEntity.getUrl())) {
                        photoEntity.setSort(i + 1);
                        editInfo.getPhotos().add(photoEntity);
                    }
                }
                if (editInfo.getPhotos().size() == 12) {
                    rl_photo_tips.setVisibility(View.GONE);
                } else {
                    rl_photo_tips.setVisibility(View.VISIBLE);
                }
                if (editInfo.getPhotos().size() == 0) {
                    tv_fengmian.setVisibility(View.GONE);
                } else {
                    tv_fengmian.setVisibility(View.VISIBLE);
                }
                break;
            // Upload finished for one file: the grid entry whose local url matches gets the server
            // url and key, with id reset to 0. Width and height are copied only for non-mp4 files,
            // so videos keep their compression size. prepareUpload later counts these keys.
            case 12:
                //图片上传完毕再刷新一次数据
                editInfo.getPhotos().clear();
                PhotoInfoEntity photoInfo = info.getPhotoInfo();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photoEntity = photoList.get(i);
                    //再次遍历对比条目
                    if (!StringUtils.isEmpty(photoEntity.getLoaclUrl())
                            && photoEntity.getLoaclUrl().equals(photoInfo.getLoaclUrl())) {

                        photoEntity.setUrl(photoInfo.getUrl());
                        photoEntity.setKey(photoInfo.getKey());
                        photoEntity.setId(0);
                        if (!photoEntity.getLoaclUrl().endsWith(".mp4")) {
                            photoEntity.setWidth(photoInfo.getWidth());
                            photoEntity.setHeight(photoInfo.getHeight());
                        }
                    }
                }
                // The photos to save become the whole grid minus a trailing add tile.
                if (CONST_ADD.equals(photoList.get(photoList.size() - 1).getUrl())) {
                    editInfo.getPhotos().addAll(photoList.subList(0, photoList.size() - 1));
                } else {
                    editInfo.getPhotos().addAll(photoList);
                }
                break;
            // Rebuilds the photos to save with sorts matching the current grid positions, as level
            // 11 does, without touching deletions.
            case 13:
                editInfo.getPhotos().clear();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photoEntity = photoList.get(i);
                    if (!CONST_ADD.equals(photoEntity.getUrl())) {
                        photoEntity.setSort(i + 1);
                        editInfo.getPhotos().add(photoEntity);
                    }
                }
                break;
            case 14:
                ll_set_header.setVisibility(View.GONE);
                break;
            case 15:
                editInfo.setAudio(info.getAudioInfo());
                break;
            case 17:
                tv_gender.setText(info.getNickname());
                editInfo.setGender(info.getAge());
                break;
            // Header update. The birthday is written into originalInfo, not editInfo, so
            // hasUnsavedChanges, which compares originalInfo with the birthday text, does not
            // count it as an unsaved edit.
            case 18:
                BasicInfoEntity basicInfoEntity = info.getBasicInfo();
                if (!StringUtils.isEmpty(basicInfoEntity.getHeader())) {
                    ImageUtils2.loadImage(context, img_head, basicInfoEntity.getHeader() + "");
                }
                if (StringUtils.isEmpty(basicInfoEntity.getSign())) {
                    tv_signature.setText("暂无签名");
                } else {
                    tv_signature.setText(basicInfoEntity.getSign());
                }
                tv_gender.setText(basicInfoEntity.getSex());
                if (!StringUtils.isEmpty(basicInfoEntity.getBirthday())) {
                    String replace = basicInfoEntity.getBirthday().replace("-", "/");
                    tv_birthday.setText(replace);
                    originalInfo.setBirthday(Double.valueOf(DateUtil.toTimestamp(replace)));
                    tv_constellation.setText(DateUtil.getConstellation(replace));
                }

                break;
            // Photo upload failure: the progress dialog is closed with a toast, but only if it is
            // still showing.
            case 19:
                if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                    uploadProgressDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Pairs with the registration in initAfterCreate so the bus stops delivering events to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Retries loading once a failed, logged-out screen returns after login, and redraws the tags
     * from the global list each time the screen resumes, showing at most 10.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadingView != null && loadingView.isFailed()) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadingView.dismissLoadingView();
                loadUserInfo();
            }
        }
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10) {
                tv_label.setVisibility(View.GONE);
                lab_tags.setLabels(MyApplication.mTags.subList(0, 10), false);
            } else {
                lab_tags.setLabels(MyApplication.mTags, false);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }
    }

    /**
     * Back goes through the same unsaved-changes check as the finish button.
     */
    @Override
    public void onBackPressed() {
        confirmDiscardAndExit();
    }



    /**
     * The share list is rebuilt by submitProfile, so it is emptied whenever the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        shareImageList.clear();
    }

    /**
     * The global compressing flag is cleared first, whatever the user then chooses. The first
     * button ("取消") only closes the dialog; the second ("确定") empties the video cache directory,
     * deletes the stored temp file, clears the global selection and finishes.
     */
    private void confirmDiscardAndExit() {
        MyApplication.getInstance().setComressing(false);
        if (hasUnsavedChanges()) {
            final ConfirmDialog4 dialog = new ConfirmDialog4(this);
            dialog.showInfo("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");
            dialog.getFirstButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.getSecondButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        FileUtils.clearDirectory(IConstants.VIDEO_CACHE_DIR);
                        String paths = SettingsManager.getInstance().getTempFilePath();
                        if (!StringUtils.isEmpty(paths)) {
                            File file = new File(paths);
                            if (file.exists()) {
                                file.delete();
                                SettingsManager.getInstance().setTempFilePath("");
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        finish();
                    }
                    MyApplication.getmSeletedImg().clear();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The photo lists count as changed when the original, edited and grid counts (add tile
     * excluded) differ, or when ids differ at any position, so reordering server photos with
     * distinct ids is detected. The other fields are compared one by one, and any single
     * difference returns true.
     */
    private boolean hasUnsavedChanges() {
        boolean flag = false;
        List<PhotoInfoEntity> list = originalInfo.getPhotos();
        List<PhotoInfoEntity> list1 = editInfo.getPhotos();
        int listSize = CONST_ADD.equals(photoList.get(photoList.size() - 1).getUrl()) ? photoList.size() - 1 : photoList.size();
        if (list.size() != list1.size() || list.size() != listSize) {
            flag = true;
        } else {
            boolean flag1 = false;
            for (int j = 0; j < list.size(); j++) {
                PhotoInfoEntity photoEntity = list.get(j);
                PhotoInfoEntity photoEntity1 = list1.get(j);
                if (photoEntity.getId() != photoEntity1.getId()) {
                    flag1 = true;
                }
            }
            flag = flag1;
        }
        // Null declarations become empty strings on both objects so the equals check below cannot
        // throw.
        if (editInfo.getDeclaration() == null) {
            editInfo.setDeclaration("");
        }
        if (originalInfo.getDeclaration() == null) {
            originalInfo.setDeclaration("");
        }
        if (!editInfo.getDeclaration().equals(originalInfo.getDeclaration())) {
            flag = true;
        }
        // The birthday text is converted back to a timestamp, with an empty conversion treated as
        // 0, and compared with the baseline double.
        if (!StringUtils.isEmpty(tv_birthday.getText().toString())) {
            String s1 = DateUtil.toTimestamp(tv_birthday.getText().toString());
            if (StringUtils.isEmpty(s1)) {
                s1 = "0";
            }
            if (originalInfo.getBirthday() != Double.valueOf(s1).doubleValue()) {
                flag = true;
            }
        }
        // With a baseline audio, a change counts only when editInfo also has audio with a
        // different url; with no baseline, any edited audio counts as a change.
        if (originalInfo.getAudio() != null) {
            String s = originalInfo.getAudio().getUrl();
            if (editInfo.getAudio() != null && !s.equals(editInfo.getAudio().getUrl())) {
                flag = true;
            }
        } else if (editInfo.getAudio() != null) {
            flag = true;
        }
        if (editInfo.getGender() != originalInfo.getGender()) {
            flag = true;
        }
        if (editInfo.getHeight() != originalInfo.getHeight()) {
            flag = true;
        }
        if (editInfo.getWeight() != originalInfo.getWeight()) {
            flag = true;
        }
        if (editInfo.getEducation() != originalInfo.getEducation()) {
            flag = true;
        }
        if (editInfo.getJob() != originalInfo.getJob()) {
            flag = true;
        }
        if (editInfo.getIncome() != originalInfo.getIncome()) {
            flag = true;
        }
        if (editInfo.getHouse() != originalInfo.getHouse()) {
            flag = true;
        }
        if (editInfo.getCar() != originalInfo.getCar()) {
            flag = true;
        }
        if (editInfo.getMarital_status() != originalInfo.getMarital_status()) {
            flag = true;
        }
        if (editInfo.getPrivacy_status() != originalInfo.getPrivacy_status()) {
            flag = true;
        }
        if (editInfo.isBasicModify()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Checks run in order, photo, gender, birthday, height, and the first one missing (0 means
     * unset) shows its toast. With sync on, the first grid entry becomes the avatar: a local gif
     * is refused, a local mp4 goes through its first frame, other local images are compressed, and
     * a remote big url is downloaded first.
     */
    private void saveProfile() {
        if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
            Toast.makeText(this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
        } else if (editInfo.getGender() == 0) {
            Toast.makeText(this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
        } else if (editInfo.getBirthday() == 0) {
            Toast.makeText(this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
        } else if (editInfo.getHeight() == 0) {
            Toast.makeText(this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
        } else {
            uploadProgressDialog.show();
            // Sync off skips the avatar and goes straight to uploadPhotos; with sync on,
            // uploadPhotos runs only after onEvent(UploadProgress) reports a successful avatar
            // upload.
            if (editInfo.getSync_avatar() == 1) {
                PhotoInfoEntity firstInfo = photoList.get(0);
                String videoLocalPath = firstInfo.getLoaclUrl();
                if (StringUtils.isEmpty(firstInfo.getBig_url())
                        && !CONST_ADD.equals(firstInfo.getUrl())) {
                    if (videoLocalPath.endsWith(".gif")) {
                        uploadProgressDialog.dismiss();
                        Toast.makeText(context, "头像不能为动图", Toast.LENGTH_LONG).show();
                    }else if (videoLocalPath.endsWith(".mp4")) {
                        uploadVideoCover(videoLocalPath);
                    } else {
                        if (videoLocalPath.contains("file://")) {
                            videoLocalPath = videoLocalPath.replace("file://", "");
                        }
                        // Compresses into the image cache directory at quality parsed from "0.9".
                        // UpLoadService then reads the path from MyApplication, with type 7 and
                        // from_type "type_edit", which is the key onEvent(UploadProgress) responds
                        // to.
                        String videoCoverPath = ImageCompressor.compressImage(videoLocalPath, IConstants.IMAGE_CACHE_DIR, ImageCompressor.parseQuality("0.9"));
                        MyApplication.setSync_avatar_path(videoCoverPath);
                        Intent intent = new Intent(context, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    }
                } else if (firstInfo.getBig_url().contains("http")) {
                    if (firstInfo.getBig_url().contains(".gif")) {
                        uploadProgressDialog.dismiss();
                        Toast.makeText(context, "头像不能为动图", Toast.LENGTH_LONG).show();

                    } else {
                        // A remote cover is downloaded into the download cache and then handed to
                        // the same upload; a download error only closes the progress dialog.
                        CaptchaLoader.getInstance().download(firstInfo.getBig_url(), IConstants.DOWNLOAD_CACHE_DIR, new ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e, int id) {
                                if (uploadProgressDialog != null) {
                                    uploadProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess(String response) {
                                String path = (String) response;
                                MyApplication.setSync_avatar_path(path);
                                Intent intent = new Intent(context, UpLoadService.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("from_type", "type_edit");
                                startService(intent);
                            }
                        });
                    }
                }
            } else {
                uploadPhotos();
            }
        }
    }

    // Uses the first frame of the video as the avatar image
    private void uploadVideoCover(String videoLocalPath) {
        try {
            String videoPath = null;
            if (videoLocalPath.contains("file://")) {
                videoPath = videoLocalPath.replace("file://", "");
            }
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            File file = new File(videoPath);
            if (file.exists()) {
                media.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = media.getFrameAtTime();
                if (null != bitmap) {
                    String fileName = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + "_crop.jpg";
                    try {
                        FileOutputStream out = null;
                        out = new FileOutputStream(fileName);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File file1 = new File(fileName);
                    if (file1.exists()) {
                        DebugLog.logInfoMessage("第一帧图片文件存在");
                        MyApplication.setSync_avatar_path(fileName);
                        localCropPath = fileName;
                        Intent intent = new Intent(context, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    } else {
                        DebugLog.logInfoMessage("第一帧图片文件不存在");
                    }
                }
            } else {
                DebugLog.logInfoMessage("视频文件不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A photo needs uploading when its id is 0 and it has no key; their local urls become the
     * global selection for UpLoadService type 5, and prepareUpload then waits for keys. With
     * nothing new the profile is submitted at once.
     */
    private void uploadPhotos() {
        MyApplication.getmSeletedImg().clear();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoEntity photoEntity = photoList.get(i);
            if (photoEntity.getId() == 0 && StringUtils.isEmpty(photoEntity.getKey())) {
                if (!CONST_ADD.equals(photoEntity.getUrl())) {
                    MyApplication.getmSeletedImg().add(photoEntity.getLoaclUrl());
                }
            }
        }
        if (MyApplication.getmSeletedImg().size() > 0) {
            Intent uploadIndent = new Intent(context, UpLoadService.class);
            uploadIndent.putExtra("type", 5);
            startService(uploadIndent);
            prepareUpload();
        } else {
            submitProfile();
        }
    }

    // Submits once every photo has an upload key, otherwise checks again via the handler
    private void prepareUpload() {
        // Ready means editInfo lists as many photos as the grid holds, add tile excluded, and
        // every one has a key. With 3 grid photos and one missing key, message 1 is posted and the
        // check reruns until level 12 events fill the keys.
        int listSize = 0;
        boolean flag1 = true;
        if (photoList.size() > 0) {
            listSize = CONST_ADD.equals(photoList.get(photoList.size() - 1).getUrl()) ? photoList.size() - 1 : photoList.size();
        }
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            if (StringUtils.isEmpty(editInfo.getPhotos().get(i).getKey())) {
                flag1 = false;
                break;
            }
        }
        if (listSize == editInfo.getPhotos().size() && flag1) {
            submitProfile();
        } else {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Declarations are normalised to empty strings before comparing. isAudioModify is false when
     * both audio objects are null or when both exist with the same url; it is true otherwise,
     * including when audio appears, disappears or changes url.
     */
    private void submitProfile() {
        if (StringUtils.isEmpty(originalInfo.getDeclaration())) {
            originalInfo.setDeclaration("");
        }
        if (StringUtils.isEmpty(editInfo.getDeclaration())) {
            editInfo.setDeclaration("");
        }
        boolean isDecModify = !originalInfo.getDeclaration().equals(editInfo.getDeclaration());
        boolean isAudioModify = true;
        if (originalInfo.getAudio() == null) {
            if (editInfo.getAudio() == null) {
                isAudioModify = false;
            }
        } else {
            if (editInfo.getAudio() != null) {
                String s = originalInfo.getAudio().getUrl();
                if (s.equals(editInfo.getAudio().getUrl())) {
                    isAudioModify = false;
                }
            }
        }

        saveInfoRequest.updateInfo(isDecModify, isAudioModify, editInfo, new ApiCallback<PhotoBackEntity>() {
            @Override
            public void onSuccess(PhotoBackEntity response) {
                a((PhotoBackEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.dismiss();
                }
            }

            // On ret 0 the cached user's gender and birthday are updated in memory and in the
            // ActiveAndroid table by uid, and the chat, search and profile models are posted on
            // the bus. The progress dialog closes whatever ret was returned.
            public void a(final PhotoBackEntity photoBackEntity) {
                super.onSuccess(photoBackEntity);
                if (photoBackEntity.getRet() == 0) {
                    UserManager.getInstance().getUserData().setGender(Integer.valueOf(editInfo.getGender()));
                    new Update(UserDataEntity.class).set("gender = ? ", Integer.valueOf(editInfo.getGender()))
                            .where("uid = ? ", Integer.valueOf(userData.getUid())).execute();
                    MyApplication.getBus().post(new ChatModel());
                    UserManager.getInstance().getUserData().setBirthday(tv_birthday.getText().toString());
                    new Update(UserDataEntity.class).set("birthday = ? ", tv_birthday
                            .getText().toString())
                            .where("uid = ? ", Integer.valueOf(userData.getUid()))
                            .execute();
                    MyApplication.getBus().post(new SearchModel());
                    MyApplication.getBus().post(new ProfileModel());
                    // A saved photo with id 0 means something new was added this time, and only
                    // then is the share dialog offered.
                    boolean flag = false;
                    for (int i = 0; i < editInfo.getPhotos().size(); i++) {
                        if (editInfo.getPhotos().get(i).getId() == 0) {
                            flag = true;
                            break;
                        }
                    }
                    shareImageList.clear();
                    for (int i = photoList.size() - 1; i >= 0; i--) {
                        PhotoInfoEntity photoEntity = photoList.get(i);
                        if (!StringUtils.isEmpty(photoEntity.getLoaclUrl()) && photoEntity.getLoaclUrl().endsWith(".mp4")) {
                            if (photoEntity.getLoaclUrl().startsWith("file://")) {
                                shareVideoPath = photoEntity.getLoaclUrl().replace("file://", "");
                            } else {
                                shareVideoPath = photoEntity.getLoaclUrl();
                            }
                            break;
                        }

                    }
                    for (int i = photoBackEntity.getData().getAll_photos().size() - 1; i >= 0; i--) {
                        PhotoBackData backData = photoBackEntity.getData().getAll_photos().get(i);
                        if (!StringUtils.isEmpty(backData.getVideo_url())) {
                            videoPhotoData = backData;
                            break;
                        }
                    }
                    // Up to 9 returned big urls are shared, each tagged with its size. A url
                    // already holding "?" gets "/width/W/height/H", any other gets
                    // "?width/W/height/H": a url u at 640 by 480 becomes u?width/640/height/480.
                    for (PhotoBackData photoBackData : photoBackEntity.getData().getAll_photos()) {

                        if (shareImageList.size() < 9) {

                            if (photoBackData.getBig_url().contains("?")) {
                                shareImageList.add(photoBackData.getBig_url() + "/width/" + photoBackData.getWidth() + "/height/" + photoBackData.getHeight());
                            } else {
                                shareImageList.add(photoBackData.getBig_url() + "?width/" + photoBackData.getWidth() + "/height/" + photoBackData.getHeight());
                            }
                            DebugLog.logDebugMessage("shareList url:" + photoBackData.getBig_url() + "width/" + photoBackData.getWidth() + "/height/" + photoBackData.getHeight());
                        }
                    }
                    if (needRefresh) {
                        MyApplication.getBus().post(new Filler());
                        needRefresh = false;
                    }
                    DebugLog.logDebugMessage("edit flag:" + flag);
                    if (flag) {
                        final ConfirmDialog4 dialog = new ConfirmDialog4(context);
                        dialog.showInfo("提示", "资料更新成功，是否分享动态到" + getResources().getString(R.string.pai_name) + "？", "分享", "取消");
                        dialog.setCanceledOnTouchOutside(false);
                        // The second button ("取消") empties the video cache and leaves by fromType;
                        // the first ("分享") opens the publish screen with either the video and its
                        // server cover, key and size, or the image list, and then finishes.
                        dialog.getSecondButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                FileUtils.clearDirectory(IConstants.VIDEO_CACHE_DIR);
                                if (fromType == 1) {
                                    Intent intent = new Intent(context, PaiFriendActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (fromType == 2) {
                                    finish();
                                } else if (fromType == 3) {
                                    finish();
                                }

                            }
                        });
                        dialog.getFirstButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!StringUtils.isEmpty(shareVideoPath)) { //分享视频动态
                                    Intent publish = new Intent(context, PaiPublishActivity.class);
                                    publish.putExtra("path", shareVideoPath);
                                    publish.putExtra("share_text", photoBackEntity.getData().getShare_txt());
                                    publish.putExtra("path_cover", videoPhotoData.getUrl());
                                    publish.putExtra("share_video_key", videoPhotoData.getKey());
                                    publish.putExtra("width", videoPhotoData.getWidth());
                                    publish.putExtra("height", videoPhotoData.getHeight());
                                    publish.putExtra("share_from", true);
                                    publish.putExtra("need_start_photo_select_activity", false);
                                    startActivity(publish);
                                } else {//分享图片动态
                                    Intent publish = new Intent(context, PaiPublishActivity.class);
                                    publish.putCharSequenceArrayListExtra("share_img_list", shareImageList);
                                    publish.putExtra("share_text", photoBackEntity.getData().getShare_txt());
                                    publish.putExtra("share_from", true);
                                    startActivity(publish);
                                }
                                finish();
                            }
                        });
                    } else {
                        if (fromType == 1) {
                            Intent intent = new Intent(context, PaiFriendActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (fromType == 3) {
                            finish();
                        } else if (fromType == 2) {
                            finish();
                        }
                    }
                    // Settings are reloaded and editInfo's photo list is emptied once the success
                    // branch has set up the share dialog or exit.
                    ConfigManager.getInstance().loadSettingData();
                    editInfo.getPhotos().clear();
                }
                uploadProgressDialog.dismiss();
            }
        });
    }

    /**
     * Reacts only to uploads tagged "type_edit", which saveProfile starts for the avatar. A failed
     * upload shows a toast; a successful one sends its path to uploadAvatar.
     */
    public void onEvent(UploadProgress bean) {
        String key = bean.getFromType();
        if ("type_edit".equals(key)) {
            if (bean.isSuccess()) {
                avatarUploadRequest.uploadAvatar(1, bean.getPath(), new ApiCallback<ResultUploadAvatarEntity>() {
                    @Override
                    public void onSuccess(ResultUploadAvatarEntity response) {
                        a((ResultUploadAvatarEntity) response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e, int id) {
                        if (uploadProgressDialog != null) {
                            uploadProgressDialog.dismiss();
                        }
                        Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    // On ret 0 with data, the new icon uri is evicted from Fresco's memory and
                    // disk caches so img_head loads the new image rather than a cached one. The
                    // url is then saved by user id, the frame file deleted, Signal posted, and
                    // uploadPhotos continues the save. Missing data shows the server text; a
                    // non-zero ret closes the dialog.
                    public void a(ResultUploadAvatarEntity resultUploadAvatarEntity) {
                        super.onSuccess(resultUploadAvatarEntity);
                        if (resultUploadAvatarEntity.getRet() == 0) {
                            if (resultUploadAvatarEntity.getData() != null) {
                                ConfigManager.getInstance().loadSettingData();
                                Uri uri = Uri.parse(resultUploadAvatarEntity
                                        .getData().getIcon());
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(uri);
                                imagePipeline.evictFromDiskCache(uri);
                                imagePipeline.evictFromCache(uri);
                                ImageUtils2.loadUri(img_head, uri);
                                img_head.setImageURI(uri);
                                new Update(UserDataEntity.class)
                                        .set(" faceurl = ? ", resultUploadAvatarEntity.getData().getIcon())
                                        .where(" id = ? ", UserManager.getInstance().getId2()).execute();
                                UserManager.getInstance().getUserData().setFaceurl(resultUploadAvatarEntity.getData().getIcon());
                                DebugLog.logWarning("UploadUserAvatarEvent", "faceUrl===>" + resultUploadAvatarEntity.getData().getIcon());
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                if (!StringUtils.isEmpty(localCropPath)) {
                                    File file = new File(localCropPath);
                                    if (file.exists()) {
                                        file.delete();
                                        DebugLog.logInfoMessage("删除本地视频封面成功");

                                    }
                                }

                                MyApplication.getBus().post(new Signal());
                                uploadPhotos();
                            } else {
                                Toast.makeText(EditPersonInfoActivity.this, resultUploadAvatarEntity.getText(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                                uploadProgressDialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sets the compression size from the picked media's own dimensions before adding the picked
     * paths to the grid.
     */
    public void onEvent(MediaInfo mediaInfo) {
        setCompressSizeFromRatio(mediaInfo.getWidth(), mediaInfo.getHeight());
        addPickedPhotos();
    }

    /**
     * Height is fixed at 900 and width follows the aspect ratio: 1920 by 1080 gives 1600 and
     * switches orientation to 2; 720 by 1280 gives 506. Orientation is never set back to 1 here.
     */
    private void setCompressSizeFromRatio(int width, int height) {
        compressHeight = 900;
        compressWidth = (int) (compressHeight * (width * 1.0f / height));
        if (compressWidth > compressHeight) {
            orientation = 2;
        }
    }


    /**
     * The size must be computed first because the thread reads compressWidth and compressHeight;
     * the 200 ms delay on the handler lets the snackbar appear before work starts.
     */
    private void startVideoCompress() {
        computeCompressSize();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runCompressThread();
            }
        }, 200L);
    }


    /**
     * Uses the real display size, including system bars, from Android 4.2 on. A 1080 by 1920
     * screen gives a rate of 0.5625, so orientation 1 yields 900 high by 506 wide, and other
     * orientations yield 900 wide by 506 high.
     */
    private void computeCompressSize() {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float screenRate = screenWidth * 1.0F / screenHeight;
        if (orientation == 1) {
            compressHeight = 900;
            compressWidth = (int) (compressHeight * screenRate);
        } else {
            compressWidth = 900;
            compressHeight = (int) (compressWidth * screenRate);
        }
    }


    /**
     * Compression runs off the main thread; its only path back to the UI is message 3 on
     * uiHandler.
     */
    private void runCompressThread() {
        new Thread() {
            @Override
            public void run() {
                compress();
            }

            private void compress() {
                try {
                    File file = null;
                    String videoPath = "";
                    if (EditPersonInfoActivity.this.videoPath.startsWith("file://")) {
                        videoPath = EditPersonInfoActivity.this.videoPath.replace("file://", "");
                    }
                    file = new File(videoPath);
                    if (!file.exists()) {
                        DebugLog.logDebugMessage("没有找到原视频文件");
                        return;
                    }
                    String originalFileName = file.getName();
                    // The timestamp suffix replaces ".mp4", so "clip.mp4" becomes
                    // "clip123comp.mp4" in the video cache directory; handler message 3 rebuilds
                    // this same name to find the grid entry.
                    compressSuffix = System.currentTimeMillis() + "comp.mp4";
                    final String compressFileName = originalFileName.replace(".mp4", compressSuffix);
                    String filePath = IConstants.VIDEO_CACHE_DIR + compressFileName;
                    File fileDir = new File(IConstants.VIDEO_CACHE_DIR);
                    if (!fileDir.exists()) {
                        try {
                            fileDir.mkdirs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ScreenUtil.prepareDirectory(IConstants.VIDEO_CACHE_DIR);
                    final File compressFile = new File(filePath);
                    // The wrapper is built with the context and the app's data directory and given
                    // the source path, target path, target size and the callback below.
                    File ffmpeg = new File(getApplicationInfo().dataDir);
                    org.ffmpeg.android.a ffmpegWrapper = new org.ffmpeg.android.a(context, ffmpeg);
                    final File finalFile = file;
                    ffmpegWrapper.a(file.getCanonicalPath(), compressFile.getCanonicalPath(), compressWidth, compressHeight, new org.ffmpeg.android.b.a() {
                        @Override
                        public void a(String shellout) {
                            DebugLog.logWarning("shellout", "shellout:" + shellout);
                        }

                        @Override
                        public void a(int dummy) {
                            if (deleteOriginal) {
                                finalFile.delete();
                                String fileName = finalFile.getParentFile().getName();
                                if (finalFile.getName().contains(fileName)) {
                                    FileUtils.deleteFile(finalFile.getParentFile().getPath());
                                }
                            }
                            Message message = new Message();
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putString("COMPRESS_VIDEO_PATH", "file://" + compressFile.getPath());
                            bundle.putString("COMPRESS_VIDEO_NAME", compressFileName);
                            message.setData(bundle);
                            uiHandler.sendMessage(message);
                            DebugLog.logInfoMessage("压缩成功的地址:" + compressFile.getPath());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }
}
