/*
 * Runs the avatar step after sign-up. It first shows a starting avatar: a third-party avatar URL
 * passed in the intent, or else a server default, or else a bundled image chosen by gender. The
 * user can replace it by picking or shooting a photo, which is rotation-corrected in
 * handleSelectedImage, cropped in CropImageActivity, and marked by hasNewAvatar in
 * onActivityResult. finishRegist either starts UpLoadService at once through handler message 1002,
 * or first runs saveAvatarTask on a worker thread to write the bundled bitmap to disk.
 * UpLoadService reports back as UploadProgress bus events, and onEvent then sends the uploaded URL
 * to the server, updates the stored user and image caches, and for the "type_regist_add" tag moves
 * on to the main tab.
 */
package com.pelmevex.app251437.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Update;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.activity.My.CropImageActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.UserDefaultAvatarEntity;
import com.pelmevex.app251437.entity.my.ResultUploadAvatarEntity;
import com.pelmevex.app251437.model.publish.Signal;
import com.pelmevex.app251437.model.publish.UploadProgress;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.PhotoOperateDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class RegistUploadAvatarActivity extends BaseActivity {

    /**
     * 选择头像对话框
     */
    private PhotoOperateDialog avatarChooseDialog;
    /**
     * Set only after the crop screen returns RESULT_OK. finishRegist uses it to decide whether the
     * cropped file at AppConfig.faceImagePath can be uploaded as is.
     */
    private boolean hasNewAvatar = false;

    /**
     * 获取默认头像接口
     */
    private ApiRequest2<UserDefaultAvatarEntity> defaultAvatarRequest;

    /**
     * 上传头像接口
     */
    private ApiRequest2<ResultUploadAvatarEntity> uploadAvatarRequest;

    /**
     * Spinner shown by finishRegist; dismissed by saveAvatarTask or by the upload callbacks in
     * onEvent, depending on which path finishing takes.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.btn_finish_regist)
    Button btn_finish_regist;

    @BindView(R.id.rl_change_avatar)
    RelativeLayout rl_change_avatar;

    @BindView(R.id.rl_step_over)
    RelativeLayout rl_step_over;

    @BindView(R.id.icon_avatar)
    SimpleDraweeView icon_avatar;
    /**
     * 1 once a starting avatar file was downloaded (third-party or server default), 0 when the
     * server gave an empty default URL, and otherwise left at the int default 0. saveAvatarTask
     * branches on it: 0 writes the bundled bitmap to AppConfig.faceImagePath and uploads it, 1
     * leaves straight for the main tab.
     */
    private int avatarSource;
    /**
     * Gender-based bundled bitmap, decoded in loadGlobalAd and again in setDefaultAvatar;
     * saveAvatarTask compresses it to disk and onDestroy recycles it.
     */
    private Bitmap defaultAvatar;

    @Override
    protected void initAfterCreate(Bundle bundle) {
        setContentView(R.layout.activity_regist_upload_avatar);
        ButterKnife.bind(this);
        setSlidrCanBack();
        ActivityStack.getInstance().finishAll();
        // Registration must happen before any upload starts so onEvent receives UploadProgress; it
        // is paired with the unregister in onDestroy.
        MyApplication.getBus().register(this);
        clearCurrentActivity();
    }

    /**
     * 初始化变量
     */
    private void clearCurrentActivity() {
        // A missing extra gives 2; any value other than 1 takes the female image in loadGlobalAd
        // and setDefaultAvatar.
        gender = getIntent().getIntExtra("regist_key_gender", 2);
        thirdAvatarUrl = getIntent().getStringExtra("THIRD_AVATER");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传头像");
        progressDialog.setCanceledOnTouchOutside(false);
        avatarChooseDialog = new PhotoOperateDialog(context);
        defaultAvatarRequest = new ApiRequest2<>();
        uploadAvatarRequest = new ApiRequest2<>();
        loadGlobalAd();
    }

    private int gender;
    private String thirdAvatarUrl;

    /**
     * 加载初始头像
     */
    private void loadGlobalAd() {
        // Decodes the bundled bitmap up front so saveAvatarTask has something to write even when a
        // download later succeeds; e.g. gender 2 selects the female image.
        if (gender == 1) {
            defaultAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_avatar_male);
        } else {
            defaultAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_avatar_female);
        }
        // A non-empty third-party URL is downloaded directly; otherwise the server is asked for a
        // default avatar URL first.
        if (!StringUtils.isEmpty(thirdAvatarUrl)) {
            CaptchaLoader.getInstance().download(thirdAvatarUrl, AppConfig.AVATAR_DOWNLOAD_DIR, new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e, int id) {
                    setDefaultAvatar();
                }

                @Override
                public void onSuccess(String response) {
                    // The downloaded path is kept in MyApplication and uploaded by UpLoadService
                    // under the tag "type_regist", so its completion reaches the first branch of
                    // onEvent, which updates the profile but does not leave this screen.
                    avatarSource = 1;
                    MyApplication.setInit_avatar_path((String) response);
                    Intent intent = new Intent(context, UpLoadService.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("INIT_AVATAR", 8);
                    intent.putExtra("from_type", "type_regist");
                    startService(intent);
                    ImageUtils2.loadUri(icon_avatar, Uri.fromFile(new File((String) response)));
                }
            });
        } else {
            // 获取默认头像信息
            defaultAvatarRequest.request(new ApiCallback<UserDefaultAvatarEntity>() {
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
                    setDefaultAvatar();
                }

                @Override
                public void onSuccess(UserDefaultAvatarEntity result) {
                    super.onSuccess(result);
                    // Only ret 0 is treated as success; any other code, like a network error,
                    // falls back to the bundled image.
                    if (result.getRet() == 0) {
                        String emptyAvatarUrl = result.getData().getAvatar_url();
                        if (StringUtils.isEmpty(emptyAvatarUrl)) {
                            // An empty URL from a successful response marks the source as local,
                            // so finishing will upload the bundled bitmap.
                            avatarSource = 0;
                            setDefaultAvatar();
                        } else {
                            // Same download-and-upload sequence as the third-party branch, but
                            // displays the file with setImageURI instead of ImageUtils2.loadUri.
                            CaptchaLoader.getInstance().download(emptyAvatarUrl, AppConfig.AVATAR_DOWNLOAD_DIR, new ResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e, int id) {
                                    setDefaultAvatar();
                                }

                                @Override
                                public void onSuccess(String response) {
                                    avatarSource = 1;
                                    MyApplication.setInit_avatar_path((String) response);
                                    Intent intent = new Intent(context, UpLoadService.class);
                                    intent.putExtra("type", 4);
                                    intent.putExtra("INIT_AVATAR", 8);
                                    intent.putExtra("from_type", "type_regist");
                                    startService(intent);
                                    icon_avatar.setImageURI(Uri.fromFile(new File((String) response)));
                                }
                            });
                        }
                    } else {
                        setDefaultAvatar();
                    }
                }
            });
        }
    }

    /**
     * 设置默认的头像
     */
    private void setDefaultAvatar() {
        String defaultUrl;
        if (gender == 1) {
            defaultUrl = "res://" + context.getPackageName() + "/2131493283";
            defaultAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_avatar_male);
        } else {
            defaultUrl = "res://" + context.getPackageName() + "/2131493282";
            defaultAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_avatar_female);
        }
        // Eviction must come before setImageURI, or Fresco could serve an earlier cached image
        // under the same URI.
        showAvatar(defaultUrl);
        icon_avatar.setImageURI(Uri.parse(defaultUrl));
    }

    @OnClick
    public void onClick(View view) {
        // The finish button and the skip area both call finishRegist, so skipping still uploads
        // some avatar; only rl_finish closes without uploading.
        switch (view.getId()) {
            case R.id.btn_finish_regist:
                finishRegist();
                break;
            case R.id.rl_change_avatar:
                avatarChooseDialog.show();
                // 从图库选择照片
                avatarChooseDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        avatarChooseDialog.dismiss();
                        pickFromGallery();
                    }
                });
                // 使用照相机
                avatarChooseDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        avatarChooseDialog.dismiss();
                        requestCamera();
                    }
                });
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_step_over:
                finishRegist();
                break;
        }
    }

    /**
     * hasNewAvatar true with the cropped file present posts 1002 and uploads that file. A missing
     * cropped file, or no crop at all, falls back to saveAvatarTask, which writes the bundled
     * bitmap.
     */
    private void finishRegist() {
        progressDialog.show();
        ActivityStack.getInstance().finishAll();
        if (hasNewAvatar) {
            if (new File(AppConfig.faceImagePath).exists()) {
                handler.sendEmptyMessage(1002);
            } else {
                new Thread(saveAvatarTask).start();
            }
        } else {
            new Thread(saveAvatarTask).start();
        }
    }

    private static final int PICK_IMAGE_FROM_GALLERY = 2020;
    private static final int PICK_IMAGE_FROM_CAMERA = 2040;

    /**
     * Starts MainTabActivity only when ActivityStack2 reports no activity; this screen is finished
     * in either case.
     */
    private void enterMainTab() {
        if (!ActivityStack2.getInstance().hasActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    /**
     * 从图库选择头像
     */
    private void pickFromGallery() {
        // Picks from external image storage; the result returns under PICK_IMAGE_FROM_GALLERY
        // (2020).
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_FROM_GALLERY);
    }

    /**
     * 请求照相机权限
     */
    private void requestCamera() {
        // Below API 23 only mounted external storage is checked, since runtime permissions do not
        // exist there. From API 23 on, the camera permission is requested with code 2040, which
        // onRequestPermissionsResult handles.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 小于6.0版本的
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, R.string.read_sdcard_failure, Toast.LENGTH_SHORT).show();
                } else {
                    openCamera();
                }
                return;
            }
            int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2040);
            } else {
                openCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求权限的响应
     *
     * @param requestCode  请求代码
     * @param permissions  请求的权限组
     * @param grantResults 请求的响应结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Any permission result under code 233 re-enters requestCamera, which then asks for
            // the camera permission itself.
            case 233:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestCamera();
                }
                break;
            case 2040:
                // An empty grantResults array, which is possible when the request is interrupted,
                // counts as denied and shows the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, R.string.camera_open_failure, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The temp file path is saved under "temppath" because a camera given EXTRA_OUTPUT may
        // return no data Intent; onActivityResult and handleSelectedImage read the path back from
        // there.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, and starting the
        // intent would then throw, so a toast is shown instead.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File file = FileUtils.createTmpFile(this);
            String path = file.getAbsolutePath();
            DebugLog.logWarning("openCamera", "mTmpFile==>" + path);
            SettingsManager.getInstance().putString("temppath", path);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
        } else {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取到图片后，启动裁剪页面
     *
     * @param imageUri 图片的地址
     */
    private void handleSelectedImage(Uri imageUri) {
        // Resolves a file path for the URI and falls back to the saved camera temp path when none
        // resolves. If EXIF reports a rotation (e.g. 90), the image is decoded at screen size,
        // rotated by that many degrees, written as JPEG over the temp file, and that file is
        // cropped instead of the original.
        if (imageUri == null) {
            Toast.makeText(this, "无法裁剪", Toast.LENGTH_SHORT).show();
        } else {
            String path = ImageUtils.getImagePath(this, imageUri);
            String tempPath = SettingsManager.getInstance().getString("temppath", "");
            if (path == null) {
                path = tempPath;
            }
            int degree = ImageUtils2.getRotationFromExif(path);
            if (degree != 0) {
                File file = new File(tempPath);
                // Sampling to screen width and height keeps a full-resolution photo from being
                // decoded into memory just to rotate it.
                Bitmap bitmap = ImageUtils2.decodeSampledBitmap(path, ScreenUtil.getScreenWidth((Context) this), ScreenUtil.getScreenHeight(this));
                Bitmap rotateBitmap = ImageUtils2.rotateBitmap(bitmap, degree);
                try {
                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                path = tempPath;
            }
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, PICK_IMAGE_FROM_CROP);
        }
    }

    private static final int PICK_IMAGE_FROM_CROP = 2030;

    /**
     * 页面回调
     *
     * @param requestCode 页面requestCode
     * @param resultCode  页面resultCode
     * @param data        数据载体
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so hasNewAvatar keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_FROM_GALLERY:
                    handleSelectedImage(data.getData());
                    break;
                case PICK_IMAGE_FROM_CAMERA:
                    Uri picUri = null;
                    // A camera writing to EXTRA_OUTPUT may return null data or a null URI, so the
                    // path saved in openCamera is used instead.
                    if (data == null || data.getData() == null) {
                        String path = SettingsManager.getInstance().getString("temppath", "");
                        picUri = Uri.fromFile(new File(path));
                    } else {
                        picUri = data.getData();
                    }
                    Log.e("onActivityResult", "camera===>>" + picUri.toString());
                    handleSelectedImage(picUri);
                    break;
                case PICK_IMAGE_FROM_CROP:
                    // The crop screen's output is expected at AppConfig.faceImagePath; this string
                    // is evicted and displayed, and hasNewAvatar tells finishRegist that the file
                    // can be uploaded.
                    String facePath = "file://" + context.getPackageName() + "/" + AppConfig.faceImagePath;
                    DebugLog.logWarning("serImageUrl", "afterScropImage===>facePath===>" + facePath);
                    showAvatar(facePath);
                    icon_avatar.setImageURI(Uri.parse(facePath));
                    hasNewAvatar = true;
                    break;
            }
        }
    }

    /**
     * Creates each directory with mkdir, which makes only one level, so each parent has to exist
     * before its child. It then empties the temp pictures directory and removes any old face
     * image. Source 0 writes the bundled bitmap to faceImagePath and posts 1002 to upload it;
     * source 1 writes it to the downloaded avatar's path and goes straight to the main tab.
     */
    private Runnable saveAvatarTask = new Runnable() {
        @Override
        public void run() {
            FileOutputStream fos = null;
            try {
                File dir = new File(AppConfig.appDataDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                dir = new File(AppConfig.imagesDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                dir = new File(AppConfig.tempPicturesDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                ScreenUtil.clearDirectory(AppConfig.tempPicturesDir);
                File file = new File(AppConfig.faceImagePath);
                if (file.exists()) {
                    file.delete();
                }
                if (avatarSource == 0) {
                    fos = new FileOutputStream(AppConfig.faceImagePath);
                    handler.sendEmptyMessage(1002);
                } else {
                    fos = new FileOutputStream(MyApplication.getInit_avatar_path());
                    progressDialog.dismiss();
                    enterMainTab();
                }
                // PNG is lossless, so the quality argument 80 has no effect on the output.
                defaultAvatar.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    // Logs whether faceImagePath exists after the stream is closed, whichever
                    // branch ran.
                    DebugLog.logWarning("saveBitmap", "File addGroupMembers Success===>" + (new File(AppConfig.faceImagePath).exists()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Built during construction on the main thread, so its messages run there. Message 1002
     * uploads through UpLoadService under the tag "type_regist_add", whose completion in onEvent
     * leads to enterMainTab.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    Intent intent = new Intent(context, UpLoadService.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("from_type", "type_regist_add");
                    startService(intent);
                    break;
                default:
            }
            return false;
        }
    });

    /**
     * "type_regist" comes from the starting-avatar upload in loadGlobalAd; on success it refreshes
     * settings, evicts the returned icon from Fresco, stores it in the UserDataEntity row and the
     * in-memory user, and posts Signal, but stays on this screen. "type_regist_add" comes from
     * finishing and does the same, then enters the main tab and hides the spinner. An unfinished
     * upload shows a failure toast.
     */
    public void onEvent(final UploadProgress data) {
        if ("type_regist".equals(data.getTitle())) {
            if (data.isFinished()) {
                uploadAvatarRequest.uploadAvatar(1, data.getUrl(), new ApiCallback<ResultUploadAvatarEntity>() {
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
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RegistUploadAvatarActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResultUploadAvatarEntity result) {
                        super.onSuccess(result);
                        if (result.getRet() == 0) {
                            if (result.getData() != null) {
                                ConfigManager.getInstance().loadSettingData();
                                final Uri uri = Uri.parse(result.getData().getIcon());
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(uri);
                                imagePipeline.evictFromDiskCache(uri);
                                imagePipeline.evictFromCache(uri);
                                // Writes the new icon URL into the faceurl column of the current
                                // user's row, matched by UserManager's id.
                                new Update(UserDataEntity.class).set(" faceurl = ? ", result.getData().getIcon()).where(" id = ? ", UserManager.getInstance().getId2()).b();
                                DebugLog.logWarning("UploadUserAvatarEvent", "faceUrl===>" + result.getData().getIcon());
                                UserManager.getInstance().getUserData().setFaceurl(result.getData().getIcon());
                                MyApplication.getBus().post(new Signal());
                            } else {
                                // A success code with no data only hides the spinner; the user
                                // stays here with no message.
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                Toast.makeText(RegistUploadAvatarActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        } else if ("type_regist_add".equals(data.getTitle())) {
            if (data.isFinished()) {
                uploadAvatarRequest.uploadAvatar(1, data.getUrl(), new ApiCallback<ResultUploadAvatarEntity>() {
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
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(RegistUploadAvatarActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResultUploadAvatarEntity result) {
                        super.onSuccess(result);
                        if (result.getRet() == 0) {
                            if (result.getData() != null) {
                                ConfigManager.getInstance().loadSettingData();
                                final Uri uri = Uri.parse(result.getData().getIcon());
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(uri);
                                imagePipeline.evictFromDiskCache(uri);
                                imagePipeline.evictFromCache(uri);
                                new Update(UserDataEntity.class).set(" faceurl = ? ", result.getData().getIcon()).where(" id = ? ", UserManager.getInstance().getId2()).b();
                                DebugLog.logWarning("UploadUserAvatarEvent", "faceUrl===>" + result.getData().getIcon());
                                MyApplication.getBus().post(new Signal());
                                UserManager.getInstance().getUserData().setFaceurl(result.getData().getIcon());
                                enterMainTab();
                            } else {
                                // With ret 0 but no data, the server's text is shown, and the
                                // screen stays open for another try.
                                Toast.makeText(RegistUploadAvatarActivity.this, result.getText(), Toast.LENGTH_SHORT).show();
                            }
                            // Reached on both data outcomes of a ret-0 response, so the spinner
                            // never outlives this callback.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                Toast.makeText(RegistUploadAvatarActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is unusable after recycle, so saveAvatarTask must have finished compressing
        // it before the activity is destroyed.
        defaultAvatar.recycle();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only evicts the URI from Fresco's memory, disk and combined caches and displays nothing;
     * each caller calls setImageURI afterwards.
     */
    private void showAvatar(String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(url);
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        imagePipeline.evictFromCache(uri);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the chooser dialog is showing, so the user cannot back out of
        // this step.
        if (avatarChooseDialog.isShowing()) {
            super.onBackPressed();
        }
    }
}
