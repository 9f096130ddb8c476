/*
 * Lets the user pick images and videos from shared storage in a grid, grouped into folders, then
 * hands the selection to the shared PhotoSelectionManager. Startup begins in initAfterCreate,
 * which gets storage permission first and then calls initPage: views are set up, listeners are
 * attached, and a worker thread queries MediaStore. When the worker finishes, it posts
 * MSG_REFRESH_VIEWS, and the main thread then builds the grid adapter, the folder popup and the
 * button labels. Selection state, limits and options all live in the PhotoSelectionManager
 * singleton, which is shared with the preview, crop and video screens. Results from those screens
 * come back here and either refresh the counts or finish the selection.
 */
package com.pelmevex.app251437.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.FolderPopupWindow;
import com.pelmevex.app251437.activity.photo.NewCropImageActivity;
import com.pelmevex.app251437.entity.photo.FolderBean;
import com.pelmevex.app251437.base.BaseActivity;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.qianfanyun.base.util.ActionLogger;
import com.pelmevex.app251437.util.PermissionUtil;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.LogUtils;

import event.EventMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permission.Permission;
import permission.PermissionCallback;
import permission.PermissionHelper;

import listener.NoDoubleClickListener;

import photopicker.PhotoSelectionManager;

import com.pelmevex.app251437.util.ConfigManager;

public class NewPhotoActivity extends BaseActivity {

    /**
     * Message codes handled by uiHandler and request codes checked in onActivityResult.
     * MSG_VIEW_VIDEO serves as both a message code and a request code.
     */
    public static final int MSG_REFRESH_VIEWS = 0x110;
    public static final int REQUEST_CODE_FINISH = 0x20E;
    public static final int REQUEST_CODE_PREVIEW = 0x20f;
    public static final int CHANGE_NUM = 5678;
    public static final int MSG_LOAD_DATA = 1567;
    public static final int MSG_PERMISSION_DENIED = 666;
    public static final int MSG_VIEW_VIDEO = 888;
    public static final int onActivityResult_Select = 6321;
    public static final int REQUEST_CODE_PICK = 0x83;

    /**
     * Created in setupFolderPopup only after loading ends, so the folder-name click listener must
     * not run before MSG_REFRESH_VIEWS has been handled.
     */
    public FolderPopupWindow folderPopup;
    public GridView gridView;
    public RelativeLayout bottomLayout;
    public TextView dirNameView;
    public PhotoGridAdapter adapter;
    /**
     * Shows "完成" alone when nothing is selected, or "完成(n/max)" otherwise; it is enabled only when
     * n > 0.
     */
    @BindView(com.pelmevex.app251437.R.id.btn_commit)
    Button btn_commit;
    /**
     * Copied from PhotoSelectionManager in initView; -1 there is turned into 9.
     */
    public int maxSelectCount; //最多能选择的图片数量
    public boolean showCamera = true;
    public boolean includeGif = true;
    /**
     * Passed to the video viewer as the VIDEO_MAX_SIZE extra.
     */
    public long videoMaxSize = 0; //视频最大长度

