/*
 * Shows the settings screen for a pending group, fetched by the groupId extra, and lets the user
 * edit the name, description and cover, resubmit, or delete. initAfterCreate binds the views,
 * wires the click listeners, then loads the group. The response status decides which controls are
 * editable, or opens the chat and closes. Cover images go from gallery or camera, through optional
 * EXIF rotation, to CropImageActivity, each step returning through onActivityResult by request
 * codes 100 to 104. The settings key "tempGroupAvatar" carries the current cover path between
 * these steps and into submitGroup.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.CropImageActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactCounter;
import com.pelmevex.app251437.contact.ContactStatus;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.chat.GroupPendEntity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog.PhotoOperateDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Serves as the single click listener for every view wired in loadGlobalAd; onClick dispatches by
 * view id.
 */
public class GroupsPendActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar                      toolbar;
    private TextView                     reasonText;      //原因
    private SimpleDraweeView             avatarView;
    private TextView                     nameText;
    private TextView                     descriptionText; //描述
    private Button                       recreateButton;  //重新创建
    private TextView                     deleteButton;
    private TextView                     recommitButton;
    private ImageView                    nameArrow;
    private ImageView                    descriptionArrow;
    private ImageView                    coverArrow;
    private LinearLayout                 groupNameLayout;
    private LinearLayout                 backLayout;
    private RelativeLayout               descriptionLayout;
    private PhotoOperateDialog           photoSelectDialog;
    /**
     * Both requests are created lazily and reused, so retries from the failed view go through the
     * same ApiRequest instance.
     */
    private ApiRequest<GroupPendEntity>  groupPendRequest;
    private ApiRequest<BaseResultEntity> deleteRequest;
    /**
     * Taken from the "groupId" intent extra, 0 when absent; it is sent with the info, delete and
     * upload requests and in ContactCounter.
     */
    private int                          groupId;
    private ProgressDialog               progressDialog;
    /**
     * One dialog instance is shared by the delete, resubmit and recreate buttons; each click
     * re-registers its OK and cancel listeners, so OK runs the action of the button pressed last.
     */
    private ConfirmDialog2               confirmDialog;
    /**
     * Fetched on first use in hideKeyboard and kept afterwards.
     */
    private InputMethodManager           inputMethodManager;

    @Override
    protected void initAfterCreate(Bundle bundle) {
        setContentView(R.layout.activity_chat_room_pend);
        setSlidrCanBack();
        MyApplication.getBus().register(this);
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
        }
        clearCurrentActivity();
        loadGlobalAd();
        loadGroupPend();
    }

    /**
     * Looks up and stores the view fields from activity_chat_room_pend; every later method assumes
     * these are non-null.
     */
    private void clearCurrentActivity() {

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        avatarView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        nameText = (TextView) findViewById(R.id.tv_name);
        nameArrow = (ImageView) findViewById(R.id.iv_name);

        descriptionText = (TextView) findViewById(R.id.tv_description);
        descriptionArrow = (ImageView) findViewById(R.id.iv_description);

        recreateButton = (Button) findViewById(R.id.btn_recreate);

        deleteButton = (TextView) findViewById(R.id.btn_delete);
        recommitButton = (TextView) findViewById(R.id.btn_recommit);

        groupNameLayout = (LinearLayout) findViewById(R.id.ll_group_name);
        descriptionLayout = (RelativeLayout) findViewById(R.id.rl_group_description);

        reasonText = (TextView) findViewById(R.id.tv_reason);
        coverArrow = (ImageView) findViewById(R.id.iv_cover);

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
    }

    /**
     * Shows the loading state, titles the toolbar, and registers this activity as click listener
     * on seven views.
     */
    private void loadGlobalAd() {

        if (loadingView != null) loadingView.showLoading();
        setupToolbar(toolbar, "群设置");
        groupNameLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        recreateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        recommitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * Fetches the group info. This same method is the retry action for both network errors and
     * non-zero ret codes.
     */
    private void loadGroupPend() {

        if (groupPendRequest == null) groupPendRequest = new ApiRequest<>();
        groupPendRequest.getGroupInfo(groupId, new ApiCallback<GroupPendEntity>() {
            @Override
            public void onSuccess(GroupPendEntity groupPendEntity) {
                handleGroupPend(groupPendEntity);
            }

            @Override
            public void onError(Request request, Exception e, int what) {
                super.onError(request, e, what);
                if (loadingView != null) {
                    loadingView.showFailed(what);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGroupPend();
                        }
                    });
                }
            }

            // Called from onSuccess. Only ret 0 with non-null data fills the screen; any other
            // result shows the failed view with ret as its code.
            public void handleGroupPend(GroupPendEntity groupPendEntity) {
                super.onSuccess(groupPendEntity);
                if (groupPendEntity.getRet() == 0 && groupPendEntity.getData() != null) {
                    GroupPendEntity.GroupPendData groupPendData = groupPendEntity.getData();
                    if (loadingView != null) loadingView.dismissLoadingView();

                    // status审核状态 2 审核中 3审核失败 其余是审核成功

                    if (groupPendData.getStatus() == 2) {

                        // Status 2: the name and description rows are enabled with arrows, and
                        // delete and resubmit are shown instead of recreate.
                        reasonText.setText(groupPendData.getText());
                        nameArrow.setVisibility(View.VISIBLE);
                        descriptionArrow.setVisibility(View.VISIBLE);

                        groupNameLayout.setEnabled(true);
                        descriptionLayout.setEnabled(true);

                        recreateButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        recommitButton.setVisibility(View.VISIBLE);
                    } else if (groupPendData.getStatus() == 3) {

                        // Status 3: the rows and the cover tap are disabled, the arrows are
                        // hidden, and only the recreate button is shown.
                        reasonText.setText(groupPendData.getText());

                        nameArrow.setVisibility(View.GONE);
                        descriptionArrow.setVisibility(View.GONE);

                        groupNameLayout.setEnabled(false);
                        descriptionLayout.setEnabled(false);
                        avatarView.setEnabled(false);

                        coverArrow.setVisibility(View.GONE);

                        recreateButton.setVisibility(View.VISIBLE);

                        deleteButton.setVisibility(View.GONE);
                        recommitButton.setVisibility(View.GONE);
                    } else {
                        // Any other status opens ChatActivity as chat type 2 with the group's eid,
                        // name and cover, then finishes; the lines after this branch still run on
                        // the finishing activity.
                        Intent info = new Intent(context, ChatActivity.class);
                        info.putExtra("chatType", 2);
                        info.putExtra("uid", groupPendData.getEid());
                        info.putExtra("nickname", groupPendData.getName());
                        info.putExtra("headimagename", groupPendData.getCover());
                        context.startActivity(info);
                        finish();
                    }

                    nameText.setText(groupPendData.getName());
                    descriptionText.setText(groupPendData.getDesc());
                    ImageUtils2.loadUri(avatarView, Uri.parse(groupPendData.getCover()));

                    // Seeds the cover path with the server cover, so a resubmit without picking a
                    // new image still passes submitGroup's cover check.
                    SettingsManager.getInstance().putString("tempGroupAvatar", groupPendData.getCover());

                } else {
                    if (loadingView != null) {
                        loadingView.showFailed(groupPendEntity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGroupPend();                                                              //失败页面重新加载网络请求
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clears the shared cover path before leaving; closing is done by finish rather than the
        // superclass back handling.
        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        hideKeyboard();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 102:

                // Gallery result: the picker puts its selection in the application-wide list, not
                // in the result intent. The first entry goes to cropping, and the list is emptied
                // afterwards.
                if (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() > 0) {
                    Uri uri = Uri.parse(MyApplication.getmSeletedImg().get(0));
                    handleImageUri(uri);
                }
                MyApplication.getmSeletedImg().clear();

                break;
            case 103:
                Uri uri = null;
                // Camera result: a Uri in the result is used if present; otherwise the photo is
                // read from the temp file path that openCamera saved under tempGroupAvatar.
                if (data != null && data.getData() != null) {
                    DebugLog.logWarning("onActivityResult", "2040" + "==>" + "不为null");
                    uri = data.getData();
                } else {
                    DebugLog.logWarning("onActivityResult", "2040" + "==>" + "为null");
                    String path = SettingsManager.getInstance().getString("tempGroupAvatar", "");
                    uri = Uri.fromFile(new File(path));
                }
                Log.e("onActivityResult", "camera===>>" + String.valueOf(uri.toString()));

                handleImageUri(uri);
                break;
            case 104:
                if (MyApplication.getmSeletedImg().size() > 0) {
                    String path = MyApplication.getmSeletedImg().get(0);
                    SettingsManager.getInstance().putString("tempGroupAvatar", path);
                    ImageUtils2.loadUri(avatarView, Uri.parse("file://" + path));
                }

                break;
            case 100:
                // Name editor result; a missing or empty name leaves the current text unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    String groupName = data.getStringExtra("groupName");
                    if (groupName != null && !TextUtils.isEmpty(groupName)) {
                        nameText.setText(groupName);
                    }
                }
                break;
            case 101:
                // Description editor result; a missing or empty value leaves the current text
                // unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    String groupDescription = data.getStringExtra("groupDescription");
                    if (groupDescription != null && !TextUtils.isEmpty(groupDescription)) {
                        descriptionText.setText(groupDescription);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any action; ids without a case here do nothing.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btn_delete:

                // Delete asks for confirmation and runs deleteGroup only on OK.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(context);
                }
                confirmDialog.showInfo("确定要删除此群？", "确定", "取消");
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroup();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_recommit:

                // Resubmit asks for confirmation; OK runs submitGroup, which validates the fields
                // before uploading.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(context);
                }
                confirmDialog.showInfo("确定要重新提交审核？", "确定", "取消");
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitGroup();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                break;
            case R.id.btn_recreate:
                // Recreate runs the same deleteGroup call as delete, with a different prompt text.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(context);
                }
                confirmDialog.showInfo("该群正在审核中，确定要放弃创建？", "确定", "取消");
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroup();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                break;
            // The cover tap offers gallery or camera. Both options clear the shared selection list
            // so that stale entries are not picked up by onActivityResult.
            case R.id.simpleDraweeView:
                if (photoSelectDialog == null) {
                    photoSelectDialog = new PhotoOperateDialog(context);
                }
                photoSelectDialog.show();
                photoSelectDialog.getGalleryView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoSelectDialog.dismiss();
                        MyApplication.getmSeletedImg().clear();
                        openPhotoPicker();
                    }
                });
                photoSelectDialog.getTakePhotoView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoSelectDialog.dismiss();
                        MyApplication.getmSeletedImg().clear();
                        // When the check returns false the camera is not opened here;
                        // onRequestPermissionsResult opens it if a result with request code 125
                        // grants the permission.
                        if (PermissionUtil.checkCameraPermission(GroupsPendActivity.this)) {
                            openCamera();
                        }
                    }
                });
                break;
            case R.id.ll_group_name:                                                                                    //群名称
                // Passes the current name to the editor; the edited value returns under code 100
                // as "groupName".
                Intent intent = new Intent(context, GroupNameActivity.class);
                intent.putExtra("groupName", nameText.getText().toString());
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_group_description:
                // Sends the text as "description", but the result under code 101 is read back as
                // "groupDescription".
                intent = new Intent(context, GroupDescriptionActivity.class);
                intent.putExtra("description", descriptionText.getText().toString());
                startActivityForResult(intent, 101);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
            else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Clears tempGroupAvatar so that cropImage uses the picked image's path rather than the old
     * cover. It then asks PhotoActivity for one image without its own camera option.
     */
    private void openPhotoPicker() {

        SettingsManager.getInstance().putString("tempGroupAvatar", "");
        MyApplication.getmSeletedImg().clear();
        Intent i = new Intent(context, PhotoActivity.class);
        i.putExtra("PHOTO_NUM", 1);
        i.putExtra("show_take_photo", false);
        startActivityForResult(i, 102);
    }

    /**
     * Opens the camera only when external storage is mounted and some app handles IMAGE_CAPTURE.
     * The temp file path is saved first so the code 103 result and cropImage can find it. Any
     * exception is printed and ignored.
     */
    private void openCamera() {//调用系统相机

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 调用安卓自带的相机
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File mTmpFile = FileUtils.createTmpFile(this);
                    String mTmpFileName = mTmpFile.getAbsolutePath();
                    DebugLog.logWarning("openCamera", "mTmpFile==>" + mTmpFileName);
                    SettingsManager.getInstance().putString("tempGroupAvatar", mTmpFileName);
                    // Below API 24 a file Uri is passed directly. From API 24 on, file Uris may
                    // not be shared with other apps, so a MediaStore row pointing at the temp path
                    // supplies a content Uri instead.
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTmpFileName)));
                        startActivityForResult(intent, 103);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, mTmpFileName);
                        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        //调用系统自带相机
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 103);
                    }
                } else {
                    Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.read_sdcard_failure, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the Uri to a file path through ImageUtils before cropping; a null Uri only shows a
     * toast.
     */
    private void handleImageUri(Uri uri) {

        if (uri == null) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        } else {
            cropImage(ImageUtils.getImagePath(this, uri));
        }
    }

    private void cropImage(String path) {

        // A non-empty tempGroupAvatar overrides the given path. After openCamera, the temp file is
        // therefore cropped even when the camera returned its own Uri.
        String newPath = SettingsManager.getInstance().getString("tempGroupAvatar", "");
        if (!TextUtils.isEmpty(newPath)) {
            path = newPath;
        }
        if (TextUtils.isEmpty(path))
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        else {
            // When EXIF reports a rotation, the image is decoded to about screen size, rotated,
            // and written back over the same file as JPEG at quality 100, so the cropper gets an
            // upright image. An angle of 0 leaves the file untouched.
            int angle = ImageUtils2.getRotationFromExif(path);
            if (angle != 0) {
                File picture = new File(path);
                Bitmap bitmap = ImageUtils2.decodeSampledBitmap
                        (path, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                bitmap = ImageUtils2.rotateBitmap(bitmap, angle);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(picture));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // The cropped result returns under code 104.
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("isPhoto", "photo");
                startActivityForResult(intent, 104);
            }
        }
    }

    /**
     * Sends groupId and 1 through getGroupMembers. On ret 0 it posts ContactCounter for the group,
     * sets RESULT_OK and closes. A non-zero ret or an error adds no handling beyond the
     * superclass.
     */
    private void deleteGroup() {
        if (deleteRequest == null) deleteRequest = new ApiRequest<>();
        deleteRequest.getGroupMembers(groupId, 1, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity baseResultEntity) {
                handleDeleteResult(baseResultEntity);
            }

            @Override
            public void onError(Request request, Exception e, int what) {
                super.onError(request, e, what);
            }

            public void handleDeleteResult(BaseResultEntity baseResultEntity) {
                super.onSuccess(baseResultEntity);
                if (baseResultEntity.getRet() == 0) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    MyApplication.getBus().post(new ContactCounter(groupId));
                    GroupsPendActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void submitGroup() {

        // Checks name, then description, then cover path, and stops at the first empty one with a
        // toast; trimmed text means a name of spaces counts as empty. For example, a set cover
        // with a blank description shows only the description prompt.
        String coverPath = SettingsManager.getInstance().getString("tempGroupAvatar", "");
        String name = nameText.getText().toString().trim();
        String desc = descriptionText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "请输入群名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(desc)) {
            Toast.makeText(context, "请输入群描述", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(coverPath)) {
            Toast.makeText(context, "请选择群头像", Toast.LENGTH_SHORT).show();
        } else {

            // After validation passes, shows a progress dialog, starts UpLoadService with type 15
            // and the fields, and clears the cover path; the dialog stays up until onEvent
            // dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setMessage("正在加载中");
            progressDialog.show();
            Intent intent = new Intent(context, UpLoadService.class);
            intent.putExtra("type", 15);
            intent.putExtra("gid", groupId);
            intent.putExtra("name", name);
            intent.putExtra("cover", coverPath);
            intent.putExtra("desc", desc);
            startService(intent);
            SettingsManager.getInstance().putString("tempGroupAvatar", "");
        }
    }

    /**
     * Layout click handler that behaves like the back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Receives ContactStatus from the bus. It dismisses a showing progress dialog, then closes
     * when isOnline is true, or toasts status.getName() otherwise.
     */
    public void onEvent(ContactStatus status) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (status.isOnline()) {
            SettingsManager.getInstance().putString("tempGroupAvatar", "");
            finish();
        } else {
            Toast.makeText(context, status.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard from the focused view. The call is skipped when the window's soft
     * input mode equals SOFT_INPUT_STATE_HIDDEN or when no view has focus.
     */
    private void hideKeyboard() {

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            int isActive = getWindow().getAttributes().softInputMode;
            if (isActive != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                View view = getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    protected void initWindow() {
    }
}
