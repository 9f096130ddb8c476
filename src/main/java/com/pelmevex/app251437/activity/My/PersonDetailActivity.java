/*
 * Shows and edits the signed-in user's profile: avatar, phone, gender, birthday, signature,
 * nickname, username and shipping address. Screen setup waits for ConfigManager's settings
 * callback before filling views from UserManager's cached user data. Field edits go through
 * updateProfileField, which, when the server accepts them, writes the new value to the in-memory
 * user, the local UserDataEntity table and the label. An avatar change runs in steps: pick or
 * capture, an EXIF rotation fix, cropping, UpLoadService, an UploadProgress bus event, then
 * uploadAvatar. On back press the edited fields are posted as a ProfileInfo bus event.
 */
package com.pelmevex.app251437.activity.My;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.wallet.MyShippingAddressActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.FeedbackModel;
import com.pelmevex.app251437.model.UsernameChangedEvent;
import com.pelmevex.app251437.profile.ProfileInfo;
import com.pelmevex.app251437.model.ChatModel;
import com.pelmevex.app251437.model.GoodsModel;
import com.pelmevex.app251437.model.SearchModel;
import com.pelmevex.app251437.model.UploadModel;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.my.BasicInfoEntity;
import com.pelmevex.app251437.entity.my.ProfileEntity;
import com.pelmevex.app251437.entity.my.ResultUploadAvatarEntity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.ConfirmDialog;
import com.pelmevex.app251437.wedgit.dialog.RemarkDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoOperateDialog;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.model.publish.UploadProgress;
import com.pelmevex.app251437.model.publish.NameHolder;
import com.pelmevex.app251437.model.publish.Signal;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers itself as ConfigManager's settings listener so that views are filled only once remote
 * settings (edit state, rename switch) have arrived.
 */
public class PersonDetailActivity extends BaseActivity implements ConfigManager.BaseSettingListener {

