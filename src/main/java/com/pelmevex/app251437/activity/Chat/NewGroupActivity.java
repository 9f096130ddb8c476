/*
 * Runs a group-creation form: it shows live character counters and lets the user pick a group
 * avatar from the gallery or the camera, then sends name, description and avatar path to
 * UpLoadService. The avatar path passes between steps through the "tempGroupAvatar" setting: the
 * camera writes its temp file there, cropImage prefers it over the resolved path, the crop result
 * overwrites it, and commit, back and a successful status event reset it to empty. Image results
 * come back in onActivityResult under request codes 2020 (gallery), 2040 (camera) and 100 (crop);
 * the first two go through handleImageUri and cropImage, which opens the crop screen. After
 * submitting, a progress dialog stays up until a ContactStatus arrives on the bus registered in
 * initAfterCreate, and that status either closes the screen or shows its name.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.CropImageActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactStatus;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.dialog.PhotoOperateDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 创建群聊界面
 */
public class NewGroupActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private SimpleDraweeView avatarView;
    private EditText groupNameInput;
    private EditText groupDescInput;
    private TextView createHintText;
    private TextView nameCountText;
    private TextView descCountText;
    private ImageView coverImage;
    private VariableStateButton commitButton;
    private LinearLayout backLayout;

    /**
     * Set from the "limit", "max" and "now" intent extras; a limit of 1 turns on the quota hint
     * built from the other two.
     */
    private int limit;
    private int maxGroups;
    private int createdCount;
    /**
     * Created on the first avatar tap and reused; its gallery and camera listeners are attached
     * again on every tap.
     */
    private PhotoOperateDialog avatarDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Created on the first valid commit and reused; onEvent dismisses it when a status event
     * arrives.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group);
        setSlidrCanBack();
        // Registration is undone in onDestroy; while registered, onEvent receives ContactStatus
        // posts.
        MyApplication.getBus().register(this);

        // Views must be bound before loadGlobalAd touches them, or the toolbar, hint and listener
        // setup would hit null fields.
        clearCurrentActivity();
        if (getIntent() != null) {
            // Missing extras default to 0, so the quota hint stays hidden unless the caller passes
            // limit 1.
            limit = getIntent().getIntExtra("limit", 0);
            maxGroups = getIntent().getIntExtra("max", 0);
            createdCount = getIntent().getIntExtra("now", 0);
        }
        loadGlobalAd();
    }

    /**
     * Looks up every view this screen uses and stores it in the fields; it must run after
     * setContentView.
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        avatarView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        groupNameInput = (EditText) findViewById(R.id.et_group_name);
        groupDescInput = (EditText) findViewById(R.id.et_group_description);
        createHintText = (TextView) findViewById(R.id.tv_group_create);
        commitButton = (VariableStateButton) findViewById(R.id.btn_commit);
        nameCountText = (TextView) findViewById(R.id.tv_name_num);
        descCountText = (TextView) findViewById(R.id.tv_description_num);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
    }

    /**
     * Sets up the toolbar, quota hint, click handlers and counters, so the views and the three
     * intent values must be set before it runs.
     */
    private void loadGlobalAd() {
        setupToolbar(toolbar, "创建群组");

        if (limit == 1) {
            createHintText.setVisibility(View.VISIBLE);
            // For example, max 5 and now 2 gives "您一共可以创建5个群组。当前已创建2个".
            createHintText.setText("您一共可以创建" + maxGroups + "个群组。当前已创建" + createdCount + "个");
        } else {
            createHintText.setVisibility(View.GONE);
        }

        commitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        groupNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 16; a 3-character name displays "3/16", with
                // spaces counted because nothing is trimmed here.
                nameCountText.setText(s.toString().length() + "/16");
            }
        });
        groupDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the description, measured against 300, e.g. "120/300".
                descCountText.setText(s.toString().length() + "/300");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Runs for every click before any branch, including the avatar tap that opens the picker
        // dialog.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btn_commit: {    // 创建群聊
                // Name and description are trimmed, so input made only of whitespace counts as
                // empty and triggers the prompts below.
                String name = groupNameInput.getText().toString().trim();
                String desc = groupDescInput.getText().toString().trim();
                // The avatar path comes from the shared setting written after cropping; empty
                // means no avatar has been chosen yet.
                String headPath = SettingsManager.getInstance().getString("tempGroupAvatar", "");
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "请输入群名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    Toast.makeText(mContext, "请输入群描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in the order name, description, avatar, and only the first missing
                // value is reported.
                if (TextUtils.isEmpty(headPath)) {
                    Toast.makeText(mContext, "请选择群头像", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setMessage("正在加载中");
                progressDialog.show();

                // 创建群聊请求
                Intent intent = new Intent(mContext, UpLoadService.class);
                // Type 15 plus name, cover path and description are the extras passed to
                // UpLoadService; the screen does not wait for the service and relies on the later
                // status event.
                intent.putExtra("type", 15);
                intent.putExtra("name", name);
                intent.putExtra("cover", headPath);
                intent.putExtra("desc", desc);
                startService(intent);
                // Cleared right after the path is handed to the service, so a second commit
                // without a new avatar is rejected with the avatar prompt.
                SettingsManager.getInstance().putString("tempGroupAvatar", "");
                break;
            }
            case R.id.simpleDraweeView:
                if (avatarDialog == null) {
                    avatarDialog = new PhotoOperateDialog(mContext);
                }
                avatarDialog.show();

                // Listeners are set after each show; setting them again replaces the ones from
                // earlier taps.
                avatarDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        avatarDialog.dismiss();
                        // Clearing the shared selection list first keeps stale entries from being
                        // read as the new result in onActivityResult.
                        MyApplication.getmSeletedImg().clear();
                        openPhotoPicker();
                    }
                });
                avatarDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        avatarDialog.dismiss();
                        MyApplication.getmSeletedImg().clear();
                        // If the check fails nothing opens here; onRequestPermissionsResult opens
                        // the camera once request code 125 is granted.
                        if (PermissionUtil.checkCameraPermission(NewGroupActivity.this)) {
                            openCamera();
                        }
                    }
                });
                break;
        }
    }

    private void openPhotoPicker() {
        // Resets the stored path so cropImage uses the path resolved from the gallery result
        // instead of an earlier camera temp file.
        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        MyApplication.getmSeletedImg().clear();
        Intent intent = new Intent(mContext, PhotoActivity.class);
        // Asks the picker for a single image without its own camera entry; the chosen item is read
        // from MyApplication's selection list under code 2020.
        intent.putExtra("PHOTO_NUM", 1);
        intent.putExtra("show_take_photo", false);
        startActivityForResult(intent, 2020);
    }

    private void openCamera() {
        try {
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (intent.resolveActivity(getPackageManager()) != null) {  // 确保有摄像头的情况下
                    String imgPath = FileUtils.createTmpFile(this).getAbsolutePath();
                    DebugLog.logDebug("openCamera", "mTmpFile==>" + imgPath);
                    // The path is saved before launch so onActivityResult can rebuild the Uri when
                    // the camera returns no data, and so cropImage picks this file.
                    SettingsManager.getInstance().putString("tempGroupAvatar", imgPath);
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
                        startActivityForResult(intent, 2040);
                    } else {
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.DATA, imgPath);
                        Uri uri = mContext.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 2040);
                    }
                } else {
                    Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.read_sdcard_failure, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as temp file creation, is only printed; no message reaches the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requsetCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requsetCode, permissions, grantResults);
        // Only request code 125 is handled; an empty result array, as on a cancelled request, is
        // treated as denied.
        if (requsetCode == 125) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openCamera();
            } else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2020:
                    // Only the first selected entry is used; the list is cleared afterwards so it
                    // does not carry into the next pick.
                    if (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() > 0) {
                        String uri = MyApplication.getmSeletedImg().get(0);
                        handleImageUri(Uri.parse(uri));
                    }
                    MyApplication.getmSeletedImg().clear();
                    break;
                case 2040:
                    Uri uri;
                    // Some camera apps return the image Uri in data and others return null and
                    // only write to EXTRA_OUTPUT, so the fallback rebuilds a file Uri from the
                    // saved temp path.
                    if (data != null && data.getData() != null) {  // 有的有图片有的返回的数据为null 导致失败
                        uri = data.getData();
                        DebugLog.logDebug("onActivityResult", "2040==>不为null");
                    } else {
                        DebugLog.logDebug("onActivityResult", "2040==>为null");
                        String mTmpFile = SettingsManager.getInstance().getString("tempGroupAvatar", "");
                        uri = Uri.fromFile(new File(mTmpFile));
                    }
                    Log.e("onActivityResult", "camera===>>" + uri.toString());
                    handleImageUri(uri);
                    break;
                case 100:
                    // After cropping, the first entry of the shared selection list becomes the
                    // avatar path: it is stored for commit, shown as a file Uri, and the cover
                    // icon switches to the change-avatar image.
                    if(MyApplication.getmSeletedImg().size() > 0) {
                        String path = MyApplication.getmSeletedImg().get(0);
                        SettingsManager.getInstance().putString("tempGroupAvatar", path);
                        coverImage.setImageResource(R.mipmap.icon_change_group_avatar);
                        ImageUtils2.loadUri(avatarView, Uri.parse("file://" + path));
                    }

                    break;
            }
        }
    }

    // 启动裁剪
    private void cropImage(String path) {
        // A non-empty stored path wins over the argument: after a camera shot it is the temp file,
        // and after a gallery pick openPhotoPicker has emptied it, so the resolved path is used.
        String headPath = SettingsManager.getInstance().getString("tempGroupAvatar", "");
        if (!TextUtils.isEmpty(headPath)) {
            path = headPath;
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 自动旋转
        int degree = ImageUtils2.readExifRotation(path);
        if (degree != 0) {
            File mphotofile = new File(path);
            int w = ScreenUtil.getScreenWidth((Context) this);
            int h = ScreenUtil.getScreenHeight(this);
            Bitmap bitmapphoto = ImageUtils2.decodeSampledBitmap(path, w, h);
            Bitmap bitmap = ImageUtils2.rotateBitmap(bitmapphoto, degree);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(mphotofile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("isPhoto", "photo");
            // Its result comes back under code 100 in onActivityResult.
            startActivityForResult(intent, 100);
        }
    }

    private void handleImageUri(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Turns the content or file Uri into a filesystem path for cropImage.
        String path = ImageUtils.getImagePath(this, uri);
        cropImage(path);
    }

    /**
     * Passes a fixed two-member array, so createGroup2 names the group "群聊(2)".
     */
    public void save(View view) {
        String[] members = new String[]{"39", "43"};

        createGroup2(members);
    }

    /**
     * 创建群组
     *
     * @param stringArray 群组成员
     */
    private void createGroup2(final String[] stringArray) {

        // createGroup is a blocking Hyphenate call, so it runs on a new thread and posts both
        // success and failure back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                // 群聊的名字
                String groupName = "群聊(" + stringArray.length + ")";
                try {
                    //创建群的级别的参数 群的最大的值
                    EMGroupOptions group = new EMGroupOptions();
                    // Caps the group at 200 members and uses the private style in which members
                    // may invite others.
                    group.maxUsers = 200;
                    group.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    String reason = EMClient.getInstance().getCurrentUser() + "邀请加入群：" + groupName;
                    //创建群
                    EMClient.getInstance().groupManager().createGroup(groupName, "", stringArray, reason, group);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the caller gets RESULT_OK before the screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewGroupActivity.this,
                                    "创建群组失败:" + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
            }
        }).start();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // 取消后清空图片
        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initAfterCreate.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Handles the status event that follows a commit: any status first closes the progress dialog;
     * an online status clears the stored avatar and closes the screen, otherwise the status name
     * is shown as the message.
     */
    public void onEvent(ContactStatus status) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (status.isOnline()) {
            SettingsManager.getInstance().putString("tempGroupAvatar", "");
            this.finish();
        } else {
            Toast.makeText(mContext, status.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Hides only when the window's soft input mode is not set to hidden and a view has focus,
        // since the window token comes from the focused view.
        if (inputMethodManager != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
