/*
 * Lets the user edit a group's name, description and cover image, then submit them to a background
 * service. The SettingsManager key "tempGroupAvatar" holds the cover path at every step. It is
 * seeded from the intent, cleared before gallery picking, set to a temp file before the camera
 * opens, overwritten by the crop result and read at commit. Gallery results (request 2020) and
 * camera results (2040) both go through cropAvatarFromUri and cropAvatar, which straighten the
 * image and open the crop screen (100); that result fills the key and the preview. A commit
 * disables the button and shows a progress dialog until onEvent receives a ContactState from the
 * bus registered at creation.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.CropImageActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactState;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.dialog.PhotoOperateDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class GroupEditInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText groupNameInput;
    private EditText groupDescInput;
    private SimpleDraweeView avatarView;
    private VariableStateButton commitButton;
    private Toolbar toolbar;
    /**
     * Created on the first avatar tap and kept; its two option listeners are set again on every
     * tap.
     */
    private PhotoOperateDialog avatarDialog;

    private TextView groupNameCount;
    private TextView groupDescCount;

    /**
     * Created on the first valid commit and reused for later commits.
     */
    private ProgressDialog progressDialog;

    private LinearLayout backLayout;

    /**
     * Group id from the "groupId" extra, 0 when the extra is missing; it is sent to the upload
     * service as "gid".
     */
    private int groupId;
    /**
     * Fetched on the first hideKeyboard call and cached here afterwards.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before clearCurrentActivity looks up views, and
        // getIntentData fills those views before loadGlobalAd attaches the listeners.
        setContentView(R.layout.activity_group_edit_info);
        // 设置滑动返回
        setSlidrCanBack();
        // 注册EventBus
        MyApplication.getBus().register(this);
        // 初始化view
        clearCurrentActivity();
        // 获取数据
        getIntentData();
        // 设置监听
        loadGlobalAd();
    }

    /**
     * 初始化控件
     */
    private void clearCurrentActivity() {
        // Every view field used later is bound here, so this must run after setContentView has
        // inflated the layout.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        avatarView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        groupNameInput = (EditText) findViewById(R.id.et_group_name);
        groupDescInput = (EditText) findViewById(R.id.et_group_description);
        commitButton = (VariableStateButton) findViewById(R.id.btn_commit);
        groupNameCount = (TextView) findViewById(R.id.tv_name_num);
        groupDescCount = (TextView) findViewById(R.id.tv_description_num);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
    }

    /**
     * 设置点击与输入监听
     */
    private void loadGlobalAd() {
        // Wires the three click targets to onClick and keeps the two length counters in step with
        // typing.
        setupToolbar(toolbar, "编辑资料");
        commitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        groupNameInput.requestFocus();
        groupNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over a fixed 16, e.g. a 5-character name
                // shows 5/16; the text itself is not trimmed or cut here.
                groupNameCount.setText(editable.toString().length() + "/16");
            }
        });
        groupDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The description uses the same scheme over a fixed 300, e.g. 42 characters shows
                // 42/300.
                groupDescCount.setText(editable.toString().length() + "/300");
            }
        });
    }

    /**
     * 读取传入的群资料
     */
    private void getIntentData() {
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            String avatar = getIntent().getStringExtra("groupImage");
            String groupName = getIntent().getStringExtra("groupName");
            String groupDesc = getIntent().getStringExtra("groupDescription");
            // Seeding the key with the existing cover lets a commit succeed without picking a new
            // image, because the commit reads the cover only from this key.
            SettingsManager.getInstance().putString("tempGroupAvatar", avatar);
            ImageUtils2.loadUri(avatarView, Uri.parse(avatar));
            if (!TextUtils.isEmpty(groupName)) {
                groupNameInput.setText(groupName);
                // The text watchers are only added later in loadGlobalAd, so this setText does not
                // update the counter and the counter is set directly.
                groupNameCount.setText(groupName.length() + "/16");
            }
            if (!TextUtils.isEmpty(groupDesc)) {
                groupDescInput.setText(groupDesc);
                groupDescCount.setText(groupDesc.length() + "/300");
            }
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void onBackPressed() {
        // 清理当前的临时图片
        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        hideKeyboard();
        finish();
    }

    /**
     * Has the View-argument signature of an XML click handler and behaves exactly like the back
     * key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: back layout, avatar image and commit button; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                hideKeyboard();
                break;
            case R.id.simpleDraweeView:
                hideKeyboard();
                if (avatarDialog == null) {
                    avatarDialog = new PhotoOperateDialog(context);
                }
                avatarDialog.show();
                // These listeners are set on each tap, replacing the ones from the previous tap on
                // the reused dialog.
                avatarDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        avatarDialog.dismiss();
                        // The shared selected-image list is cleared first because later results
                        // read its first entry, so an entry left from an earlier pick must not be
                        // taken.
                        MyApplication.getmSeletedImg().clear();
                        openPhotoPicker();
                    }
                });
                avatarDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        avatarDialog.dismiss();
                        MyApplication.getmSeletedImg().clear();
                        // When the check returns false, nothing more happens here; the camera can
                        // still open from onRequestPermissionsResult for request code 125.
                        if (PermissionUtil.checkCameraPermission(GroupEditInfoActivity.this)) {
                            openCamera();
                        }
                    }
                });
                hideKeyboard();
                break;
            case R.id.btn_commit:
                // 提交群资料
                hideKeyboard();
                // When ScreenUtil.isFastClick returns true, the tap is ignored.
                if (!ScreenUtil.isFastClick()) {
                    // Name and description are trimmed, so whitespace-only input counts as empty.
                    // The checks run in the order name, description, cover, and only the first one
                    // that fails shows a toast.
                    String title = groupNameInput.getText().toString().trim();
                    String description = groupDescInput.getText().toString().trim();
                    // The cover comes from the shared key, not the preview: it holds the intent
                    // cover, the crop result or a camera temp path, and it stays empty from the
                    // start of gallery picking until a crop result arrives.
                    String imgUrl = SettingsManager.getInstance().getString("tempGroupAvatar", "");
                    if (TextUtils.isEmpty(title)) {
                        Toast.makeText(context, "请输入群名称", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(description)) {
                        Toast.makeText(context, "请输入群描述", Toast.LENGTH_SHORT).show();
                    } else if(TextUtils.isEmpty(imgUrl)) {
                        Toast.makeText(context, "请选择群头像", Toast.LENGTH_SHORT).show();
                    } else {
                        // The button stays disabled and the dialog stays shown until onEvent
                        // re-enables the button and dismisses the dialog.
                        commitButton.setEnabled(false);
                        if (progressDialog == null)
                            progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("正在加载中");
                        progressDialog.show();
                        Intent intent = new Intent(context, UpLoadService.class);
                        // Type 16 and the gid, name, cover and desc extras form the request handed
                        // to UpLoadService; no result is read here.
                        intent.putExtra("type",16);
                        intent.putExtra("gid",groupId);
                        intent.putExtra("name",title);
                        intent.putExtra("cover",imgUrl);
                        intent.putExtra("desc",description);
                        startService(intent);
                    }
                }
                break;
        }
    }

    /**
     * Android6.0上的权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 125 is handled; the first grant decides, and an empty result array
        // counts as denied.
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 控制键盘的隐藏
     */
    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or nothing has
        // focus, because the window token comes from the focused view.
        if (inputMethodManager != null
                && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored, so the key keeps
        // whatever path it had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (MyApplication.getmSeletedImg().size() > 0) {
                        String path = MyApplication.getmSeletedImg().get(0);
                        SettingsManager.getInstance().putString("tempGroupAvatar", path);
                        ImageUtils2.loadUri(avatarView, Uri.parse("file://" + path));
                    }
                    break;

                // 从相册选取图片返回。
                case 2020:
                    // Only the first selected image is used, and the list is cleared afterwards
                    // even when it was empty.
                    if (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() > 0) {
                        cropAvatarFromUri(Uri.parse(MyApplication.getmSeletedImg().get(0)));
                    }
                    MyApplication.getmSeletedImg().clear();
                    break;

                // 相机拍照返回。
                case 2040:
                    Uri imgUri = null;
                    // A Uri carried in the result is used when present; otherwise the Uri is built
                    // from the temp file path that openCamera stored in the key.
                    if (data != null && data.getData() != null) {
                        DebugLog.logWarning("onActivityResult", "2040==>不为null");
                        imgUri = data.getData();
                    } else {
                        DebugLog.logWarning("onActivityResult", "2040==>为null");
                        String tempImg = SettingsManager.getInstance().getString("tempGroupAvatar", "");
                        imgUri = Uri.fromFile(new File(tempImg));
                    }
                    Log.e("onActivityResult", "camera===>>" + imgUri.toString());
                    cropAvatarFromUri(imgUri);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 裁剪头像
     *
     * @param filePath 头像的path
     */
    private void cropAvatar(String filePath) {
        // A non-empty key wins over the argument. On the camera route the key holds the temp photo
        // path. The gallery route cleared the key in openPhotoPicker, so there the path resolved
        // from the picked Uri is used.
        String tempPath = SettingsManager.getInstance().getString("tempGroupAvatar", "");
        if (!TextUtils.isEmpty(tempPath))
            filePath = tempPath;
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();

        } else {
            // 按照图片的旋转角度摆正后写回原文件。
            int angle = ImageUtils2.getRotationFromExif(filePath);
            // With angle 0 the file is left as it is. Otherwise the image is decoded with the
            // screen width and height as target size, rotated, and written back over the same path
            // as JPEG at quality 100.
            if (angle != 0) {
                File bitmapPath = new File(filePath);
                Bitmap bitmap = null;

                bitmap = ImageUtils2.decodeSampledBitmap(filePath,
                        ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                bitmap = ImageUtils2.rotateBitmap(bitmap, angle);
                try {
                    // The stream writes onto the file that was just decoded; a
                    // FileNotFoundException only prints its stack trace, and the crop screen still
                    // opens.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(
                            bitmapPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                // The crop screen gets the path and isPhoto set to "photo"; its result comes back
                // through request code 100.
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("path", filePath);
                intent.putExtra("isPhoto", "photo");
                startActivityForResult(intent, 100);
            }
        }
    }

    private void cropAvatarFromUri(Uri photoUri) {
        // A null Uri shows the failure toast. Otherwise the Uri is turned into a file path for
        // cropAvatar, whose own empty check covers a failed lookup.
        if (photoUri == null) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        } else {
            String filePath = ImageUtils.getImagePath(this, photoUri);
            cropAvatar(filePath);
        }
    }

    /**
     * event接受处理
     */
    public void onEvent(ContactState event) {
        // The dialog and the button are restored for every ContactState event, whatever its
        // outcome.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        commitButton.setEnabled(true);
        // Only when isMuted returns true is the edit treated as done: the key is cleared and the
        // screen closes. Otherwise the user can edit and commit again.
        if (event.isMuted()) {
            // 成功
            SettingsManager.getInstance().putString("tempGroupAvatar", "");
            finish();
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoPicker() {
        // Clearing the key here makes cropAvatar use the picked image's path instead of an older
        // stored one.
        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        MyApplication.getmSeletedImg().clear();
        Intent intent = new Intent(context, PhotoActivity.class);
        // The picker is limited to one image and hides its own camera entry; its result returns as
        // request 2020.
        intent.putExtra("PHOTO_NUM", 1);
        intent.putExtra("show_take_photo", false);
        startActivityForResult(intent, 2020);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        try {
            // The camera needs mounted external storage and an installed capture app; if either is
            // missing a toast appears, and any exception is only printed.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                openCameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
                if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
                    String tempName = FileUtils
                            .createTmpFile(GroupEditInfoActivity.this)
                            .getAbsolutePath();
                    DebugLog.logWarning("openCamera", "mTmpFile==>" + tempName);
                    // The path is stored before launch because the capture result may carry no
                    // Uri; the 2040 branch then rebuilds the Uri from this path.
                    SettingsManager.getInstance().putString("tempGroupAvatar",
                            tempName);
                    // Below Android N the camera app gets a plain file Uri. From N on, passing a
                    // file Uri to another app is refused, so the other branch goes through
                    // MediaStore.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri uri = Uri.fromFile(new File(tempName));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, 2040);
                    } else {
                        // Android7.0以上通过MediaStore获取Uri
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA,tempName);
                        // The inserted row's DATA column is the temp path, which ties the content
                        // Uri to the same path stored in the key.
                        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, 2040);
                    }
                } else {
                    Toast.makeText(GroupEditInfoActivity.this, "没有系统相机", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(GroupEditInfoActivity.this, R.string.read_sdcard_failure,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