    /**
     * Avatar view; its image is reloaded after Fresco caches are evicted, because the avatar URL
     * can stay the same after an upload.
     */
    @BindView(R.id.img_head)
    SimpleDraweeView img_head;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.tv_percent)
    TextView tv_percent;

    @BindView(R.id.phone_view)
    RelativeLayout phone_view;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.birthday_view)
    RelativeLayout birthday_view;

    @BindView(R.id.signature_view)
    RelativeLayout signature_view;
    /**
     * Both rename controls are shown or hidden together according to ConfigManager's rename
     * switch.
     */
    @BindView(R.id.imvUserNameForward)
    ImageView imvUserNameForward;
    @BindView(R.id.tvRename)
    TextView tvRename;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;

    /**
     * Crop output file and its Uri, set only by startPhotoZoom and handed to the crop intent as
     * EXTRA_OUTPUT.
     */
    private File tempImageFile;
    private Uri tempImageUri;

    /**
     * Spinner shown from the moment a crop result starts the upload service until upload success
     * or failure dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Collects header, sign, phone, sex and birthday as they change; it is sent inside a
     * ProfileInfo event when the user leaves the screen.
     */
    private BasicInfoEntity basicInfo;

    /**
     * True only when the screen was opened by an ACTION_VIEW intent as the root of its task; back
     * then goes to the main screen instead of just finishing.
     */
    private boolean taskRoot = false;
    /**
     * One dialog instance is reused, and its gallery and camera listeners are set again each time
     * the avatar row is tapped.
     */
    private PhotoOperateDialog avatarDialog;
    /**
     * profileApi serves both loadProfile and updateProfileField, while avatarApi sends the
     * uploaded avatar URL to the server.
     */
    ApiRequest2<ProfileEntity> profileApi;
    ApiRequest2<ResultUploadAvatarEntity> avatarApi;
    /**
     * Snapshot of UserManager's user data; it is refreshed by clearCurrentActivity and by the
     * ChatModel and SearchModel events, and updateProfileField mutates it.
     */
    UserDataEntity userData;

    /**
     * Builds views and dialogs and registers on the bus before anything else, then sends a
     * logged-out user to login and finishes early.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_detail);
        setSlidrCanBack();
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        basicInfo = new BasicInfoEntity();
        profileApi = new ApiRequest2<>();
        avatarApi = new ApiRequest2<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传头像...");
        avatarDialog = new PhotoOperateDialog(context);
        // An intent extra "detail" of 2 hides the edit button at first; once settings arrive,
        // onBaseSettingSucceed sets its visibility again from the profile edit state.
        int detailType = 0;
        if (getIntent() != null) {
            detailType = getIntent().getIntExtra("detail", 0);
            // Only deep-link launches set taskRoot; in any other launch it keeps its false
            // default.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    taskRoot = true;
                } else {
                    taskRoot = false;
                }
            }
        }

        if (detailType == 2) {
            btn_next.setVisibility(View.GONE);
        } else {
            btn_next.setVisibility(btn_next.VISIBLE);
        }

        // The login check runs only when a loading view exists, and the early return keeps the
        // settings listener from being set for a screen that is finishing.
        if (loadingView != null) {
            loadingView.showLoading(false);
            if (!UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                return;
            }
        }
        // The screen stays in its loading state until onBaseSettingSucceed is called.
        ConfigManager.getInstance().setListener(this);

    }

    /**
     * Settings callback: on success it configures visibility and fills the fields; on failure it
     * shows a retry view whose tap reloads settings and so calls back here again.
     */
    @Override
    public void onBaseSettingSucceed(boolean successed) {
        if (successed) {
            // Drops the listener right after success so later loadSettingData calls (after each
            // profile edit) don't re-run this setup; onResume can set it again.
            ConfigManager.getInstance().setListener((ConfigManager.BaseSettingListener) null);
            if (loadingView != null) {
                loadingView.dismissLoadingView();
            }
            // Edit state 0 shows the edit button; any other value hides it.
            if (ConfigManager.getInstance().getProfileEditState() == 0) {
                btn_next.setVisibility(View.VISIBLE);
            } else {
                btn_next.setVisibility(View.GONE);
            }
            if (ConfigManager.getInstance().getIsOpenRename() == 1) {
                imvUserNameForward.setVisibility(View.VISIBLE);
                tvRename.setVisibility(View.VISIBLE);
            } else {
                imvUserNameForward.setVisibility(View.GONE);
                tvRename.setVisibility(View.GONE);
            }
            // The fields are filled only after settings have loaded, so that the visibility set
            // above is already in place.
            clearCurrentActivity();
        } else {
            // With no loading view, a failed settings load shows nothing and offers no retry.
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
     * Fills every profile label from UserManager's current user data; it runs after settings load
     * and on a FeedbackModel event.
     */
    private void clearCurrentActivity() {
        try {
            userData = UserManager.getInstance().getUserData();
            if (userData != null) {
                ImageUtils2.loadImage(context, img_head, userData.getFaceurl());
                tv_phone.setText(userData.getPhone());
            }

            // An empty or null phone shows a bind prompt in orange; otherwise the number is shown
            // masked by ScreenUtil.maskPhone in black.
            if ("".equals(userData.getPhone()) || userData.getPhone() == null) {
                tv_phone.setText("安全等级低马上绑定手机");
                tv_phone.setTextColor(ContextCompat.getColor(context, R.color.orange_ff7a40));
            } else {
                tv_phone.setText(ScreenUtil.maskPhone(userData.getPhone()));
                tv_phone.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            // An empty signature shows the placeholder string resource, while basicInfo keeps an
            // empty sign, so the placeholder is never saved as the user's text.
            String descriptionForHolder = userData.getSign();
            if (StringUtils.isEmpty(descriptionForHolder)) {
                descriptionForHolder = getString(R.string.user_sign_empty);
                basicInfo.setSign("");
            } else {
                basicInfo.setSign(descriptionForHolder);
            }
            tv_signature.setText(descriptionForHolder);
            // Appending "" turns a null username, level or birthday into the text "null" rather
            // than throwing.
            tv_username.setText(userData.getUsername() + "");
            tv_level.setText(userData.getLevel() + "");
            tv_birthday.setText(userData.getBirthday() + "");
            // The rename card label keeps its layout text unless the user data has a non-empty
            // value.
            if (!StringUtils.isEmpty(userData.getRename_card())) {
                tvRename.setText(userData.getRename_card() + "");
            }
            if (userData.getNickname() == null) {
                tv_nickname.setText("");
            } else {
                tv_nickname.setText(userData.getNickname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try block, so the gender label is refreshed even when filling the other
        // fields throws.
        loadGlobalAd();
    }

    /**
     * Sets the gender label from userData's gender code: 1, 2, or any other value, each with its
     * own branch.
     */
    private void loadGlobalAd() {
        try {
            if (userData.getGender() == 1) {
                tv_gender.setText("");
            } else if (userData.getGender() == 2) {
                tv_gender.setText("");
            } else {
                tv_gender.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single click dispatcher for all profile rows; each case is chosen by view id.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                startActivity(new Intent(context, MyShippingAddressActivity.class));
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
            // The gender dialog's two buttons map to gender codes: confirm sends "1" and cancel
            // sends "2", each through field type 2.
            case R.id.gender_view:
                final ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogTheme);
                dialog.setButtonTexts("", "");
                dialog.show();
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateProfileField(2, "1");
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateProfileField(2, "2");
                        dialog.dismiss();
                    }
                });
                break;
            // ScreenUtil.isFastClick filters quick double taps so that only one editor screen
            // opens; the editor is opened with type 1.
            case R.id.btn_next:
                if (!ScreenUtil.isFastClick()) {
                    Intent intent = new Intent(context, EditPersonInfoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            // The row is made unclickable so a second tap can't open a second screen; onResume
            // makes it clickable again. A user with no phone goes to binding, one who has a phone
            // goes to verification first.
            case R.id.phone_view:
                if (UserManager.getInstance().isLoggedIn()) {
                    phone_view.setClickable(false);
                    if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
                        startActivity(new Intent(context, BindPhoneActivity.class));
                    } else {
                        startActivity(new Intent(context, VerifyBindPhoneActivity.class));
                    }
                }
                break;
            // Unclickable until the date picker is dismissed (see showDatePicker) or the screen
            // resumes.
            case R.id.birthday_view:
                if (UserManager.getInstance().isLoggedIn()) {
                    birthday_view.setClickable(false);
                    showBirthdayPicker(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                final int monthOfYear, final int dayOfMonth) {
                            // isShown guards against onDateSet firing for a picker that is no
                            // longer on screen.
                            if (view.isShown()) {
                                try {
                                    // Builds "yyyy/MM/dd" with zero-padding; the picker's month is
                                    // 0-based, so monthOfYear 0 gives "01", and a day of 9 gives
                                    // "09". showBirthdayPicker reads back the same positions.
                                    String tempStr = year + "/";
                                    if ((monthOfYear + 1) < 10) {
                                        tempStr = tempStr + "0" + (monthOfYear + 1) + "/";
                                    } else {
                                        tempStr = tempStr + (monthOfYear + 1) + "/";
                                    }
                                    if (dayOfMonth < 10) {
                                        tempStr = tempStr + "0" + dayOfMonth;
                                    } else {
                                        tempStr = tempStr + dayOfMonth;
                                    }
                                    updateProfileField(4, tempStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                break;
            // Passes the current sign to the editor; the signature row is unclickable until
            // onResume.
            case R.id.signature_view:
                if (UserManager.getInstance().isLoggedIn()) {
                    signature_view.setClickable(false);
                    Intent signature_intent = new Intent(context, SignatureActivity.class);
                    signature_intent.putExtra("signature", userData.getSign());
                    context.startActivity(signature_intent);
                }
                break;
            // Logged-in users get the gallery or camera choice; logged-out users are sent to
            // login. The camera opens now only if the permission is already held, and otherwise
            // through onRequestPermissionsResult.
            case R.id.avatar_view:
                if (UserManager.getInstance().isLoggedIn()) {
                    avatarDialog.show();
                    avatarDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            avatarDialog.dismiss();
                            openGallery();
                        }
                    });
                    avatarDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            avatarDialog.dismiss();
                            if (PermissionUtil.checkCameraPermission(PersonDetailActivity.this)) {
                                openCamera();
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // A blank or all-space nickname only shows a toast and leaves the dialog open; a valid
            // one closes it and is sent as field type 5.
            case R.id.nickname_view:
                final RemarkDialog remarkDialog = new RemarkDialog(context);
                remarkDialog.show();
                remarkDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String nickName = remarkDialog.getRemarkEdit().getText().toString().trim();
                        if (StringUtils.isEmpty(nickName)) {
                            Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            remarkDialog.dismiss();
                            updateProfileField(5, nickName);
                        }
                    }
                });
                break;
            // Only when the rename switch is 1 does a tap open the rename-card web page from
            // settings; otherwise the tap does nothing.
            case R.id.rl_username:
                //修改用户名
                boolean rename = ConfigManager.getInstance().getIsOpenRename() == 1;
                if (rename) {
                    IntentHelper.openWebUrl(this, ConfigManager.getInstance()
                            .getRenameCardUrl(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the gender and birthday labels into basicInfo and posts it in a ProfileInfo event so
     * that other screens can pick up the edits; it is called from onBackPressed.
     */
    private void saveBasicInfo() {
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setLevel(18);
        basicInfo.setSex(tv_gender.getText().toString());
        basicInfo.setBirthday(tv_birthday.getText().toString());
        profileInfo.setBasicInfo(basicInfo);
        MyApplication.getBus().post(profileInfo);
    }

    /**
     * Handles request code 125; a first grant result of 0 (PERMISSION_GRANTED) opens the camera,
     * and anything else, including an empty result array, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125) {
            if ((grantResults.length > 0) && (grantResults[0] == 0)) {
                openCamera();
            } else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Routes results of the avatar steps: 2020 gallery pick, 2040 camera capture, 2030 crop done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, such as a cancelled pick or crop, ends the avatar process
        // here with no toast.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // The picked gallery Uri is resolved to a path, rotated if needed, then sent to
            // cropping.
            case 2020:
                Uri uri = data.getData();
                handlePickedImage(uri);
                break;
            // The cropped image starts UpLoadService with type 4 and from_type "type_detail"; the
            // service's UploadProgress event is matched on that same tag in
            // onEvent(UploadProgress).
            case 2030:
                if (resultCode == RESULT_OK) {
                    progressDialog.show();
                    try {
                        Intent intent2 = new Intent(context, UpLoadService.class);
                        intent2.putExtra("type", 4);
                        intent2.putExtra("from_type", "type_detail");
                        startService(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Some camera apps return no data Uri when EXTRA_OUTPUT was given, so the path saved
            // by openCamera under "temppath" is used instead.
            case 2040:
                Uri photoUri = null;
                if (data != null && data.getData() != null) {
                    DebugLog.logDebug("onActivityResult", "2040==>不为null");
                    photoUri = data.getData();
                } else {
                    DebugLog.logDebug("onActivityResult", "2040==>为null");
                    String tempPath = SettingsManager.getInstance().getString("temppath", "");
                    photoUri = Uri.fromFile(new File(tempPath));
                }
                Log.e("onActivityResult", "camera===>>" + photoUri.toString());
                handlePickedImage(photoUri);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a picked Uri into an upright file path and opens CropImageActivity with it under
     * request code 2030. The "temppath" file is the output of rotation and the fallback when the
     * Uri can't be resolved.
     */
    private void handlePickedImage(Uri photoUri) {
        if (photoUri != null) {
            String path = ImageUtils.getImagePath(this, photoUri);
            String tempPath = SettingsManager.getInstance().getString("temppath", "");
            // A Uri that ImageUtils.getImagePath can't map to a path falls back to the camera temp
            // file.
            if (path == null) {
                path = tempPath;
            }
            // For a nonzero EXIF rotation the image is decoded at about screen size, rotated, and
            // written as JPEG quality 100 into the temp file, which is then cropped. For zero
            // rotation the source path is cropped directly.
            int orientation = ImageUtils2.getRotationFromExif(path);
            if (orientation != 0) {
                File tempFile = new File(tempPath);
                Bitmap bitmap = ImageUtils2.decodeSampledBitmap(path, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                bitmap = ImageUtils2.rotateBitmap(bitmap, orientation);
                try {
                    bitmap
                            .compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(tempFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // No rotation needed, so the source file itself goes to cropping.
                tempPath = path;
            }
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", tempPath);
            startActivityForResult(intent, 2030);
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the server profile and updates only the completion-percent label; it runs on every
     * resume while the user is logged in.
     */
    private void loadProfile() {
        profileApi.loadUserInfo(UserManager.getInstance().getUid2(), new ApiCallback<ProfileEntity>() {
            @Override
            public void onSuccess(final ProfileEntity o) {
                onProfileLoaded((ProfileEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void onProfileLoaded(final ProfileEntity entity) {
                super.onSuccess(entity);
                try {
                    final ProfileEntity.DataEntity data = entity.getData();
                    if (data != null) {
                        // A profile_done of 0 means the profile is unfinished: the percent is
                        // shown and tapping it opens profile_url. A null data object hides the
                        // label.
                        if (data.getProfile_done() == 0) {
                            String percent = entity.getData().getProfile_percent() + "";
                            if (StringUtils.isEmpty(percent)) {
                                tv_percent.setVisibility(View.GONE);
                                percent = "";
                            } else {
                                tv_percent.setVisibility(View.VISIBLE);
                            }
                            tv_percent.setText(percent);
                            tv_percent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openWebUrl(context, data
                                            .getProfile_url(), null);
                                }
                            });
                        }
                    } else {
                        tv_percent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends one field to the server. fieldType selects the field: 1 phone, 2 gender code, 3 sign,
     * 4 birthday as yyyy/MM/dd, 5 nickname. On ret 0 the value is written to the in-memory user,
     * UserManager, the label and the local table.
     */
    private void updateProfileField(final int fieldType, final String updateValue) {
        profileApi.updateProfile(fieldType, updateValue, new ApiCallback<ProfileEntity>() {
            @Override
            public void onSuccess(final ProfileEntity o) {
                onProfileUpdated((ProfileEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void onProfileUpdated(final ProfileEntity entity) {
                super.onSuccess(entity);
                try {
                    // Only ret 0 counts as success; any other ret changes nothing locally and
                    // shows no message.
                    if (entity.getRet() == 0) {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        switch (fieldType) {
                            case 1:
                                userData.setPhone(updateValue);
                                UserManager.getInstance().getUserData().setPhone(updateValue);
                                tv_phone.setText(userData.getPhone());
                                // Keeps the local UserDataEntity row for this uid the same as the
                                // server, so the value survives a restart.
                                new Update(UserDataEntity.class).set("phone = ? ", updateValue).where("uid = ? ", userData.getUid())
                                        .b();
                                break;
                            case 2:
                                // Integer.valueOf works because the gender dialog only ever passes
                                // "1" or "2". The ChatModel post lets other screens refresh
                                // gender, and this screen also handles it.
                                userData.setGender(Integer.valueOf(updateValue));
                                UserManager.getInstance().getUserData().setGender(Integer.valueOf(updateValue));
                                loadGlobalAd();
                                MyApplication.getBus().post(new ChatModel());
                                new Update(UserDataEntity.class).set("gender = ? ", updateValue).where("uid = ? ", userData.getUid())
                                        .b();
                                break;
                            case 3:
                                userData.setSign(updateValue);
                                tv_signature.setText(userData.getSign());
                                UserManager.getInstance().getUserData().setSign(updateValue);
                                new Update(UserDataEntity.class).set("sign = ? ", updateValue).where("uid = ? ", userData.getUid())
                                        .b();
                                break;
                            case 4:
                                userData.setBirthday(updateValue);
                                tv_birthday.setText(userData.getBirthday());
                                UserManager.getInstance().getUserData().setBirthday(updateValue);
                                new Update(UserDataEntity.class).set("birthday = ? ", updateValue).where("uid = ? ", userData.getUid())
                                        .b();
                                break;
                            case 5:
                                userData.setNickname(updateValue);
                                tv_nickname.setText(updateValue);
                                UserManager.getInstance().getUserData().setNickname(updateValue);
                                new Update(UserDataEntity.class).set("nickname = ?", updateValue).where("uid = ?", userData.getUid())
                                        .b();
                                // Posts UploadModel after a nickname change.
                                MyApplication.getBus().post(new UploadModel());
                                break;
                        }
                        // Reloads remote settings after every successful edit, since values such
                        // as the edit state may depend on the profile.
                        ConfigManager.getInstance().loadSettingData();
                        // Uses the completion data in the update response to refresh the percent
                        // label the same way loadProfile does.
                        if (entity.getData().getProfile_done() == 0) {
                            tv_percent.setText(entity.getData().getProfile_percent() + "");
                            tv_percent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openWebUrl(context, entity.getData().getProfile_url(), null);
                                }
                            });
                            tv_percent.setVisibility(View.VISIBLE);
                        } else {
                            tv_percent.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the date picker on the shown birthday. The label is assumed to be "yyyy/MM/dd" or
     * similar: characters 0–3 are the year, 5–6 the month and 8–9 the day, and the month is
     * reduced by one for the 0-based picker. A parse failure is logged and no picker opens.
     */
    private void showBirthdayPicker(DatePickerDialog.OnDateSetListener listener) {
        String birthdayText = tv_birthday.getText().toString();
        try {
            birthdayText = stripSuffix(birthdayText);
            if (TextUtils.isEmpty(birthdayText)) {
                birthdayText = formatDate(new Date());
            }
            // An empty label falls back to today's date formatted as yyyy-MM-dd, which has the
            // same character positions.
            String year = birthdayText.substring(0, 4);
            DebugLog.logVerbose("devuser", "year:" + year);
            // A year of 1970 is treated as an unset birthday, and the picker starts 23 years
            // before the current year instead.
            if (year.equals("1970")) {
                year = (DateUtil.getCurrentYear() - 23) + "";
                DebugLog.logVerbose("devuser", "new year:" + year);
            }
            String month = birthdayText.substring(5, 7);
            String day = birthdayText.substring(8, 10);
            showDatePicker(listener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a date as yyyy-MM-dd; on a formatting error it returns an empty string.
     */
    private static String formatDate(Date date) {
        String result = "";
        try {
            result = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String stripSuffix(String date) {
        try {
            if (date.contains("")) {
                date = date.substring(0, date.indexOf(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Re-enables the birthday row on any dismissal (picked, cancelled or back) so the row can't
     * stay locked after one use.
     */
    private void showDatePicker(
            DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, monthOfYear, dayOfMonth);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                birthday_view.setClickable(true);
            }
        });
        dialog.show();
    }

    /**
     * FeedbackModel refills every field from UserManager.
     */
    public void onEvent(FeedbackModel model) {
        clearCurrentActivity();
    }

    /**
     * GoodsModel means the phone changed elsewhere; the masked number is shown and basicInfo is
     * updated from UserManager.
     */
    public void onEvent(GoodsModel model) {
        tv_phone.setText(ScreenUtil.maskPhone(UserManager.getInstance().getPhone2()));
        basicInfo.setPhone(UserManager.getInstance().getPhone2());
    }

    /**
     * Shows the new username and rename card carried by the event.
     */
    public void onEvent(UsernameChangedEvent model) {
        tv_username.setText(model.getUsername() + "");
        tvRename.setText(model.getRenameCard() + "");
    }

    @Override
    protected void initWindow() {

    }

    /**
     * Unregisters from the bus so that later events don't reach a destroyed screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        MyApplication.removemSeletedImg();
    }

    /**
     * Handles the upload service's result only when it carries the "type_detail" tag set when the
     * upload started, so uploads started from other screens are ignored. A failed upload dismisses
     * the spinner and shows a failure toast.
     */
    public void onEvent(UploadProgress progress) {
        if ("type_detail".equals(progress.getFromType())) {
            // On success the uploaded file's URL is sent to the server with uploadAvatar, using
            // type 1.
            if (progress.isSuccess()) {
                //将头像的网络地址传给服务器
                avatarApi.uploadAvatar(1, progress.getUrl(), new ApiCallback<ResultUploadAvatarEntity>() {
                    @Override
                    public void onSuccess(ResultUploadAvatarEntity o) {
                        onAvatarUploaded((ResultUploadAvatarEntity) o);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    // A network error during uploadAvatar also dismisses the spinner, so it never
                    // stays on screen.
                    @Override
                    public void onError(Request call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(PersonDetailActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    public void onAvatarUploaded(ResultUploadAvatarEntity entity) {
                        super.onSuccess(entity);
                        // On ret 0 with data, the new icon URL is stored on the server side, in
                        // basicInfo, in the local table and in UserManager. Posting Signal tells
                        // other screens to reload the avatar; this one reloads it in
                        // onEvent(Signal) too.
                        if (entity.getRet() == 0) {
                            if (entity.getData() != null) {
                                ConfigManager.getInstance().loadSettingData();
                                Uri uri = Uri.parse(entity.getData().getIcon());
                                // Fresco caches by URL, so the memory and disk caches are cleared
                                // for this URL before reloading; otherwise the old image could
                                // show under an unchanged URL.
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(uri);
                                imagePipeline.evictFromDiskCache(uri);
                                imagePipeline.evictFromCache(uri);
                                img_head.setImageURI(uri);
                                ImageUtils2.loadUri(img_head, uri);
                                basicInfo.setHeader(entity.getData().getIcon());
                                new Update(UserDataEntity.class).set(" faceurl = ? ", entity.getData().getIcon()).where("", UserManager.getInstance().getId2()).b();
                                UserManager.getInstance().getUserData().setFaceurl(entity.getData().getIcon());
                                progressDialog.dismiss();
                                DebugLog.logDebug("UploadUserAvatarEvent", "faceUrl===>" + entity.getData().getIcon());
                                Toast.makeText(PersonDetailActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                MyApplication.getBus().post(new Signal());
                            } else {
                                Toast.makeText(PersonDetailActivity.this, entity.getText(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PersonDetailActivity.this, entity.getText(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                });

            } else {
                progressDialog.dismiss();
                Toast.makeText(PersonDetailActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ChatModel means gender changed; userData is refreshed first so that loadGlobalAd reads the
     * new code.
     */
    public void onEvent(ChatModel model) {
        userData = UserManager.getInstance().getUserData();
        loadGlobalAd();
    }

    /**
     * SearchModel refreshes userData and shows its birthday.
     */
    public void onEvent(SearchModel model) {
        userData = UserManager.getInstance().getUserData();
        tv_birthday.setText(userData.getBirthday() + "");
    }

    /**
     * NameHolder carries an upload failure message; the spinner is dismissed if it is showing, and
     * the message is shown as a toast.
     */
    public void onEvent(NameHolder model) {
        String name = model.getMessage();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DebugLog.logDebug("PersonDetailActivity", "uploadUserAvatarFailed===>" + name);
        Toast.makeText(PersonDetailActivity.this, "" + name, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the system image picker with result code 2020. If no picker can start, the exception
     * is caught and the screen finishes.
     */
    private void openGallery() {
        try {
            Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            gallery_intent.setType("image/*");
            startActivityForResult(gallery_intent, 2020);
        } catch (Exception e1) {
            e1.printStackTrace();
            finish();
        }
    }

    /**
     * Saves a temp file path under "temppath" before starting the camera, because onActivityResult
     * and handlePickedImage read it back when the camera returns no Uri. The camera opens only
     * with mounted external storage and an app that can take the intent.
     */
    private void openCamera() {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    //生成图片的保存路径并用于传递
                    File mTmpFile = FileUtils.createTmpFile(this);
                    String tempPath = mTmpFile.getAbsolutePath();
                    DebugLog.logDebug("openCamera", "mTmpFile==>" + tempPath);
                    SettingsManager.getInstance().putString("temppath", tempPath);
                    // Below API 24 a file Uri is passed directly; from API 24 on, file Uris given
                    // to other apps are rejected, so a MediaStore row pointing at the same path
                    // supplies a content Uri instead.
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPath)));
                        startActivityForResult(intent, 2040);
                    } else {
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.DATA, tempPath);
                        Uri mUri = context.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                        startActivityForResult(intent, 2040);
                    }
                } else {
                    Toast.makeText(PersonDetailActivity.this, "没有系统相机", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PersonDetailActivity.this, R.string.read_sdcard_failure, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Re-enables the rows that were locked while their screens were open. If the loading view is
     * still up, the settings listener is set again so a later settings load can finish setup. The
     * profile percent is reloaded on each resume.
     */
    @Override
    protected void onResume() {
        phone_view.setClickable(true);
        birthday_view.setClickable(true);
        signature_view.setClickable(true);
        if (loadingView != null && loadingView.isShowing()) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadingView.showLoading(false);
                ConfigManager.getInstance().setListener(this);
            }
        }
        if (UserManager.getInstance().isLoggedIn()) {
            loadProfile();
        }
        super.onResume();

    }

    /**
     * Starts the system crop action on a Uri with 1:1 aspect and 500×500 output, written to
     * AppConfig.CROP_IMAGE_PATH. It uses result code 2030, so its result goes to the same upload
     * step as CropImageActivity.
     */
    public void startPhotoZoom(Uri uri) {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            if (uri == null) {
                Log.i("tag", "The uri is not exist.");
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);

            File file = new File(AppConfig.CROP_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            ScreenUtil.prepareDirectory(AppConfig.CROP_DIR);
            // An existing crop file is deleted and a missing one is created; the crop app writes
            // to the Uri in either case.
            tempImageFile = new File(AppConfig.CROP_IMAGE_PATH);
            try {
                if (tempImageFile.exists()) {
                    tempImageFile.delete();
                } else {
                    tempImageFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            tempImageUri = Uri.fromFile(tempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            startActivityForResult(intent, 2030);
        } else {
            Toast.makeText(this, "SD卡不存在或者无法使用!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reloads this screen's avatar from UserManager's face URL after clearing Fresco's caches for
     * it; logged-out users are skipped.
     */
    public void onEvent(Signal model) {
        if (UserManager.getInstance().isLoggedIn()) {
            Uri uri = Uri.parse(UserManager.getInstance().getFaceUrl());

            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            //此处只刷新当前Activity的头像
            ImageUtils2.loadUri(img_head, Uri.parse("" + UserManager.getInstance().getFaceUrl()));
        }
    }

    /**
     * Posts the collected basic info before leaving, whichever way the screen closes.
     */
    @Override
    public void onBackPressed() {
        saveBasicInfo();
        // A deep-linked task root has no screen behind it, so back goes to the main screen rather
        // than leaving the app.
        if (taskRoot) {
            finishToMain();
        } else {
            finish();
        }
    }
}