    public ProgressDialog progressDialog;
    /**
     * 是否使用图片格式过滤功能，
     */
    public boolean usePicFormat = false;
    @BindView(com.pelmevex.app251437.R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(com.pelmevex.app251437.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.pelmevex.app251437.R.id.tv_title)
    TextView tv_title;
    @BindView(com.pelmevex.app251437.R.id.ll_orginal_pic)
    LinearLayout ll_orginal_pic;
    @BindView(com.pelmevex.app251437.R.id.iv_show_orginal)
    ImageView iv_show_orginal;
    @BindView(com.pelmevex.app251437.R.id.tv_yulan)
    TextView tv_yulan;
    public JsUploadOptions uploadOptions;

    /**
     * A no-argument Handler binds to the looper of the thread that builds it, which is the thread
     * that creates the activity, so the loaders post runnables here from the worker thread to
     * touch the dialog and call finish.
     */
    public Handler permissionErrorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PERMISSION_DENIED) {
                progressDialog.dismiss();
                Toast.makeText(context, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    // 文件
    public List<String> imgPaths = new ArrayList<>();
    /**
     * After loading, the order is "所有图片" at index 0 (when images were loaded), then "所有视频" at 1
     * when videos exist, then one entry per image directory. setupAdapter relies on index 0 being
     * the combined folder.
     */
    public List<FolderBean> folderBeans = new ArrayList<>();
    /**
     * Filled by loadImages on the worker thread, newest first, with every entity typed 0.
     */
    public List<FileEntity> imageFiles = new ArrayList<>();
    public List<FileEntity> videoFiles = new ArrayList<>();
    /**
     * Images plus videos. When videos exist it is re-sorted newest first by modification time;
     * otherwise it keeps the image order.
     */
    public List<FileEntity> allFiles = new ArrayList<>();
    /**
     * Replaced in setupAdapter by the manager's own selectedFiles list, so the adapters and the
     * other screens share one list.
     */
    public List<FileEntity> selectedFiles = new ArrayList<>();
    /**
     * Equals imageFiles.size() once loadImages finishes; stays 0 in video-only mode.
     */
    public int imageCount = 0;

    /**
     * Values bound to the mime_type placeholders of the image query; which array is used depends
     * on usePicFormat, uploadOptions and includeGif.
     */
    public static String[] mimeTypesNoGif = new String[]{"image/jpg", "image/jpeg", "image/png", "image/heic", "image/webp"};
    public static String[] gifMimeTypes = new String[]{"image/gif"};
    public static String[] mimeTypesWithGif = new String[]{"image/jpg", "image/jpeg", "image/png", "image/heic", "image/gif", "image/webp"};


    // 处理非UI线程
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Runs on the main looper, so the worker thread and the adapter can safely ask for UI
            // updates here.
            switch (msg.what) {
                // Camera request. The limit check stops a capture that would push the selection
                // past maxSelectCount; with a max of 9 and 9 selected, it shows the tip and
                // returns.
                case 1586: {
                    if (adapter.getSelectedList() != null &&
                            adapter.getSelectedList().size() > 0
                            && adapter.getSelectedList().size() >= maxSelectCount) {
                        Toast.makeText(context, context.getResources().getString(R.string.add_image_tips, "" + maxSelectCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PhotoSelectionManager.getInstance().openCamera(NewPhotoActivity.this);
                    break;
                }
                // The adapter reports the new selection count in arg1.
                case CHANGE_NUM: {
                    int num = msg.arg1;
                    updateCommitText(num);
                    break;
                }
                // Only forwards to the camera case through a second message.
                case MSG_LOAD_DATA:
                    uiHandler.sendEmptyMessage(1586);

                    break;
                // Sent by the loader thread once the lists are complete. The adapter must come
                // before updateButtons, which reads the adapter's selection, and the dialog shown
                // by startLoading is closed last.
                case MSG_REFRESH_VIEWS: {
                    setupAdapter();
                    setupFolderPopup();
                    updateButtons();
                    progressDialog.dismiss();
                    break;
                }
                // msg.obj must be one of the entities in videoFiles. indexOf returns -1 for any
                // other object, and that value is still sent as position.
                case MSG_VIEW_VIDEO:

                    Intent intent = new Intent(NewPhotoActivity.this, NewViewVideoActivity.class);
                    FileEntity entity = (FileEntity) msg.obj;
                    // The viewer gets the whole video list through the singleton, not through the
                    // intent.
                    PhotoSelectionManager.getInstance().previewVideoFiles = videoFiles;
                    intent.putExtra("position", videoFiles.indexOf(entity));
                    intent.putExtra("VIDEO_MAX_SIZE", videoMaxSize);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    public HashMap<String, List<FileEntity>> folderFilesMap = new HashMap<>();

    /**
     * ScreenUtil.isFastClick drops repeated taps. When cropping is on and exactly one file is
     * selected, the crop screen opens; otherwise the manager's finishSelect delivers the result.
     */
    public final void commitSelection() {
        if (ScreenUtil.isFastClick()) {
            return;
        }
        if (PhotoSelectionManager.getInstance().needCrop && PhotoSelectionManager.getInstance().selectedFiles.size() == 1) {//裁剪
            Intent photoIntent = new Intent(context, NewCropImageActivity.class);
            startActivity(photoIntent);
            return;
        }
        ActionLogger.getInstance().log("相册选择图片完成,点击了完成按钮");
        PhotoSelectionManager.getInstance().finishSelect();
    }


    /**
     * Must run on the main thread after loading, because it touches views and reads the lists the
     * worker filled.
     */
    public final void setupAdapter() {
        // 没有扫描到图片和视频时提示
        if (imageFiles.isEmpty() || imageCount == 0) {
            if (videoFiles.isEmpty()) {
                Toast.makeText(context, "未扫描到任何图片", Toast.LENGTH_SHORT).show();
            }
        }

        // Index 0 is "所有图片" whenever images were loaded. When no images were found but videos
        // were, that entry is marked as video and counts the videos. With no media at all, neither
        // branch runs, so get(0) is never called on an empty list.
        if (!imageFiles.isEmpty()) {
            folderBeans.get(0).setFirstImgPath(imageFiles.get(0).getPath());
            folderBeans.get(0).setVideo(false);
        } else if (!videoFiles.isEmpty()) {
            folderBeans.get(0).setVideo(true);
            folderBeans.get(0).setCount(videoFiles.size());
        }

        LogUtils.e("data2View", "mImgs.size==>" + imgPaths.size());
        LogUtils.e("data2View", "allpicSize==>" + imageCount);

        // Reuses the manager's list so selections made here show up in the preview and crop
        // screens without copying.
        selectedFiles = PhotoSelectionManager.getInstance().selectedFiles;
        adapter = new PhotoGridAdapter(NewPhotoActivity.this, allFiles, "allimgs", selectedFiles, uiHandler, this, maxSelectCount,
                showCamera);
        adapter.setImageList(imageFiles);
        gridView.setAdapter(adapter);
        if (folderBeans.size() > 0) {
            dirNameView.setText("" + folderBeans.get(0).getName());
        }
    }

    /**
     * Order matters: initView looks up the grid, bottom bar and folder button and reads the
     * manager's options before bindListeners attaches to them and startLoading uses them.
     * Registering on the bus lets onEvent commit the selection.
     */
    public final void initPage() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        initView();
        bindListeners();
        startLoading();
    }

    public final void startLoading() {

        // Without mounted storage, loading is skipped: no dialog, no adapter and no popup are
        // created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "当前存储卡不可用!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the worker starts, because both the error runnables and MSG_REFRESH_VIEWS
        // dismiss it.
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread() {
            @Override
            public void run() {

                // In mixed mode, images load before videos so loadVideos can place "所有视频" right
                // after "所有图片" and merge into allFiles that already holds the images.
                if (PhotoSelectionManager.getInstance().isVideoOnly()) {
                    loadVideos();
                } else if (PhotoSelectionManager.getInstance().isImageOnly()) {
                    loadImages();
                } else {
                    loadImages();
                    loadVideos();
                }

                // Posted even if a loader hit a permission error and queued finish, so the refresh
                // still runs after that error runnable.
                uiHandler.sendEmptyMessage(MSG_REFRESH_VIEWS);

            }
        }.start();
    }

    /**
     * Needs initView to have run first, since dirNameView is looked up there rather than bound by
     * ButterKnife.
     */
    public final void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();// 返回
            }
        });
        // 点击文件夹
        dirNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder list as a drop-down anchored under the bottom bar.
                folderPopup.setAnimationStyle(R.style.dir_popupwindow_anim);
                folderPopup.showAsDropDown(bottomLayout, 0, 0);
                onFolderPopupShown();
            }
        });


        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitSelection();// 完成按钮
            }
        });
        tv_yulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("aa", "预览点击事件");
                if (ScreenUtil.isFastClick()) {
                    return;
                }
                NewEditPicListActivity.naveToActivity(context);
            }
        });

        // NoDoubleClickListener filters quick repeat taps. Each tap flips the shared compress
        // flag, where compress true means the "original" icon shows as unselected.
        ll_orginal_pic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoSelectionManager.getInstance().compress = !PhotoSelectionManager.getInstance().compress;
                if (PhotoSelectionManager.getInstance().compress) {
                    iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
                } else {
                    iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
                    boolean isGreaterMaxGif = false;
                    // The size check runs only when the first selected file is an image (type 0);
                    // a selection that starts with a video is not checked.
                    if (PhotoSelectionManager.getInstance().selectedFiles.size() > 0 && PhotoSelectionManager.getInstance().selectedFiles.get(0).getType() == 0) {
                        for (FileEntity fileEntity : PhotoSelectionManager.getInstance().selectedFiles) {
                            // The limit from ConfigManager is in megabytes and is turned into
                            // bytes: a limit of 10 gives 10 * 1024 * 1024 = 10485760, so a file of
                            // 12000000 bytes sets the flag.
                            if (fileEntity.getSize() > (int) (ConfigManager.getInstance().getOriginalPicMaxSize() * 1024.0F * 1024.0F)) {
                                isGreaterMaxGif = true;
                                break;
                            }
                        }
                    }
                    if (isGreaterMaxGif) {
                        Toast.makeText(context, "原图过大", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Built from folderBeans as it is after loading, so it must run after both loaders finish.
     */
    public final void setupFolderPopup() {
        folderPopup = new FolderPopupWindow(this, folderBeans);
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onFolderPopupDismissed();// 隐藏文件popup
            }
        });
        // 文件夹点击之后的回调
        folderPopup.setOnFolderSelectListener(new FolderPopupWindow.OnFolderSelectListener() {
            @Override
            public void onFolderSelected(FolderBean folder) {
                // Each chosen folder gets a new adapter sharing selectedFiles, so selections
                // persist across folders. "所有图片" shows allFiles, which also holds videos in mixed
                // mode.
                if (folder.getName().equals("所有图片")) {
                    adapter = new PhotoGridAdapter(NewPhotoActivity.this, allFiles, "allimgs", selectedFiles, uiHandler, NewPhotoActivity.this, maxSelectCount,
                            showCamera);
                    adapter.setImageList(imageFiles);
                } else if (folder.getName().equals("所有视频")) {
                    adapter = new PhotoGridAdapter(NewPhotoActivity.this, videoFiles, "allimgs", selectedFiles, uiHandler, NewPhotoActivity.this, maxSelectCount,
                            showCamera);
                } else {
                    // Other entries come from loadImages, whose dir is the parent path used as the
                    // folderFilesMap key.
                    List<FileEntity> fileList = folderFilesMap.get(folder.getDir());
                    adapter = new PhotoGridAdapter(NewPhotoActivity.this, fileList, folder.getDir(), selectedFiles, uiHandler,
                            NewPhotoActivity.this, maxSelectCount, showCamera);
                }
                gridView.setAdapter(adapter);
                dirNameView.setText("" + folder.getName());
                folderPopup.dismiss();
            }
        });
        // When the manager asks not to open on images, the grid switches to the video folder if
        // one exists; otherwise the combined view from setupAdapter stays.
        if (!PhotoSelectionManager.getInstance().defaultShowImages) {
            for (FolderBean folderBean : folderBeans) {
                // 设置默认展示视频
                if ("所有视频".equals(folderBean.getName())) {
                    adapter = new PhotoGridAdapter(NewPhotoActivity.this, videoFiles, "allimgs", selectedFiles, uiHandler, NewPhotoActivity.this, maxSelectCount,
                            showCamera);
                    gridView.setAdapter(adapter);
                    dirNameView.setText("" + folderBean.getName());
                }

            }
        }
    }

    /**
     * Lower-cases the path first, so "IMG.JPG" and "img.jpg" both match.
     */
    public final boolean isImageFile(String path) {
        String lowerCasePath = path.toLowerCase();

        return lowerCasePath.endsWith(".jpg") ||
                lowerCasePath.endsWith(".jpeg") ||
                lowerCasePath.endsWith("png") ||
                lowerCasePath.endsWith(".gif") ||
                lowerCasePath.endsWith(".heic");
    }

    public final void onFolderPopupShown() {
    }

    public final void onFolderPopupDismissed() {
    }

    /**
     * 加载所有图片
     */
    public final void loadImages() {
        // Cleared so the per-directory grouping below starts empty. The other lists are only
        // appended to, never cleared.
        folderFilesMap.clear();
        FileEntity fileEntity;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        Cursor cursor;
        try {
            String[] selectionArgs = {};

            // With usePicFormat on but no uploadOptions, selectionArgs stays the empty array.
            if (usePicFormat) {
                if (uploadOptions != null) {
                    switch (uploadOptions.getPicFormat()) {
                        case 0:
                            selectionArgs = mimeTypesNoGif;
                            break;
                        case 1:
                            selectionArgs = mimeTypesWithGif;
                            break;
                        case 2:
                            selectionArgs = gifMimeTypes;
                            break;
                        default:
                            selectionArgs = mimeTypesWithGif;
                            break;
                    }
                }
            } else {
                selectionArgs = includeGif ? mimeTypesWithGif : mimeTypesNoGif;
            }

            // Sorted by DATE_MODIFIED ascending; the list is reversed after reading to put the
            // newest first.
            cursor = resolver.query(mImageUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.SIZE,
                            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT},
                    "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?", selectionArgs,
                    MediaStore.MediaColumns.DATE_MODIFIED);
        } catch (SecurityException e) {
            // The query throws SecurityException without read permission. The error is posted to
            // the main thread, which closes the dialog, shows a toast and finishes the activity.
            permissionErrorHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(context, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

            return;
        }
        // A null cursor ends the screen without a message.
        if (cursor == null) {
            finish();
            return;
        }
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long modifiedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
            // Rows with no path or no parent directory are skipped, so every kept entity has a
            // parent that the grouping below can call getAbsolutePath on.
            if (TextUtils.isEmpty(path))
                continue;
            File file = new File(path);
            File file1 = file.getParentFile();
            if (file1 == null) {
                continue;
            }
            fileEntity = new FileEntity();
            fileEntity.setPath(path);
            fileEntity.setWidth(width);
            fileEntity.setHeight(height);
            long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            // The content URI is built from the base images URI plus the row id.
            fileEntity.setUriString(ContentUris.withAppendedId(mImageUri, imageId).toString());
            fileEntity.setDateModified(modifiedTime);
            fileEntity.setType(0);
            fileEntity.setSize(size);
            imageFiles.add(fileEntity);
        }

        cursor.close();
        // Ascending query order reversed: modification times 100, 200, 300 become 300, 200, 100.
        Collections.reverse(imageFiles);
        allFiles.addAll(imageFiles);
        imageCount = imageFiles.size();
        FolderBean folderBean = new FolderBean();
        folderBean.setName("所有图片");
        folderBean.setAllFile(imageFiles);
        folderBean.setCount(imageFiles.size());

        // Groups images by parent directory: /sdcard/DCIM/a.jpg and /sdcard/DCIM/b.jpg both land
        // under the key /sdcard/DCIM, in newest-first order.
        Iterator<FileEntity> fileIterator = imageFiles.iterator();
        while (fileIterator.hasNext()) {
            FileEntity tempFileEntity = fileIterator.next();

            File tempImageFile = new File(tempFileEntity.getPath());
            File tempParentFile = tempImageFile.getParentFile();
            String parentPath = tempParentFile.getAbsolutePath();

            if (folderFilesMap.keySet().contains(parentPath)) {
                List<FileEntity> fileList = folderFilesMap.get(parentPath);
                fileList.add(tempFileEntity);
            } else {
                List<FileEntity> newFileList = new ArrayList<FileEntity>();
                newFileList.add(tempFileEntity);
                folderFilesMap.put(parentPath, newFileList);
            }
        }

        // HashMap iteration order is unspecified, so the order of directory folders in the popup
        // is not defined.
        for (String key : folderFilesMap.keySet()) {
            FolderBean tempFolder = new FolderBean();
            tempFolder.setAllFile(folderFilesMap.get(key));
            tempFolder.setCount(folderFilesMap.get(key).size());
            tempFolder.setVideo(false);
            tempFolder.setDir(key);
            if (folderFilesMap.get(key).size() > 0) {
                tempFolder.setFirstImgPath(folderFilesMap.get(key).get(0).getPath());//设置文件夹的第一张图片的路径
            }
            folderBeans.add(tempFolder);
        }
        // Inserted after the directory entries so the combined folder always sits at index 0.
        folderBeans.add(0, folderBean);// 放所有图片的文件夹

    }

    /**
     * 加载所有视频
     */

    public final void loadVideos() {

        // Runs after loadImages in mixed mode, so imageFiles and folderBeans may already hold
        // entries.
        ContentResolver cResolver = getContentResolver();

        Cursor cursor;
        try {
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
            // No selection is applied, so every video row in MediaStore is read, oldest first.
            cursor = cResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED);
        } catch (Exception e) {
            // Any exception from the query, not only SecurityException, ends the screen through
            // the main-thread handler. The dialog is checked first in case it was already closed.
            permissionErrorHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            return;
        }
        FileEntity fileEntity;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 获取视频的路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long modifiedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                if (!TextUtils.isEmpty(path)) {
                    // 判断视频是否损坏
                    final File file = new File(path);
                    // File.length() returns 0 for a missing or empty file, so only rows backed by
                    // a non-empty file are kept; type 2 marks them as videos.
                    if (file.length() > 0) {
                        LogUtils.debug("video path====>" + path);

                        LogUtils.debug("video size====>" + size + " video path====>" + path);
                        fileEntity = new FileEntity();
                        fileEntity.setPath(path);
                        fileEntity.setDateModified(modifiedTime);
                        fileEntity.setType(2);
                        fileEntity.setVideoId(videoId);
                        fileEntity.setDuration(duration);
                        fileEntity.setSize(size);
                        videoFiles.add(fileEntity);
                    }
                }
            }

            cursor.close();
        }
        // With no videos, no video folder is added and allFiles keeps only the images, in their
        // existing order.
        if (videoFiles.size() <= 0) {
            return;
        }
        Collections.reverse(videoFiles);
        FolderBean folderBean = new FolderBean();
        folderBean.setName("所有视频");
        folderBean.setAllFile(videoFiles);
        folderBean.setVideo(true);
        folderBean.setCount(videoFiles.size());
        allFiles.addAll(videoFiles);
        // The comparison is negated so larger (newer) times sort first: an image at 500 and a
        // video at 700 end up as video, then image.
        Collections.sort(allFiles, new Comparator<FileEntity>() {
            @Override
            public int compare(FileEntity o1, FileEntity o2) {
                long time1 = o1.getDateModified();
                long time2 = o2.getDateModified();
                return -Long.valueOf(time1).compareTo(Long.valueOf(time2));
            }
        });

        // The list is empty in video-only mode or when loadImages returned early; otherwise index
        // 1 places the video folder right after "所有图片".
        if (folderBeans.isEmpty()) {
            folderBeans.add(0, folderBean);// 放所有视频的文件夹
        } else {
            folderBeans.add(1, folderBean);// 放所有视频的文件夹
        }

    }

    /**
     * Called once after loading. Any exception while reading the adapter's selection, such as a
     * missing adapter, leaves the count at 0, so the buttons show as disabled.
     */
    public final void updateButtons() {
        int num = 0;
        try {
            num = adapter.getSelectedList().size();
        } catch (Exception e) {
        }
        if (num > 0) {
            btn_commit.setEnabled(true);
            tv_yulan.setEnabled(true);
            btn_commit.setText("完成" + "(" + num + "/" + maxSelectCount + ")");
        } else {
            btn_commit.setEnabled(false);
            btn_commit.setText("完成");
            tv_yulan.setEnabled(false);
        }
    }

    /**
     * Driven by CHANGE_NUM messages and by results from other screens. Unlike updateButtons, it
     * also writes the count into the edit label.
     */
    public final void updateCommitText(int num) {
        LogUtils.e("setCommitText", "num==>" + num);
        if (num > 0) {
            tv_yulan.setEnabled(true);
            // With 3 selected and a max of 9, this shows "编辑(3)" and the commit button shows
            // "完成(3/9)".
            tv_yulan.setText("编辑" + "(" + num + ")");
            btn_commit.setEnabled(true);
            btn_commit.setText("完成" + "(" + num + "/" + maxSelectCount + ")");
        } else {
            btn_commit.setEnabled(false);
            tv_yulan.setEnabled(false);
            tv_yulan.setText("编辑");
            btn_commit.setText("完成");
        }
    }

    /**
     * Entry point from BaseActivity. ButterKnife must bind before setSlideBack and before
     * initPage, which use the bound views.
     */
    @Override
    public void initAfterCreate(Bundle savedInstanceState) {


        setContentView(com.pelmevex.app251437.R.layout.activity_photo);
        ButterKnife.bind(this);
        setSlideBack(new SwipePanel.SwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int slideOffset) {
                swipePanel.close(true);
                onBackPressed();
            }
        });
        // With permission already granted, the page loads at once; otherwise a rationale dialog
        // comes first and loading waits for the grant.
        if (PermissionUtil.hasStoragePermission(this)) {
            initPage();
        } else {
            StoragePermissionDialog storagePermissionDialog = new StoragePermissionDialog(this);
            storagePermissionDialog.show();

            // Declining tells the caller's callback the pick was cancelled before the screen
            // closes.
            storagePermissionDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storagePermissionDialog.dismiss();
                    if (PhotoSelectionManager.getInstance().callback != null) {
                        PhotoSelectionManager.getInstance().callback.cancel();
                    }
                    finish();
                }
            });
            storagePermissionDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storagePermissionDialog.dismiss();
                    // Asks for the storage group through PermissionHelper.
                    PermissionHelper.with(NewPhotoActivity.this).
                            permission(Permission.PermissionGroup.STORAGE)
                            .request(new PermissionCallback() {
                                @Override
                                public void onDenied(List<String> list, boolean z) {

                                    // When z is true, both choices in the settings dialog finish
                                    // this screen, including after opening the system permission
                                    // page; the picker must be opened again to load.
                                    if (z) {
                                        PermissionUtil.showGoSettingDialog(context, 1, "", new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                PermissionHelper.startPermissionActivity(NewPhotoActivity.this, Permission.PermissionGroup.STORAGE);
                                                finish();
                                                return null;
                                            }
                                        }, new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                finish();
                                                return null;
                                            }
                                        });
                                    } else {
                                        finish();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> list, boolean z) {
                                    // Loading starts only when z is true; otherwise the screen
                                    // stays open with nothing loaded.
                                    if (z) {
                                        initPage();
                                    }
                                }
                            });
                }
            });


        }
    }

    /**
     * Reads its options from the manager each time it runs.
     */
    public final void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);

        // These views are looked up directly, not through ButterKnife. dirNameView is a Button,
        // which is a TextView subclass.
        gridView = (GridView) findViewById(com.pelmevex.app251437.R.id.id_gridView);
        bottomLayout = (RelativeLayout) findViewById(com.pelmevex.app251437.R.id.bottom_ly);
        dirNameView = (Button) findViewById(com.pelmevex.app251437.R.id.id_dir_name);

        maxSelectCount = PhotoSelectionManager.getInstance().getMaxSelectCount();
        includeGif = PhotoSelectionManager.getInstance().showGif;
        showCamera = PhotoSelectionManager.getInstance().showCamera;
        videoMaxSize = PhotoSelectionManager.getInstance().videoMaxSize;
        usePicFormat = PhotoSelectionManager.getInstance().usePicFormat;
        uploadOptions = PhotoSelectionManager.getInstance().uploadOptions;
        // -1 from the manager stands for the default limit of 9.
        if (maxSelectCount == -1) {
            maxSelectCount = 9;
        }
        // The title depends on the mode: usePicFormat wins over the image-and-video check.
        if (usePicFormat) {
            tv_title.setText("取消");
        } else if (PhotoSelectionManager.getInstance().isImageAndVideo()) {
            tv_title.setText("图片和视频");
        } else {
            tv_title.setText("图片");
        }

        if (PhotoSelectionManager.getInstance().showOriginalOption) {
            ll_orginal_pic.setVisibility(View.VISIBLE);
        } else {
            ll_orginal_pic.setVisibility(View.GONE);
        }
        if (PhotoSelectionManager.getInstance().compress) {
            iv_show_orginal.setImageResource(com.pelmevex.app251437.R.mipmap.picture_unselected);
        } else {
            iv_show_orginal.setImageResource(com.pelmevex.app251437.R.mipmap.pictures_selected);
        }

    }

    @Override
    public void initWindow() {
        setStatusBarIconDark(false);
    }

    /**
     * Non-OK results are ignored, so a cancelled child screen changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult", "收到了onActivityResult\nresultCode==>" + resultCode + "\nrequestCode==>" + requestCode);
        if (resultCode != RESULT_OK) {
            return;
        }

        // The child's data is passed straight back to whoever started this activity.
        if (requestCode == REQUEST_CODE_FINISH) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            // The preview may have changed the shared selection, so the adapter and labels are
            // refreshed from the manager before an optional commit.
            try {
                adapter.setSelectedList(PhotoSelectionManager.getInstance().selectedFiles);
                updateCommitText(PhotoSelectionManager.getInstance().selectedFiles.size());
                // should_commit defaults to true, so a preview result without that extra commits
                // at once.
                boolean finish = data.getBooleanExtra("should_commit", true);
                if (finish) {
                    commitSelection();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == MSG_VIEW_VIDEO) {
            // Returning from the video viewer with close set commits; otherwise only the counts
            // and adapter are refreshed.
            LogUtils.e("onActivityResult", "888");
            // Reads from data without a null check; data is assumed present on RESULT_OK.
            boolean isClose = data.getBooleanExtra("close", false);
            if (isClose) {
                adapter.setSelectedList(PhotoSelectionManager.getInstance().selectedFiles);
                commitSelection();
            } else {
                updateCommitText(PhotoSelectionManager.getInstance().selectedFiles.size());
                adapter.setSelectedList(PhotoSelectionManager.getInstance().selectedFiles);
            }
        }
    }

    /**
     * Does not call super; it finishes directly and then tells the caller's callback the pick was
     * cancelled.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (PhotoSelectionManager.getInstance() != null && PhotoSelectionManager.getInstance().callback != null) {
            PhotoSelectionManager.getInstance().callback.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initPage and lets the adapter free its resources.
        MyApplication.getBus().unregister(NewPhotoActivity.this);
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Any EventMessage delivered on the bus commits the current selection, whatever its content.
     */
    public void onEvent(EventMessage eventMessage) {
        commitSelection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 in grantResults is PERMISSION_GRANTED; on a grant the camera request is retried
        // through the 1586 message.
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == 0
            ) {
                uiHandler.sendEmptyMessage(1586);
            } else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared flags whenever the screen returns, so the original-picture toggle
        // matches values that another screen using the singleton may have changed.
        if (PhotoSelectionManager.getInstance().showOriginalOption) {
            ll_orginal_pic.setVisibility(View.VISIBLE);
        } else {
            ll_orginal_pic.setVisibility(View.GONE);
        }
        if (PhotoSelectionManager.getInstance().compress) {
            iv_show_orginal.setImageResource(com.pelmevex.app251437.R.mipmap.picture_unselected);
        } else {
            iv_show_orginal.setImageResource(com.pelmevex.app251437.R.mipmap.pictures_selected);
        }
    }
}
