/*
 * Uploads user content in the background and then publishes it. onHandleIntent reads a numeric
 * "type" extra and starts one flow: a forum thread, a reply, a pai post with images or video, an
 * avatar, profile photos, audio, a classify image or a group cover. Most flows first fetch an
 * upload token through qiniuBucketClient, then hand files to the Qiniu UploadManager, whose
 * completion handlers count finished uploads and publish once all are in. Results go out as
 * MyApplication bus events and as messages to uiHandler, which shows toasts and deletes or clears
 * database drafts. Fields set from intent extras, plus shared maps and lists, carry state between
 * these asynchronous callbacks.
 */
package com.pelmevex.app251437.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ForumPublishEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.ForumReplyEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app251437.entity.forum.ResultUploadImageEntity;
import com.pelmevex.app251437.entity.my.AudioInfoEntity;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishSuccessEntity;
import com.pelmevex.app251437.entity.pai.Pai_Publish_ImagesEntity;
import com.pelmevex.app251437.entity.pai.QiNiuBucketEntity;
import com.pelmevex.app251437.entity.service.ForumPublishUploadFileEntity;
import com.pelmevex.app251437.entity.service.ForumReplyUploadFileEntity;
import com.pelmevex.app251437.contact.ContactState;
import com.pelmevex.app251437.contact.ContactStatus;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.profile.ProfileInfo;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.publish.NameHolder;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.UploadProgress;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.scanner.util.BitmapUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileSizeUtils;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageCompressor;
import com.pelmevex.app251437.util.NetworkInfo2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.TimeUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.VideoUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.squareup.okhttp.Request;

import org.ffmpeg.android.FfmpegController;
import org.ffmpeg.android.ShellUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService hands queued intents to one worker thread, one at a time. Fields such as
 * sendingIndex, postId, optionId and fromType are overwritten by each new intent, so a callback
 * still pending from an earlier intent reads the values of whichever intent was handled last.
 */
public class UpLoadService extends IntentService {

    private final String TAG = UpLoadService.class.getSimpleName();
    // 帖子发布相关
    private ThreadApi<ResultPublishForumEntity> forumPublisher = new ThreadApi<>();
    /**
     * Sends pai posts; only publishPai uses it, and every pai flow ends there.
     */
    private PostApi<Pai_PublishSuccessEntity> paiPublisher = new PostApi<>();
    // 数据库中发布任务的ID
    private long entityDbId = -1;
    // 是否是单独编辑发布失败的帖子
    private boolean editFailedForum;
    // 上传七牛相关
    private Configuration uploadConfig;
    private UploadManager uploadManager;
    /**
     * Target passed to CaptchaLoader.uploadFile for the attachment uploads of startForumPublish
     * and startReply. uploadFormKey names the form field that carries the file.
     */
    private String uploadBucket = ApiUrls.uploadImgUrl;
    private String uploadFormKey = "attachment_file";
    /**
     * Forum token: the BBS token, else the BBS cookie value, else an empty string. It is refreshed
     * before each attachment flow. The Qiniu flows use the upload_token from the bucket response
     * instead, held in local variables of the same name.
     */
    private String token;
    private String classifyImagePath;
    /**
     * Form fields for attachment uploads: slot 0 holds the token, slot 1 the action and slot 2 the
     * forum fid. Slot 2 is filled only in startForumPublish and startReply, right before their
     * first upload.
     */
    private CaptchaLoader.FormParam[] uploadParams = new CaptchaLoader.FormParam[3];
    /**
     * Fetches the Qiniu upload token for AppConfig.qiniuBucket. Each Qiniu flow starts with this
     * request and does its work in the success callback.
     */
    private PostApi<QiNiuBucketEntity> qiniuBucketClient = new PostApi<>();
    /**
     * Created lazily by the group create and update methods and reused after that.
     */
    private ApiRequest<BaseResultEntity> apiRequest;
    private String qiniuKey;
    /**
     * Read from SettingsManager on every intent; only the type 6 audio flow uses it.
     */
    private String audioPath;
    // 记录压缩后视频的路径，发帖之后删除
    private List<String> compressedVideoPaths = new ArrayList<>();
    // 是否采用发布前压缩
    private boolean uploadAfterCompress = false;

    /**
     * Database id of the Forum_PublishEntity used by the Qiniu thread flow and publishForum; -1
     * when the postid extra is missing.
     */
    private Long postId;

    /**
     * Avatar path for type 4: the app's init avatar when INIT_AVATAR is 8, otherwise
     * AppConfig.defaultAvatarPath.
     */
    private String localAvatarPath;

    //基于绑定方式的进度监听器，监听压缩进度和上传进度
    private UploadProgressListener progressListener;
    /**
     * Returned from onBind; its one method stores the client's listener in progressListener.
     */
    private DraftBinder binder = new DraftBinder();
    /**
     * Keys collected by ForumImageUploadHandler as each Qiniu upload completes. uploadForumImages
     * clears the list before starting, and the handler whose key brings its size up to the image
     * total calls publishForum.
     */
    private List<ForumQiNiuKeyEntity> uploadedKeys = new ArrayList<>();

    // 定位经纬度
    private Double latitude, longitude;
    /**
     * Ids of users mentioned in the thread, parsed with Integer.valueOf from the names
     * SpannableLinkHelper extracts. A name that is not a number throws, and handleBucket's outer
     * catch stops the upload before any file is sent.
     */
    private int[] atUserIds;

    /**
     * Session id read from SettingsManager just before each detailed thread publish.
     */
    private String sessionId;
    /**
     * Position of the item in the caller's sending list. It is echoed back in CodeHolder,
     * ValueHolder and ForumPublishBundle events so the sender can update that row. Defaults to 0.
     */
    private int sendingIndex = 0;

    /**
     * A Handler built with no Looper argument takes the Looper of the thread that constructs it. A
     * service is constructed on the main thread, so the toasts and draft database work below run
     * there, whatever thread posted the message. Failure codes 2, 3 and 1030 use obj as the toast
     * text and fall back to a fixed text when StringUtils reports it empty.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DebugLog.logWarning("UploadServiceHandler", "msg===>" + msg.toString());
            switch (msg.what) {
                // Thread publish failed: arg1 is the sending index, posted as a CodeHolder before
                // the toast is shown.
                case 2: {
                    MyApplication.getBus().post(new CodeHolder(msg.arg1));
                    String result = (String) msg.obj;
                    DebugLog.logWarning("uploadServiceHandler", "result===>" + result);
                    String text = StringUtils.isEmpty(result) ? "发布帖子失败！" : result;
                    Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_LONG).show();
                    break;
                }
                // Pai publish failed: arg1 is the sending index, posted as a ValueHolder after the
                // toast. The default text includes the pai_name string.
                case 3: {
                    String result = (String) msg.obj;
                    String text = StringUtils.isEmpty(result)
                            ? "发布" + getString(R.string.pai_name) + "失败！" : result;
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    MyApplication.getBus().post(new ValueHolder(msg.arg1));
                    break;
                }
                case 4:
                    MyApplication.getBus().post(new UploadProgress());
                    break;
                case 9:
                    Toast.makeText(getApplicationContext(), "发布帖子失败", Toast.LENGTH_LONG).show();
                    break;
                case 12:
                    Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_LONG).show();
                    break;
                case 13:
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.forum_message_publish_success), Toast.LENGTH_LONG)
                            .show();
                    break;
                case 14: {
                    String result = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                    break;
                }
                case 1030: {
                    String result = (String) msg.obj;
                    String text = StringUtils.isEmpty(result) ? "回复帖子失败" : result;
                    Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_LONG).show();
                    break;
                }
                // Pai published: obj must be the boxed row id. The type 1 drafts with that pid are
                // deleted first, then the Pai_PublishEntity row. An obj of another type throws
                // ClassCastException, which is caught and logged.
                case 1101:
                    try {
                        long id = (Long) msg.obj;
                        DebugLog.logWarning("Publish_Pai_Success",
                                "UploadService===>>publish pai success===>delete db data" + id);
                        DraftService.deleteDraftsByPidAndType(1, id);
                        new Delete().from(Pai_PublishEntity.class).where(" Id = ? ", id).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Thread published: works like 1101 but uses draft type 0 and Forum_PublishEntity.
                case 1102:
                    try {
                        long id = (Long) msg.obj;
                        DraftService.deleteDraftsByPidAndType(0, id);
                        new Delete().from(Forum_PublishEntity.class).where(" id = ? ", id).execute();
                        DebugLog.logWarning("UploadService", "Publish_Forum_Success===>>delete db data" + id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Thread publish failed: the type 0 drafts for that pid go through
                // clearDraftsByPid, and the Forum_PublishEntity row is not deleted here.
                case 1103:
                    try {
                        long id = (Long) msg.obj;
                        DraftService.clearDraftsByPid(0, id);
                        Log.e("UploadService", "帖子" + id + "更改状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Pai publish failed: the counterpart of 1103 for draft type 1; the
                // Pai_PublishEntity row is not deleted here.
                case 1104:
                    try {
                        long id = (Long) msg.obj;
                        DraftService.clearDraftsByPid(1, id);
                        Log.e("UploadService", "本地圈" + id + "更改状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Success toast for threads only. submitForumPublish sends arg1 2 and publishPai
                // sends 3, and the toast shows only when the hasaffair value in arg2 is 0.
                case 1110: {
                    int type = msg.arg1;
                    int hasaffair = msg.arg2;
                    if (type == 2 && hasaffair == 0) {
                        Toast.makeText(getApplicationContext(), "发布帖子成功", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run next. It is not overridden,
            // so nothing more happens.
            return false;
        }
    });

    /**
     * The name is given to IntentService's worker thread.
     */
    public UpLoadService() {
        super("UpLoadIntentService");
    }

    /**
     * 初始化数据上传相关组件,一次性初始化
     */
    @Override
    public void onCreate() {
        // Runs once per service instance, before any intent. It builds the shared UploadManager
        // and fills the first two upload form fields with the current forum token. A failure here
        // is only logged, leaving uploadManager null for the Qiniu flows.
        DebugLog.logWarning(TAG, "onCreate");
        try {
            uploadConfig = new Configuration.Builder()
                    .connectTimeout(30)
                    .responseTimeout(120)
                    .build();
            uploadManager = new UploadManager(uploadConfig);
            token = UserManager.getInstance().getBbsToken();
            // Falls back to the cookie value, then to an empty string.
            if (StringUtils.isEmpty(token)) {
                token = UserManager.getInstance().getBbsCookieValue();
                if (StringUtils.isEmpty(token)) {
                    token = "";
                }
            }
            uploadParams[0] = new CaptchaLoader.FormParam("token", token);
            uploadParams[1] = new CaptchaLoader.FormParam("action", "attupload");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs; IntentService queues the intent for onHandleIntent on its worker thread.
        DebugLog.logWarning(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reads every extra up front into fields, then dispatches on type. A failure in the first
        // block sets type to -1, and a failure in the second sets it to 0. Neither value matches a
        // case, so the intent is dropped.
        DebugLog.logWarning(TAG, "onHandleIntent");
        int type = -1;
        int initAvatar = -1;
        try {
            type = intent.getIntExtra("type", -1);
            initAvatar = intent.getIntExtra("INIT_AVATAR", -1);
            audioPath = SettingsManager.getInstance().getAudioPath();
            qiniuKey = intent.getStringExtra("QIUNIU_KEY");
        } catch (Exception pE) {
            pE.printStackTrace();
            type = -1;
        }
        try {
            //获得数据库中发布任务的ID
            entityDbId = intent.getLongExtra("upload_entity_id", -1);
            // Read again inside cases 2 and 3. If that read throws, case 2 falls back to 1 and
            // case 3 to 0.
            sendingIndex = intent.getIntExtra("publish_item_sending_index", 0);
            // Position given to the classify image key. ClassifyImageUploadHandler reads it when
            // its upload completes.
            optionId = intent.getIntExtra("option_id", 0);
            classifyImagePath = intent.getStringExtra("classify_image");
            // Passed back as the title of the UploadProgress events from avatar uploads.
            fromType = intent.getStringExtra("from_type");
            //单独编辑失败的帖子
            editFailedForum = intent.getBooleanExtra("editPublishFailedForum", false);
            //获得是否是发布前进行压缩
            uploadAfterCompress = intent.getBooleanExtra("upload_after_comp", false);
            //存储服务定位位置
            latitude = intent.getDoubleExtra("latitude", 0.0);
            longitude = intent.getDoubleExtra("longitude", 0.0);
            postId = intent.getLongExtra("postid", -1);

        } catch (Exception e) {
            e.printStackTrace();
            entityDbId = -1;
            sendingIndex = 0;
            type = 0;
        }
        // Flow per type: 1 reply, 2 thread with server attachments, 3 pai, 4 and 7 avatar, 5
        // profile photos, 6 audio, 9 thread with Qiniu images, 10 classify image, 11 comment
        // images, 15 group create or update, 16 group cover update. Other values do nothing.
        switch (type) {
            case 1:
                startReply((ForumReplyEntity) intent.getExtras().getSerializable("reply_content"));
                break;
            case 2:
                try {
                    sendingIndex = intent.getIntExtra("publish_item_sending_index", 0);
                } catch (Exception pE) {
                    pE.printStackTrace();
                    sendingIndex = 1;
                }
                // Uses entityDbId as the Forum_PublishEntity row id.
                startForumPublish(entityDbId, sendingIndex);
                break;
            case 3: {
                String uploadVideoPath = "";
                try {
                    sendingIndex = intent.getIntExtra("publish_item_sending_index", 0);
                    uploadVideoPath = intent.getStringExtra("upload_video_path");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendingIndex = 0;
                }
                try {
                    // Loads the pai row by entityDbId. A video path in the intent selects the
                    // video branch; otherwise the row's image list decides.
                    Pai_PublishEntity entity = (Pai_PublishEntity) new Select()
                            .from(Pai_PublishEntity.class).where(" id = ? ",
                                    entityDbId).executeSingle();
                    if (!TextUtils.isEmpty(uploadVideoPath)) {
                        DebugLog.logDebugMessage("uploadItemDBId:" + entityDbId);
                        if (uploadAfterCompress) {
                            compressAndUploadVideo(entity, entityDbId, uploadVideoPath, sendingIndex);
                        } else {
                            uploadPaiVideo(entity, entityDbId, uploadVideoPath, sendingIndex);
                        }
                    } else {
                        // Images are uploaded when imagePaths() returns a non-empty list. With
                        // none, state is set to 3 and the post goes out with an empty image array
                        // and a timeDelay of 15, so the row-delete message waits 15000 ms.
                        int flag = entity.imagePaths() != null ? 1 : 0;
                        if (((entity.imagePaths().size() != 0 ? 1 : 0) & flag) != 0) {
                            uploadPaiImages(entity, entityDbId, sendingIndex);
                        } else {
                            entity.setState(3);
                            publishPai(entity, "", entityDbId, sendingIndex, new JSONArray(), 15);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break; }
            case 4:
                try {
                    // INIT_AVATAR 8 picks the app's init avatar path. Any other value, including
                    // the -1 default, picks the default avatar path.
                    if (initAvatar == 8) {
                        localAvatarPath = MyApplication.getInit_avatar_path();
                    } else {
                        localAvatarPath = AppConfig.defaultAvatarPath;
                    }
                    DebugLog.logWarning("UploadService", "localAvatarFilePath===>" + localAvatarPath);
                    if (!StringUtils.isEmpty(localAvatarPath))
                        uploadAvatar(localAvatarPath);
                    else
                        MyApplication.getBus().post(new NameHolder("上传头像失败"));
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getBus().post(new NameHolder("上传头像失败"));
                }
                break;
            case 7:
                try {
                    String localSyncFilePath = "" + MyApplication.getSync_avatar_path();
                    if (!StringUtils.isEmpty(localSyncFilePath))
                        uploadAvatar(localSyncFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    uploadSelectedImages();
                } catch (Exception e) {
                    // Level 19 on ProfileInfo is the failure signal that uploadSelectedImages and
                    // PhotoUploadHandler also post.
                    ProfileInfo info = new ProfileInfo();
                    info.setLevel(19);
                    MyApplication.getBus().post(info);
                }
                break;
            case 9:
                try {
                    uploadForumImages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    uploadClassifyImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    uploadPublishImages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    uploadAudio(audioPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    // gid defaults to 0, which uploadGroupCover's callback treats as creating a
                    // new group. Name, cover and desc must all be non-empty. A cover that is
                    // already an http or https URL skips the upload and goes straight to
                    // updateGroup.
                    int gid = intent.getIntExtra("gid", 0);
                    String name = intent.getStringExtra("name");
                    String coverPath = intent.getStringExtra("cover");
                    String desc = intent.getStringExtra("desc");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(coverPath) && !TextUtils.isEmpty(desc)) {
                        if (coverPath.startsWith("http://") || coverPath.startsWith("https://")) {
                            updateGroup(gid, name, coverPath, desc);
                        } else {
                            uploadGroupCover(gid, name, coverPath, desc);
                        }
                    } else {
                        DebugLog.logWarning("UploadService", "上传群头像失败，name=" + name + ",cover=" + coverPath + ",desc=" + desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                try {
                    // Same checks as type 15, but the update path goes through saveGroup and
                    // reports ContactState events instead of ContactStatus.
                    int gid = intent.getIntExtra("gid", 0);
                    String name = intent.getStringExtra("name");
                    String coverPath = intent.getStringExtra("cover");
                    String desc = intent.getStringExtra("desc");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(coverPath) && !TextUtils.isEmpty(desc)) {
                        if (coverPath.startsWith("http://") || coverPath.startsWith("https://")) {
                            updateGroupCover(gid, name, coverPath, desc);
                        } else {
                            uploadGroupCoverForUpdate(gid, name, coverPath, desc);
                        }
                    } else {
                        DebugLog.logWarning("UploadService", "上传群头像失败，name=" + name + ",cover=" + coverPath + ",desc=" + desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-encodes a pai video with the FFmpeg controller into AppConfig.forumCompressVideosDir,
     * reports progress to the bound listener, then uploads the result through uploadPaiVideo. The
     * row is saved with state 2 before the upload. On any failure it is saved with state 4, and
     * message 3 carries the sending index.
     */
    private void compressAndUploadVideo(final Pai_PublishEntity pai, final long itemDBId, final String realPath, final int index) {
        try {

            File workDir = new File(getApplicationInfo().dataDir);
            // Works in the app's private data directory.
            FfmpegController ffmpeg = new FfmpegController(this, workDir);
            //生成压缩路径
            File targetFile = new File(AppConfig.forumCompressVideosDir);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            // getVideoDuration divided by 1000.0. The progress below divides the parsed time by
            // this value; for example, a parsed 5.0 against a duration of 20000 (20.0 here) gives
            // 0.25.
            final double duration = VideoUtils.getVideoDuration(realPath) / 1000.0;
            // The output name carries the current millisecond, so repeated compressions write new
            // files.
            final String targetPath = AppConfig.forumCompressVideosDir + "crop_comp" + System.currentTimeMillis() + ".mp4";
            // The first frame's width and height are passed along with the input and output paths.
            Bitmap bitmap = VideoUtils.getVideoFrame(realPath);
            if (progressListener != null) {
                progressListener.onCompressStart(pai.getId());
            }
            ffmpeg.b(realPath, targetPath, bitmap.getWidth(), bitmap.getHeight(), new ShellUtils.ShellCallback() {
                @Override
                public void shellOut(String shellLine) {
                    Log.d("shellout", "shellLine====>" + shellLine);
                    // Reads the 11 characters after time=; a line containing time=00:01:02.50
                    // gives 00:01:02.50. Values starting with - are skipped.
                    if (shellLine.contains("time=")) {
                        String time = shellLine.substring(shellLine.indexOf("time=") + 5, shellLine.indexOf("time=") + 16);
                        if (!time.startsWith("-")) {
                            DebugLog.logDebugMessage("time===>" + time);
                            DebugLog.logDebugMessage("time format==>" + TimeUtils.parseTimeToSeconds(time));
                            if (progressListener != null) {
                                progressListener.onCompressProgress(pai.getId(), TimeUtils.parseTimeToSeconds(time) / duration);
                            }
                        }
                    }

                }

                @Override
                public void processComplete(int exitValue) {
                    // Success is judged by the output file existing, not by exitValue.
                    if (FileUtils.exists(targetPath)) {
                        // The whole compression directory is deleted once the output exists. This
                        // runs before the output path is used below, so the output must not live
                        // inside AppConfig.forumCompressVideosDir.
                        ScreenUtil.deleteDirectory(AppConfig.forumCompressVideosDir);
                        if (progressListener != null) {
                            progressListener.onCompressFinish(pai.getId());
                        }
                        // The row now points at the compressed file. uploadPaiVideo replaces this
                        // with the remote name once the video upload succeeds.
                        pai.getVideo().setUrl(targetPath);
                        pai.setState(2);
                        pai.save();
                        uploadPaiVideo(pai, itemDBId, targetPath, index);
                        if (progressListener != null) {
                            // Called right after uploadPaiVideo returns, with the size
                            // FileSizeUtils reports for the output.
                            progressListener.onUploadStart(pai.getId(), FileSizeUtils.getFileSize(targetPath, 2));
                        }
                    } else {
                        pai.setState(4);
                        pai.save();
                        // The failure toast is delayed by 1000 ms, the delay used for most failure
                        // messages here.
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = index;
                        message.obj = "压缩失败";
                        uiHandler.sendMessageDelayed(message, 1000);
                    }
                }
            });
        } catch (IOException e) {
            pai.setState(4);
            pai.save();
            Message message = new Message();
            message.what = 3;
            message.arg1 = index;
            message.obj = "压缩失败";
            uiHandler.sendMessageDelayed(message, 1000);
            e.printStackTrace();
        } catch (Exception e) {
            pai.setState(4);
            pai.save();
            Message message = new Message();
            message.what = 3;
            message.arg1 = index;
            message.obj = "压缩失败";
            uiHandler.sendMessageDelayed(message, 1000);
            e.printStackTrace();
        }
    }
    /**
     * Set per intent from option_id. ClassifyImageUploadHandler reads it as the key's position
     * when the upload completes, not when it starts.
     */
    private int optionId;

    /**
     * Compresses classifyImagePath with the forum compression rate and uploads it to Qiniu.
     * ClassifyImageUploadHandler posts the resulting key as a classify_qiniu_image_key event, and
     * a token request error posts qiniu_image_fail.
     */
    private void uploadClassifyImage() {
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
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
            public void onError(Request request, Exception pE, int errorFrom) {
                ForumPublishState state = new ForumPublishState();
                state.setTag("qiniu_image_fail");
                MyApplication.getBus().post(state);
            }

            public void handleBucket(QiNiuBucketEntity entity) {
                super.onSuccess(entity);
                // A null response or a nonzero ret ends the flow without any event.
                if (entity != null) {
                    if (entity.getRet() == 0) {
                        String token = "" + entity.getData().getUpload_token();
                        if (!StringUtils.isEmpty(classifyImagePath)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            String localImagePath = classifyImagePath;
                            String fileName;
                            if (localImagePath.endsWith(".gif")) {
                                // Remote names are date_uid_millis plus an extension: a .gif keeps
                                // .gif, and other files take ImageCompressor.getExtension of the
                                // local path. The other Qiniu uploads here name files the same
                                // way.
                                fileName = format.format(new Date()) + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis() + ".gif";
                            } else {
                                fileName = format.format(new Date()) + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis()
                                        + ImageCompressor.getExtension(localImagePath);
                            }
                            String localImageComprePath = null;
                            try {
                                // Compression writes a copy under AppConfig.CACHE_PATH. The
                                // handler deletes that copy, not the original, when the upload
                                // completes.
                                localImageComprePath = ImageCompressor
                                        .compressImage(
                                                localImagePath, AppConfig.CACHE_PATH,
                                                ImageCompressor.parseQuality(ConfigManager
                                                        .getInstance().getForumCompressRate()));
                            } catch (Exception pE) {
                                pE.printStackTrace();
                            }
                            File file = null;
                            try {
                                file = new File(localImageComprePath);
                            } catch (Exception pE) {
                                pE.printStackTrace();
                            }
                            ClassifyImageUploadHandler handler = new ClassifyImageUploadHandler(fileName,
                                    localImageComprePath, localImagePath);
                            uploadManager.put(file, fileName, token, handler, null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Qiniu thread flow: uploads every image and video in MyApplication's forum item list and
     * collects keys in uploadedKeys. It publishes with publishForum once the last upload lands, or
     * at once when there is no media.
     */
    private void uploadForumImages() {
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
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
            public void onError(Request request, Exception pE, int errorFrom) {
                // Token request error: reports qiniu_image_fail, shows message 9, clears the
                // drafts of the row at postId under its cid and posts CodeHolder with
                // sendingIndex. If the row is gone, only the event is sent.
                ForumPublishState state = new ForumPublishState();
                state.setTag("qiniu_image_fail");
                MyApplication.getBus().post(state);
                Forum_PublishEntity entity = (Forum_PublishEntity) new Select()
                        .from(Forum_PublishEntity.class).where(" id = ? ", postId).executeSingle();
                if (entity == null) {
                    DebugLog.logWarning("forum_publish", "Forum_PublishEntity bean select from db is null");
                    return;
                }
                // cid is stored as text; an empty value becomes 0, and "12" gives 12.
                Long pimaryKey = StringUtils.isEmpty(entity.getCid()) ? 0L : Long.valueOf(entity.getCid());
                Message msg = new Message();
                msg.what = 9;
                uiHandler.sendMessage(msg);
                DraftService.clearDraftsByPid(0, pimaryKey);
                MyApplication.getBus().post(new CodeHolder(sendingIndex));
            }

            public void handleBucket(QiNiuBucketEntity pEntity) {
                super.onSuccess(pEntity);
                // Clearing here keeps keys from an earlier thread out of the count compared
                // against this thread's totalImage.
                uploadedKeys.clear();
                if (pEntity == null)
                    return;
                String token;
                try {
                    if (pEntity.getRet() != 0)
                        return;

                    token = "" + pEntity.getData().getUpload_token();
                    // The reloaded items get their stored Qiniu key lists as image paths, so a
                    // failed thread is retried from the database rather than from the editor's
                    // memory.
                    if (editFailedForum) {
                        Forum_PublishEntity forum_publishEntity = (Forum_PublishEntity) new Select()
                                .from(Forum_PublishEntity.class).where(" id = ? ", postId).executeSingle();
                        if (forum_publishEntity != null) {
                            List<AddImgTextEntity> forumPTList = DraftService.getAddImgTextsByDraftId(forum_publishEntity.getId());
                            if ((forumPTList != null) && (forumPTList.size() > 0)) {
                                for (int i = 0; i < forumPTList.size(); i++) {
                                    AddImgTextEntity addImgTextEntity = forumPTList.get(i);
                                    List<ForumQiNiuKeyEntity> forumImagePathList = DraftService
                                            .getQiNiuKeysByItemId(addImgTextEntity.getId());
                                    addImgTextEntity.setImagePath(forumImagePathList);
                                }
                            }
                            MyApplication.getForumPTList().clear();
                            MyApplication.getForumPTList().addAll(forumPTList);
                        }
                    }
                    // First pass: totalImage counts every image or video across all items, so
                    // items with 2 and 1 files give 3. Mention names are gathered here for
                    // atUserIds.
                    int size = MyApplication.getForumPTList().size();
                    int totalImage = 0;
                    List<String> atUserNames = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        List<ForumQiNiuKeyEntity> forumImagePathList = MyApplication
                                .getForumPTList().get(index).getImagePath();
                        if ((forumImagePathList != null)
                                && (forumImagePathList.size() > 0)) {
                            totalImage += forumImagePathList.size();
                        }
                        atUserNames.addAll(SpannableLinkHelper.extractAtUserNames(MyApplication
                                .getForumPTList().get(index).getAtContent()));
                    }
                    atUserIds = new int[atUserNames.size()];
                    if (atUserNames.size() > 0) {
                        for (int i = 0; i < atUserNames.size(); i++) {
                            atUserIds[i] = Integer.valueOf(atUserNames.get(i));
                        }
                    }
                    // Second pass starts one Qiniu upload per file. Each handler gets the item
                    // index as position, the total, and the file's index within its item.
                    for (int index = 0; index < size; index++) {
                        List<ForumQiNiuKeyEntity> forumImagePathList = MyApplication
                                .getForumPTList().get(index).getImagePath();
                        if ((forumImagePathList != null)
                                && (forumImagePathList.size() > 0)) {
                            for (int imageIndex = 0; imageIndex < forumImagePathList.size(); imageIndex++) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String localImagePath = forumImagePathList.get(imageIndex).getUrl();
                                String name;
                                if (localImagePath.endsWith(".mp4")) {
                                    if (localImagePath.endsWith("comp.mp4")) {
                                        compressedVideoPaths.add(localImagePath);
                                    }
                                    name = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis() + ".mp4";
                                } else if (localImagePath.endsWith(".gif")) {
                                    name = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis() + ".gif";
                                } else {
                                    name = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis()
                                            + ImageCompressor.getExtension(localImagePath);
                                }
                                String localImageComprePath = null;
                                int w = forumImagePathList.get(imageIndex).getWidth();
                                int h = forumImagePathList.get(imageIndex).getHeight();
                                if (localImagePath.endsWith(".mp4")) {
                                    if (localImagePath.startsWith("file://")) {
                                        localImagePath = localImagePath.replace("file://", "");
                                    }
                                    File file = new File(localImagePath);
                                    if (!file.exists()) {
                                        DebugLog.logInfoMessage("文件不存在");
                                    } else {
                                        DebugLog.logInfoMessage("文件存在");
                                    }
                                    ForumImageUploadHandler handler = new ForumImageUploadHandler(name,
                                            localImageComprePath, localImagePath, index, totalImage,
                                            w, h, imageIndex);
                                    uploadManager.put(file, name, token, handler, null);
                                } else {
                                    // Images are compressed with the side compression rate before
                                    // upload.
                                    try {
                                        localImageComprePath = ImageCompressor
                                                .compressImage(
                                                        localImagePath, AppConfig.CACHE_PATH,
                                                        ImageCompressor
                                                                .parseQuality(ConfigManager.getInstance()
                                                                        .getSideCompressRate()));
                                    } catch (Exception pE) {
                                        pE.printStackTrace();
                                    }
                                    File file = null;
                                    try {
                                        file = new File(localImageComprePath);
                                    } catch (Exception pE) {
                                        pE.printStackTrace();
                                    }
                                    ForumImageUploadHandler handler = new ForumImageUploadHandler(name,
                                            localImageComprePath, localImagePath, index, totalImage,
                                            w, h, imageIndex);
                                    uploadManager.put(file, name, token, handler, null);
                                }
                            }
                        }
                    }
                    // With no media there are no upload handlers to trigger publishing, so the
                    // text-only items are serialized and sent from here.
                    if (totalImage == 0) {
                        List<AddImgTextEntity> imageTextList = new ArrayList<>();
                        for (int index = 0; index < MyApplication.getForumPTList()
                                .size(); index++) {
                            AddImgTextEntity item = new AddImgTextEntity();
                            String atContent = MyApplication.getForumPTList().get(index)
                                    .getAtContent();
                            // An item's at-content is used instead of its plain input when it is
                            // not empty.
                            if (!StringUtils.isEmpty(atContent)) {
                                item.setInputContent(atContent);
                            } else {
                                item.setInputContent(MyApplication.getForumPTList().get(index)
                                        .getInputContent());
                            }

                            // 设置position 保证集合的顺序
                            item.setPosition(index);
                            imageTextList.add(item);
                        }


                        //根据索引，对图片对应的内容进行排序
                        for (int i = 0; i < uploadedKeys.size(); i++) {
                            ForumQiNiuKeyEntity forumQiNiuKeyEntity = uploadedKeys.get(i);
                            for (int j = 0; j < imageTextList.size(); j++) {
                                AddImgTextEntity addImgTextEntity = imageTextList.get(j);
                                addImgTextEntity.setPosition(j);
                                if (forumQiNiuKeyEntity.getPosition() == j) {
                                    addImgTextEntity.addImage(forumQiNiuKeyEntity);
                                }
                            }
                        }
                        // Serialized with fastjson into the field that publishForum sends.
                        imageTextJson = JSON.toJSONString(imageTextList);
                        publishForum();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Image-text JSON, built by ForumImageUploadHandler or uploadForumImages just before
     * publishForum reads it.
     */
    private String imageTextJson;
    /**
     * Comes from the from_type extra and is copied as the title of avatar UploadProgress events.
     */
    private String fromType;

    /**
     * Sends the thread held at postId with imageTextJson, location, device details and the
     * mentioned user ids. On ret 0 it removes the draft's keys, images, texts and theme types,
     * clears the saved draft and the global image list, deletes remembered compressed videos and
     * posts a ForumPublishBundle. Otherwise it clears the drafts and shows the server text. A
     * missing row is only logged.
     */
    private void publishForum() {
        //根据 ID，从数据库查找
        Forum_PublishEntity entity = (Forum_PublishEntity) new Select()
                .from(Forum_PublishEntity.class).where(" id = ? ", postId).executeSingle();
        if (entity == null) {
            DebugLog.logWarning("forum_publish", "Forum_PublishEntity bean select from db is null");
            return;
        }
        // Parsed once and captured by the callbacks, which use it as the draft id during cleanup.
        final Long cid = StringUtils.isEmpty(entity.getCid()) ? 0L : Long.valueOf(entity.getCid());
        final String fid = String.valueOf(entity.getFid());
        final String subject = entity.getForumTitle();
        sessionId = SettingsManager.getInstance().getSessionId();
        forumPublisher.publishThreadDetailed(
                fid, subject, imageTextJson,
                entity.getTypeid(), entity.getSortid(), sessionId, 0,
                String.valueOf(latitude), String.valueOf(longitude),
                NetworkInfo2.getDeviceId(), NetworkInfo2.getDeviceName(),
                MyApplication.getNetworkName(), "310",
                atUserIds, new ApiCallback<ResultPublishForumEntity>() {
                    @Override
                    public void onSuccess(ResultPublishForumEntity bean) {
                        handleForumPublish((ResultPublishForumEntity) bean);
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
                    public void onError(Request request, Exception pE, int errorFrom) {
                        // Network failure: shows the message 9 toast, clears type 0 drafts under
                        // cid and posts CodeHolder with the current sendingIndex.
                        Message msg = new Message();
                        msg.what = 9;
                        uiHandler.sendMessage(msg);
                        DraftService.clearDraftsByPid(0, cid);
                        MyApplication.getBus().post(new CodeHolder(sendingIndex));
                    }

                    public void handleForumPublish(ResultPublishForumEntity entity) {
                        super.onSuccess(entity);
                        if (entity != null) {
                            if (entity.getRet() == 0) {
                                // Qiniu key rows belong to each text item, so they are deleted per
                                // item before the items themselves.
                                List<AddImgTextEntity> imageList = DraftService.getAddImgTextsByDraftId(cid);
                                if ((imageList != null) && (imageList.size() > 0)) {
                                    for (int j = 0; j < imageList.size(); j++) {
                                        AddImgTextEntity addImgTextEntity = imageList.get(j);
                                        DraftService.deleteQiNiuKeys(addImgTextEntity.getId());
                                    }
                                }
                                // 在数据库删除当前帖子及其草稿内容
                                DraftService.deleteForumPublish(postId);
                                DraftService.deleteImages(cid);
                                DraftService.deleteAddImgTextsByDraftId(cid);
                                DraftService.deleteThemeTypes(fid, String.valueOf(postId));
                                SettingsManager.getInstance().setPublishDraft("");//草稿箱-->清空
                                MyApplication.getAllImageList().clear();
                                // 删除压缩视频文件
                                for (int i = 0; i < compressedVideoPaths.size(); i++) {
                                    String videoPath = compressedVideoPaths.get(i)
                                            .replace("file://", "");
                                    FileUtils.deleteFile(videoPath);
                                }
                                // The bundle carries the new thread id and the sending index; its
                                // title is set to the fid and its content to the subject.
                                ForumPublishBundle bundle = new ForumPublishBundle(
                                        "" + entity.getData().getTid(), sendingIndex);
                                DebugLog.logWarning("onResponse", "发布帖子成功");
                                bundle.setTitle(fid);
                                bundle.setContent(subject);
                                MyApplication.getBus().post(bundle);
                            } else {
                                // Server refusal: message 14 shows entity.getText() after 1000 ms.
                                DraftService.clearDraftsByIdAndType(0, cid);
                                MyApplication.getBus().post(new CodeHolder(sendingIndex));
                                Message msg = new Message();
                                msg.what = 14;
                                msg.obj = entity.getText();
                                uiHandler.sendMessageDelayed(msg, 1000);
                            }
                        }
                    }
                });
    }

    /**
     * Comment image flow for type 11: compresses and uploads every image in MyApplication's forum
     * item list. Unlike the thread flow, nothing is counted here. Each CommentImageUploadHandler
     * posts its own qiniu_image_key event with the item index, and the receiver assembles the
     * comment.
     */
    private void uploadPublishImages() {
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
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
            public void onError(Request request, Exception pE, int errorFrom) {
                ForumPublishState state = new ForumPublishState();
                state.setTag("qiniu_image_fail");
                MyApplication.getBus().post(state);
            }

            public void handleBucket(QiNiuBucketEntity entity) {
                super.onSuccess(entity);
                if (entity == null)
                    return;
                if (entity.getRet() != 0)
                    return;
                String token = "" + entity.getData().getUpload_token();
                for (int index = 0; index < MyApplication.getForumPTList().size(); index++) {
                    List<ForumQiNiuKeyEntity> forumImagePathList = MyApplication
                            .getForumPTList().get(index).getImagePath();
                    // Items without images are skipped.
                    if ((forumImagePathList == null)
                            || (forumImagePathList.size() <= 0)) {
                        continue;
                    }
                    for (int imageIndex = 0; imageIndex < forumImagePathList
                            .size(); imageIndex++) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        String localImagePath = forumImagePathList.get(imageIndex)
                                .getUrl();
                        String name;
                        if (localImagePath.endsWith(".gif")) {
                            name = format.format(new Date()) + "_"
                                    + UserManager.getInstance().getUid2() + "_"
                                    + System.currentTimeMillis() + ".gif";
                        } else {
                            name = format.format(new Date()) + "_"
                                    + UserManager.getInstance().getUid2() + "_"
                                    + System.currentTimeMillis()
                                    + ImageCompressor.getExtension(localImagePath);
                        }
                        String localImageComprePath = null;
                        try {
                            localImageComprePath = ImageCompressor
                                    .compressImage(
                                            localImagePath, AppConfig.CACHE_PATH,
                                            ImageCompressor.parseQuality(ConfigManager
                                                    .getInstance().getSideCompressRate()));
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                        File file = null;
                        try {
                            file = new File(localImageComprePath);
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                        CommentImageUploadHandler handler = new CommentImageUploadHandler(name,
                                localImagePath, index);
                        uploadManager.put(file, name, token, handler, null);
                    }
                }
            }
        });
    }

    /**
     * Uploads the recording at path as date_uid_millis.amr. When the upload completes, it posts
     * ProfileInfo level 15 carrying the remote name and the attach time from settings.
     */
    private void uploadAudio(final String path) {
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleBucket(QiNiuBucketEntity entity) {
                super.onSuccess(entity);
                try {
                    if (entity != null && entity.getRet() == 0) {
                        String token = "" + entity.getData().getUpload_token();
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        final String audioName = format.format(new Date()) + "_"
                                + UserManager.getInstance().getUid2() + "_"
                                + System.currentTimeMillis() + ".amr";
                        File file = null;
                        try {
                            file = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        uploadManager.put(file, audioName, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                AudioInfoEntity audioEntity = new AudioInfoEntity();
                                audioEntity.setUrl(audioName);
                                audioEntity.setAttach_time(SettingsManager.getInstance().getAttachTime());
                                ProfileInfo info_ = new ProfileInfo();
                                info_.setLevel(15);
                                info_.setAudioInfo(audioEntity);
                                MyApplication.getBus().post(info_);
                            }
                        }, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Profile photo flow for type 5: uploads each path in MyApplication's selected image list,
     * videos as they are and images as compressed copies. Each completed upload posts its own
     * ProfileInfo, level 12 with a PhotoInfoEntity on success and level 19 on failure, so the
     * receiver gets one event per file.
     */
    private void uploadSelectedImages() {
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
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
            public void onError(Request request, Exception pE, int errorFrom) {
                ProfileInfo info = new ProfileInfo();
                info.setLevel(19);
                MyApplication.getBus().post(info);
            }

            public void handleBucket(QiNiuBucketEntity pEntity) {
                super.onSuccess(pEntity);
                try {
                    // A null or refused token response is reported once as level 19, and no file
                    // is sent.
                    if (pEntity == null || pEntity.getRet() != 0) {
                        ProfileInfo info = new ProfileInfo();
                        info.setLevel(19);
                        MyApplication.getBus().post(info);
                        return;
                    }
                    String token = "" + pEntity.getData().getUpload_token();
                    for (int index = 0; index < MyApplication.getmSeletedImg().size(); index++) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        String localImagePath = MyApplication.getmSeletedImg()
                                .get(index);
                        String name;
                        String uploadPath;
                        File file;
                        if (localImagePath.endsWith(".mp4")) {
                            name = format.format(new Date()) + "_"
                                    + UserManager.getInstance().getUid2() + "_"
                                    + System.currentTimeMillis() + ".mp4";
                            if (localImagePath.startsWith("file://")) {
                                uploadPath = localImagePath.replace("file://", "");
                            } else {
                                uploadPath = localImagePath;
                            }
                            file = new File(uploadPath);
                            if (!file.exists()) {
                                DebugLog.logInfoMessage("文件不存在");
                            } else {
                                DebugLog.logInfoMessage("文件存在");
                            }
                        } else {
                            if (localImagePath.endsWith(".gif")) {
                                name = format.format(new Date()) + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis() + ".gif";
                            } else {
                                name = format.format(new Date()) + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis()
                                        + ImageCompressor.getExtension(localImagePath);
                            }
                            // If compression throws, uploadPath is set to null, and the File step
                            // below then leaves file null as well.
                            try {
                                uploadPath = ImageCompressor
                                        .compressImage(
                                                localImagePath, AppConfig.CACHE_PATH,
                                                ImageCompressor.parseQuality(ConfigManager
                                                        .getInstance().getSideCompressRate()));
                            } catch (Exception pE) {
                                pE.printStackTrace();
                                uploadPath = null;
                            }
                            try {
                                file = new File(uploadPath);
                            } catch (Exception pE) {
                                pE.printStackTrace();
                                file = null;
                            }
                        }
                        // The handler gets both the uploaded path, which it deletes after
                        // completion for images, and the original path, which it reports back as
                        // the photo's local URL.
                        PhotoUploadHandler handler = new PhotoUploadHandler(name,
                                uploadPath, localImagePath);
                        uploadManager.put(file, name, token, handler, null);
                    }
                } catch (Exception e) {
                    ProfileInfo info = new ProfileInfo();
                    info.setLevel(19);
                    MyApplication.getBus().post(info);
                }
            }
        });
    }

    /**
     * Completion handler for profile photos: builds a PhotoInfoEntity from the remote name, the
     * original local path and the returned key.
     */
    class PhotoUploadHandler implements UpCompletionHandler {
        private String name;
        /**
         * Path actually uploaded: the compressed copy for images, the user's file for videos.
         */
        private String localPath;
        /**
         * Original selected path, stored as the photo's local URL.
         */
        private String url;

        public PhotoUploadHandler(String name, String localPath, String url) {
            this.name = name;
            this.localPath = localPath;
            this.url = url;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            // The lock is this handler instance, and each upload gets its own instance, so the
            // lock does not order the completions of different uploads against each other.
            synchronized (this) {
                if (info.isOK()) {
                    DebugLog.logInfoMessage(name + "_张");
                    try {
                        PhotoInfoEntity photoInfo = new PhotoInfoEntity();
                        photoInfo.setUrl(name);
                        photoInfo.setLoaclUrl(url);
                        photoInfo.setKey(key);
                        photoInfo.setId(0);
                        // Width and height come from the w and h fields of the upload response and
                        // are read only for images. A missing field throws JSONException, and the
                        // photo is reported as level 19.
                        if (!name.endsWith(".mp4")) {
                            photoInfo.setWidth(response.getInt("w"));
                            photoInfo.setHeight(response.getInt("h"));
                        }
                        ProfileInfo info_ = new ProfileInfo();
                        info_.setLevel(12);
                        info_.setPhotoInfo(photoInfo);
                        MyApplication.getBus().post(info_);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ProfileInfo info_ = new ProfileInfo();
                        info_.setLevel(19);
                        MyApplication.getBus().post(info_);
                    }
                } else {
                    ProfileInfo info_ = new ProfileInfo();
                    info_.setLevel(19);
                    MyApplication.getBus().post(info_);
                }
                // For images, localPath is the compressed copy, deleted after success or failure.
                // For videos it is the user's file, which is kept.
                if (!localPath.endsWith(".mp4")) {
                    deleteLocalFile(localPath);
                }
            }
        }
    }

    /**
     * Completion handler for comment images. On success it posts a qiniu_image_key event whose key
     * entity carries the item index as position, plus the returned key, width and height. On
     * failure, or when w or h is missing, it posts comment_image_fail.
     */
    class CommentImageUploadHandler implements UpCompletionHandler {
        private String name;
        private String localPath;
        private int position;

        public CommentImageUploadHandler(String name, String localPath,
                                         int position) {
            this.name = name;
            this.localPath = localPath;
            this.position = position;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            synchronized (this) {
                if (info.isOK()) {
                    DebugLog.logInfoMessage(name + "_张");
                    try {
                        ForumQiNiuKeyEntity keyEntity = new ForumQiNiuKeyEntity();
                        keyEntity.setPosition(position);
                        keyEntity.setUrl(key);
                        keyEntity.setHeight(response.getInt("h"));
                        keyEntity.setWidth(response.getInt("w"));
                        ForumPublishState state = new ForumPublishState();
                        state.setTag("qiniu_image_key");
                        state.setKeyEntity(keyEntity);
                        MyApplication.getBus().post(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ForumPublishState state = new ForumPublishState();
                        state.setTag("comment_image_fail");
                        MyApplication.getBus().post(state);
                    }
                } else {
                    ForumPublishState state = new ForumPublishState();
                    state.setTag("comment_image_fail");
                    MyApplication.getBus().post(state);
                }
                deleteLocalFile(localPath);
            }
        }
    }

    /**
     * Completion handler for the Qiniu thread flow. All instances share uploadedKeys, and the one
     * whose key brings its size to imageCount builds the image-text JSON and calls publishForum.
     */
    class ForumImageUploadHandler implements UpCompletionHandler {
        private String name;
        private String localPath;
        private String url;
        /**
         * Index, in MyApplication's forum item list, of the text item that owns this file.
         */
        private int position;
        /**
         * Total number of files across all items; the same for every handler of one thread.
         */
        private int imageCount;
        /**
         * Size supplied by the caller, used only for videos.
         */
        private int height, width;
        /**
         * Index of the file within its item, used to sort the keys.
         */
        private int urlIndex;

        public ForumImageUploadHandler(String name, String localPath,
                                       String url, int position, int imageCount, int width,
                                       int height, int urlIndex) {
            this.name = name;
            this.localPath = localPath;
            this.url = url;
            this.position = position;
            this.imageCount = imageCount;
            this.height = height;
            this.width = width;
            this.urlIndex = urlIndex;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            synchronized (this) {
                if (info.isOK()) {
                    DebugLog.logInfoMessage(name + "_张");
                    try {
                        ForumQiNiuKeyEntity keyEntity = new ForumQiNiuKeyEntity();
                        keyEntity.setPosition(position);
                        keyEntity.setUrl(key);
                        keyEntity.setUrlIndex(urlIndex);
                        // Images take their size from the response and type 0; videos use the size
                        // passed in and type 1.
                        if (!name.endsWith(".mp4")) {
                            keyEntity.setHeight(response.getInt("h"));
                            keyEntity.setWidth(response.getInt("w"));
                            keyEntity.setType(0);
                        } else {
                            keyEntity.setHeight(height);
                            keyEntity.setWidth(width);
                            keyEntity.setType(1);
                        }
                        uploadedKeys.add(keyEntity);
                        DebugLog.logInfoMessage("key:" + key + "---Height:"
                                + keyEntity.getHeight() + "---Width:"
                                + keyEntity.getWidth());
                        Log.e("UploadCount", "imageNum：" + imageCount + "："
                                + " 已上传的图片数量：" + uploadedKeys.size());
                        // Items with 2 and 1 files give imageCount 3, so the third completion
                        // publishes, whichever upload that turns out to be.
                        if ((imageCount > 0) && (uploadedKeys.size() == imageCount)) {
                            List<AddImgTextEntity> imageTextList = new ArrayList<AddImgTextEntity>();
                            for (int index = 0; index < MyApplication.getForumPTList()
                                    .size(); index++) {
                                AddImgTextEntity item = new AddImgTextEntity();
                                String atContent = MyApplication.getForumPTList().get(index)
                                        .getAtContent();
                                if (!StringUtils.isEmpty(atContent)) {
                                    item.setInputContent(atContent);
                                } else {
                                    item.setInputContent(MyApplication.getForumPTList().get(index)
                                            .getInputContent());
                                }

                                // 设置position 保证集合的顺序
                                item.setPosition(index);
                                imageTextList.add(item);
                            }

                            /** 根据索引，对图片对应的内容进行排序 */
                            Collections.sort(uploadedKeys, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return sortByUrlIndex((ForumQiNiuKeyEntity) o1,
                                            (ForumQiNiuKeyEntity) o2);
                                }

                                public int sortByUrlIndex(ForumQiNiuKeyEntity image1,
                                                          ForumQiNiuKeyEntity image2) {
                                    return (image1.getUrlIndex() > image2.getUrlIndex()) ? 1
                                            : -1;
                                }
                            });

                            // Each key is attached to the text item whose index equals its
                            // position.
                            for (int i = 0; i < uploadedKeys.size(); i++) {
                                ForumQiNiuKeyEntity forumQiNiuKeyEntity = uploadedKeys.get(i);
                                for (int j = 0; j < imageTextList.size(); j++) {
                                    AddImgTextEntity addImgTextEntity = imageTextList.get(j);
                                    addImgTextEntity.setPosition(j);
                                    if (forumQiNiuKeyEntity.getPosition() == j) {
                                        addImgTextEntity.addImage(forumQiNiuKeyEntity);
                                    }
                                }
                            }
                            imageTextJson = JSON.toJSONString(imageTextList);
                            publishForum();
                            DebugLog.logInfoMessage("===imageTextJson===="
                                    + imageTextJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ForumPublishState state = new ForumPublishState();
                        state.setTag("qiniu_image_fail");
                        MyApplication.getBus().post(state);
                    }
                } else {
                    ForumPublishState state = new ForumPublishState();
                    state.setTag("qiniu_image_fail");
                    MyApplication.getBus().post(state);
                }
                // For videos, localPath is null, so nothing is deleted; for images, the compressed
                // copy is removed.
                deleteLocalFile(localPath);
            }
        }
    }

    /**
     * Completion handler for the classify image. The key entity's position is the service's
     * current optionId. Success posts classify_qiniu_image_key, and failure posts
     * qiniu_image_fail.
     */
    class ClassifyImageUploadHandler implements UpCompletionHandler {
        private String name;
        private String localPath;
        private String url;

        public ClassifyImageUploadHandler(String name, String localPath, String url) {
            this.name = name;
            this.localPath = localPath;
            this.url = url;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            synchronized (this) {
                if (info.isOK()) {
                    DebugLog.logInfoMessage(name + "_张");
                    try {
                        ForumQiNiuKeyEntity keyEntity = new ForumQiNiuKeyEntity();
                        keyEntity.setPosition(optionId);
                        keyEntity.setUrl(key);
                        keyEntity.setHeight(response.getInt("h"));
                        keyEntity.setWidth(response.getInt("w"));
                        ForumPublishState state = new ForumPublishState();
                        state.setTag("classify_qiniu_image_key");
                        state.setKeyEntity(keyEntity);
                        MyApplication.getBus().post(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ForumPublishState state = new ForumPublishState();
                        state.setTag("qiniu_image_fail");
                        MyApplication.getBus().post(state);
                    }
                } else {
                    ForumPublishState state = new ForumPublishState();
                    state.setTag("qiniu_image_fail");
                    MyApplication.getBus().post(state);
                }
                deleteLocalFile(localPath);
            }
        }
    }

    /**
     * Completion handler for avatars: reports through UploadProgress. The returned height goes in
     * total, the width in progress, the key in url and fromType in title, with finished true on
     * success and false on failure.
     */
    private class AvatarUploadHandler implements UpCompletionHandler {
        private String localPath;
        private String name;

        public AvatarUploadHandler(String localPath, String name) {
            this.localPath = localPath;
            this.name = name;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.isOK()) {
                try {
                    UploadProgress progress = new UploadProgress();
                    progress.setTotal(response.getInt("h"));
                    progress.setProgress(response.getInt("w"));
                    progress.setTitle(fromType);
                    progress.setUrl(key);
                    progress.setFinished(true);
                    MyApplication.getBus().post(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                    UploadProgress progress = new UploadProgress();
                    progress.setFinished(false);
                    progress.setTitle(fromType);
                    MyApplication.getBus().post(progress);
                }
            } else {
                UploadProgress progress = new UploadProgress();
                progress.setFinished(false);
                progress.setTitle(fromType);
                MyApplication.getBus().post(progress);
            }
            // Only temporary copies whose names end in _crop.jpg or _download.jpg are deleted; any
            // other avatar file is left in place.
            if (!StringUtils.isEmpty(localPath)) {
                if (localPath.endsWith("_crop.jpg")
                        || localPath.endsWith("_download.jpg")) {
                    deleteLocalFile(localPath);
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final String localAvatarFilePath) {
        // Fetches a token, names the file date_uid_millis with its extension and uploads it
        // without compression; AvatarUploadHandler reports the result. A refused token, or a
        // failure to start the upload, deletes the local file.
        qiniuBucketClient.loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
            }

            public void handleBucket(QiNiuBucketEntity pEntity) {
                super.onSuccess(pEntity);
                DebugLog.logWarning("" + TAG, "request qiniu bucket response===>"
                        + pEntity.getText());
                if (pEntity != null) {
                    if (pEntity.getRet() == 0) {
                        String token = "" + pEntity.getData().getUpload_token();
                        DebugLog.logWarning("localAvatarPath", "localAvatarPath==>" + localAvatarFilePath);
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        String name;
                        if (localAvatarFilePath.endsWith(".gif")) {
                            name = format.format(new Date()) + "_"
                                    + UserManager.getInstance().getUid2() + "_"
                                    + System.currentTimeMillis() + ".gif";
                        } else {
                            name = format.format(new Date()) + "_"
                                    + UserManager.getInstance().getUid2() + "_"
                                    + System.currentTimeMillis()
                                    + ImageCompressor.getExtension(localAvatarFilePath);
                        }
                        DebugLog.logWarning("remoteAvatar", "remoteAvatar==>" + name);
                        try {
                            File file = new File(localAvatarFilePath);
                            AvatarUploadHandler handler = new AvatarUploadHandler(
                                    localAvatarFilePath, name);
                            uploadManager.put(file, name, token, handler, null);
                        } catch (Exception e) {
                            deleteLocalFile(localAvatarFilePath);
                            e.printStackTrace();
                        }
                    } else {
                        deleteLocalFile(localAvatarFilePath);
                    }
                }
            }
        });
    }

    /**
     * 开始发帖
     */
    private void startForumPublish(long forum_publish_id, int index) {
        // Attachment thread flow for type 2: loads the row, refreshes the token and form fields,
        // then uploads the row's images one at a time to the forum server to collect attachment
        // aids before submitting. A missing row is written to the error log and nothing is sent.
        DebugLog.logWarning("Service_forum_publish", "publish_index: " + index);
        //根据 ID，从数据库查找
        Forum_PublishEntity entity = (Forum_PublishEntity) new Select()
                .from(Forum_PublishEntity.class).where(" id = ? ", forum_publish_id).executeSingle();
        if (entity == null) {
            DebugLog.logWarning("forum_publish", "Forum_PublishEntity bean select from db is null");
            try {
                FileUtils.writeErrorLog(DateUtil.getLogHeader() + "\n" + TAG
                        + "\nforum_publish\nForum_PublishEntity bean select from db is null");
            } catch (Exception pE) {
                pE.printStackTrace();
            }
            return;
        }
        token = UserManager.getInstance().getBbsToken();
        if (StringUtils.isEmpty(token)) {
            token = UserManager.getInstance().getBbsCookieValue();
            if (StringUtils.isEmpty(token)) {
                token = "";
            }
        }
        uploadParams[0] = new CaptchaLoader.FormParam("token", token);
        uploadParams[1] = new CaptchaLoader.FormParam("action", "attupload");
        // fid goes in the third form field for every image of this thread.
        uploadParams[2] = new CaptchaLoader.FormParam("fid", "" + entity.getFid());
        List<Forum_PublishEntity.ForumImagePathEntity> imagePaths = entity.imagePaths();
        ForumPublishUploadFileEntity uploadFile = new ForumPublishUploadFileEntity();
        uploadFile.setForumPublishEntity(entity);
        uploadFile.setEntityDBId(forum_publish_id);
        uploadFile.setPublish_index(index);
        // Each thread registers its path list and an empty aid list under the current millisecond.
        // uploadFile carries that key and the index of the image being sent, starting at 0. With
        // no images, the thread is submitted at once.
        if ((imagePaths != null) && (imagePaths.size() != 0)) {
            Long mapKey = System.currentTimeMillis();
            forumImagePathMap.put(mapKey, imagePaths);
            forumImageAidMap.put(mapKey, new ArrayList<ForumPublishEntity>());
            uploadFile.setForumImagePathListIndex(0);
            uploadFile.setForumImagePathMapKey(mapKey);
            uploadForumImage(uploadFile);
        } else {
            submitForumPublish(uploadFile);
        }
    }

    /**
     * Path lists per publish run, keyed by the millisecond the run started. The matching entry in
     * forumImageAidMap grows by one aid per finished image, and equal sizes mean the run is ready
     * to submit. forumImageHandler's 2102 branch removes both entries on failure.
     */
    private HashMap<Long, List<Forum_PublishEntity.ForumImagePathEntity>> forumImagePathMap = new HashMap<Long, List<Forum_PublishEntity.ForumImagePathEntity>>();
    private Map<Long, List<ForumPublishEntity>> forumImageAidMap = new HashMap<Long, List<ForumPublishEntity>>();

    /**
     * Result of one attachment upload in the thread flow. Success stores the aid and then either
     * submits or queues the next image through forumImageHandler. Failure shows message 2, clears
     * drafts with 1103 and sends 2102 to remove the run's maps and compressed copy.
     */
    class ForumPublishImageCallback extends ResultCallback<ResultUploadImageEntity> {
        private ForumPublishUploadFileEntity uploadFile;

        public ForumPublishImageCallback(ForumPublishUploadFileEntity uploadFile) {
            this.uploadFile = uploadFile;
        }

        @Override
        public void onSuccess(ResultUploadImageEntity bean) {
            handleUploadResult((ResultUploadImageEntity) bean);
        }

        @Override
        public void onError(Request request, Exception pE, int errorFrom) {
            DebugLog.logWarning("uploadImageOperation", "Upload Image Error ");
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = sendingIndex;
            uiHandler.sendMessageDelayed(msg, 1000);
            Message msg1 = new Message();
            msg1.what = 1103;
            msg1.obj = uploadFile.getEntityDBId();
            uiHandler.sendMessageDelayed(msg1, 1000);
            Message msg2 = new Message();
            msg2.what = 2102;
            msg2.obj = uploadFile;
            forumImageHandler.sendMessage(msg2);
            FileUtils.writeErrorLog(DateUtil.getLogHeader()
                    + "\n" + TAG + "\nForumPublishUploadFileCallback-onError\n" + pE.toString());
        }

        public void handleUploadResult(ResultUploadImageEntity entity) {
            // A null result returns without sending any message.
            if (entity == null)
                return;
            if (entity.getRet() == 0) {
                DebugLog.logWarning("uploadImageOperation",
                        "Upload Image success... entityId: "
                                + uploadFile.getEntityDBId() + "; aid: " + entity.getData().getAid());
                new Update(Forum_PublishEntity.ForumImagePathEntity.class)
                        .set(" aid = ? ", entity.getData().getAid())
                        .where(" id = ? ", uploadFile.getEntityDBId()).execute();
                ForumPublishEntity publishEntity = new ForumPublishEntity();
                publishEntity.setAid("" + entity.getData().getAid());
                Long mapKey = uploadFile.getForumImagePathMapKey();
                List<ForumPublishEntity> publishEntityList = forumImageAidMap
                        .get(mapKey);
                publishEntityList.add(publishEntity);
                // With 3 images: after the first aid the sizes are 3 and 1, so the index moves
                // from 0 to 1 and message 2101 uploads the next image. After the third aid both
                // sizes are 3 and the thread is submitted.
                int listSize = forumImagePathMap.get(mapKey).size();
                if (listSize == forumImageAidMap.get(mapKey).size()) {
                    // 函数调用 提交发帖到 服务端
                    submitForumPublish(uploadFile);
                } else {
                    int imagePathListIndex = uploadFile
                            .getForumImagePathListIndex();
                    // The index advances but stops at the last position; with 3 images it stays at
                    // 2.
                    if (imagePathListIndex < listSize - 1) {
                        uploadFile.setForumImagePathListIndex(imagePathListIndex + 1);
                    } else {
                        uploadFile.setForumImagePathListIndex(listSize - 1);
                    }
                    Message msg = new Message();
                    msg.what = 2101;
                    msg.obj = uploadFile;
                    forumImageHandler.sendMessage(msg);
                }
            } else {
                DebugLog.logWarning("uploadImageOperation",
                        "Upload Image error :" + entity.getText());
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = sendingIndex;
                msg.obj = entity.getText();
                uiHandler.sendMessageDelayed(msg, 1000);
                Message msg1 = new Message();
                msg1.what = 1103;
                msg1.obj = uploadFile.getEntityDBId();
                uiHandler.sendMessageDelayed(msg1, 1000);
                Message msg2 = new Message();
                msg2.what = 2102;
                msg2.obj = uploadFile;
                forumImageHandler.sendMessage(msg2);
                try {
                    FileUtils.writeErrorLog(DateUtil.getLogHeader()
                            + "\n" + TAG + "\nForumPublishUploadFileCallback-onResponse\n" + entity.toString());
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传帖子图片 ，并返回aid
     */
    private void uploadForumImage(ForumPublishUploadFileEntity uploadFile) {
        // Sends the image at the run's current index. An image that already has an aid is not
        // uploaded again; its aid is added directly, and the thread is submitted if that completes
        // the list.
        Long mapKey = uploadFile.getForumImagePathMapKey();
        int listIndex = uploadFile.getForumImagePathListIndex();
        Forum_PublishEntity.ForumImagePathEntity entity = forumImagePathMap
                .get(mapKey).get(listIndex);
        if (StringUtils.isEmpty(entity.getAid())) {
            // The compressed copy's path is stored on uploadFile so forumImageHandler can delete
            // it before the next upload or on failure.
            String compressImagePath = ImageCompressor.compressImage(
                    "" + entity.getLocalImagePath(), AppConfig.CACHE_PATH,
                    ImageCompressor.parseQuality(ConfigManager.getInstance()
                            .getForumCompressRate()));
            uploadFile.setLocalCompressionPath(compressImagePath);
            File file = new File("" + compressImagePath);
            ForumPublishImageCallback callback = new ForumPublishImageCallback(
                    uploadFile);
            CaptchaLoader.getInstance().uploadFile(
                    uploadBucket, uploadFormKey, file, uploadParams, callback,
                    null);
        } else {
            DebugLog.logWarning("localImagePath", "image path has aid");
            Long imagePathMapKey = uploadFile
                    .getForumImagePathMapKey();
            ForumPublishEntity publishEntity = new ForumPublishEntity();
            publishEntity.setAid("" + entity.getAid());
            forumImageAidMap.get(imagePathMapKey).add(publishEntity);
            if (forumImagePathMap.get(imagePathMapKey).size() == forumImageAidMap.get(imagePathMapKey).size()) {
                // 提交发帖
                submitForumPublish(uploadFile);
            }
        }
    }

    /**
     * 发送发帖请求 到服务端
     */
    private void submitForumPublish(final ForumPublishUploadFileEntity uploadFile) {
        // Submits the thread with the collected aids as a JSON array, empty when there were no
        // images. Success sends 1110 for the toast and 1102 after 1000 ms to delete the row and
        // drafts, then posts a ForumPublishBundle with the aids. Refusal or a network error shows
        // message 2 and sends 1103.
        final Forum_PublishEntity entity = uploadFile.getForumPublishEntity();
        Long forumImagePathMapKey = uploadFile.getForumImagePathMapKey();
        final List<ForumPublishEntity> forumPublishEntities = forumImageAidMap.get(forumImagePathMapKey);
        final int index = uploadFile.getPublish_index();
        JSONArray forums = new JSONArray();
        if ((forumPublishEntities != null)
                && (forumPublishEntities.size() > 0)) {
            forums.addAll(forumPublishEntities);
        }
        forumPublisher.publishThread("" + entity.getFid(),
                entity.getForumTitle(), entity.getForumContent(),
                forums, new ApiCallback<ResultPublishForumEntity>() {
            @Override
            public void onSuccess(ResultPublishForumEntity bean) {
                handleForumPublish((ResultPublishForumEntity) bean);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                Message msg1 = new Message();
                msg1.what = 2103;
                msg1.obj = uploadFile;
                forumImageHandler.sendMessage(msg1);
            }

            @Override
            public void onError(Request request,
                                Exception pE, int errorFrom) {
                String errorMsg = getString(R.string.http_request_failed);
                DebugLog.logWarning("onError", errorMsg);
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = index;
                msg.obj = "发布帖子失败，" + errorMsg;
                uiHandler.sendMessageDelayed(msg, 1000);
                Message msg1 = new Message();
                msg1.what = 1103;
                msg1.obj = entity.getId();
                uiHandler.sendMessageDelayed(msg1, 1000);
                try {
                    FileUtils
                            .writeErrorLog(DateUtil.getLogHeader()
                                    + "\n" + TAG + "\nrequestPublishForumContent-onError\n"
                                    + pE.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleForumPublish(
                    ResultPublishForumEntity entity_) {
                super.onSuccess(entity_);
                if (entity_ != null) {
                    if (entity_.getRet() == 0) {
                        int iHasaffair = MyApplication.getInstance().getHasaffair();
                        Message message1 = new Message();
                        message1.what = 1110;
                        message1.arg1 = 2;
                        message1.arg2 = iHasaffair;
                        uiHandler.sendMessage(message1);
                        Message msg1 = new Message();
                        msg1.what = 1102;
                        msg1.obj = entity.getId();
                        uiHandler.sendMessageDelayed(msg1, 1000);
                        ForumPublishBundle bundle = new ForumPublishBundle(
                                "" + entity_.getData().getTid(), index);
                        DebugLog.logWarning("onResponse", "发布帖子成功");
                        bundle.setForums(forumPublishEntities);
                        bundle.setTitle("" + entity.getFid());
                        bundle.setContent("" + entity.getForumTitle());
                        MyApplication.getBus().post(bundle);
                    } else {
                        DebugLog.logWarning("onResponse",
                                "发布帖子失败，error code: " + entity_.getText());
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = entity_.getText();
                        msg.arg1 = index;
                        uiHandler.sendMessageDelayed(msg, 1000);
                        Message msg1 = new Message();
                        msg1.what = 1103;
                        msg1.obj = entity.getId();
                        uiHandler.sendMessageDelayed(msg1, 1000);
                        try {
                            FileUtils
                                    .writeErrorLog(DateUtil.getLogHeader()
                                            + "\n" + TAG + "\nrequestPublishForumContent-onResponse\n"
                                            + entity_.toString());
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread, like uiHandler, so the next image's compression and upload start
     * there. 2101 deletes the previous compressed copy and uploads the image at the advanced
     * index. 2102 deletes the copy and drops the run's entries from both maps.
     */
    Handler forumImageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ForumPublishUploadFileEntity uploadFile = (ForumPublishUploadFileEntity) msg.obj;
            switch (msg.what) {
                case 2101:
                    if (uploadFile != null) {
                        String compressImagePath = uploadFile.getLocalCompressionPath();
                        if (!StringUtils.isEmpty(compressImagePath)) {
                            // 删除压缩图片
                            deleteLocalFile(compressImagePath);
                        }
                        uploadForumImage(uploadFile);
                    }
                    break;
                case 2102:
                    if (uploadFile != null) {
                        String compressImagePath = uploadFile.getLocalCompressionPath();
                        if (!StringUtils.isEmpty(compressImagePath)) {
                            // 删除压缩图片
                            deleteLocalFile(compressImagePath);
                        }
                        Long mapKey = uploadFile.getForumImagePathMapKey();
                        if (mapKey != null
                                && forumImagePathMap.containsKey(mapKey)) {
                            forumImagePathMap.remove(mapKey);
                            forumImageAidMap.remove(mapKey);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Decodes the file and returns what BitmapUtil finds in it, or null when decoding throws.
     */
    private String scanQrCode(String filePath) {
        String data = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            data = BitmapUtil.decodeQrCode(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Starts a reply. With no selected images it submits directly; otherwise it refreshes the
     * token and form fields and uploads the selected images one by one, collecting their aids on
     * the reply entity.
     */
    private void startReply(ForumReplyEntity content) {
        ForumReplyUploadFileEntity uploadFile = new ForumReplyUploadFileEntity();
        ArrayList<ForumReplyEntity.FlashAttEntity> flashAttEntityList = new ArrayList<ForumReplyEntity.FlashAttEntity>();
        ArrayList<ForumReplyEntity.ReplyImageEntity> replyImageList = new ArrayList<ForumReplyEntity.ReplyImageEntity>();
        content.setFlashatt(flashAttEntityList);
        content.setReplyImageList(replyImageList);
        // 上传图片成功之后的 回复帖子
        uploadFile.setForumReplyEntity(content);
        // 判断是否有图片，如果有，上传图片之后，再进行回复帖子
        if ((MyApplication.getmSeletedImg() == null)
                || (MyApplication.getmSeletedImg().size() <= 0)) {
            DebugLog.logWarning("replyThread", "not hasImage====>fid===>" + content.getFid());
            // With no images, no attachment list is sent at all.
            content.setFlashatt(null);
            submitReply(uploadFile);
        } else {
            token = UserManager.getInstance().getBbsToken();
            if (StringUtils.isEmpty(token)) {
                token = UserManager.getInstance().getBbsCookieValue();
                if (StringUtils.isEmpty(token)) {
                    token = "";
                }
            }
            uploadParams[0] = new CaptchaLoader.FormParam("token", token);
            uploadParams[1] = new CaptchaLoader.FormParam("action", "attupload");
            uploadParams[2] = new CaptchaLoader.FormParam("fid", "" + content.getFid());
            DebugLog.logWarning("replyThread", "hasImage====>fid===>"
                    + content.getFid() + "\n" + "params[2]===>" + uploadParams[2]);
            Long mapKey = System.currentTimeMillis();
            // The selected paths are copied into the map because the global selection is cleared
            // right after the first upload starts.
            List<String> imagePaths = new ArrayList<String>();
            imagePaths.addAll(MyApplication.getmSeletedImg());
            forumReplyPathMap.put(mapKey, imagePaths);
            DebugLog.logWarning("ReplyThreadService", "ImageSize===>" + imagePaths.size()
                    + "\n" + "selectImageSize===>" + MyApplication.getmSeletedImg().size()
                    + "\n" + "content===>" + imagePaths.toString()
                    + "\n" + "forumReplyPathMap===>" + forumReplyPathMap.toString());
            uploadFile.setForumReplyPathMapKey(mapKey);
            uploadFile.setForumReplyPathListIndex(0);
            uploadReplyImage(uploadFile);
            MyApplication.removemSeletedImg();
        }
    }

    /**
     * Copies of the image paths per reply run, keyed by the start millisecond; replyImageHandler
     * removes an entry on failure.
     */
    private Map<Long, List<String>> forumReplyPathMap = new HashMap<Long, List<String>>();

    /**
     * Result of one reply image upload. The constructor scans the compressed copy for a QR code
     * before the upload is sent, since the copy is deleted once the next step runs.
     */
    class ReplyImageCallback extends ResultCallback<ResultUploadImageEntity> {

        private ForumReplyUploadFileEntity uploadFile;
        private Long pathMapKey;
        /**
         * Snapshot of the index at construction. uploadFile's index is advanced later, so the
         * callback still reads the path of the image it uploaded.
         */
        private int pathListIndex;
        private String fid;
        private String binary;

        public ReplyImageCallback(ForumReplyUploadFileEntity uploadFile) {
            this.fid = "" + uploadFile.getForumReplyEntity().getPid();
            this.uploadFile = uploadFile;
            this.pathMapKey = uploadFile.getForumReplyPathMapKey();
            this.pathListIndex = uploadFile.getForumReplyPathListIndex();
            //添加二维码扫描的结果
            binary = scanQrCode(uploadFile.getLocalCompressionPath());
        }

        @Override
        public void onSuccess(ResultUploadImageEntity bean) {
            handleReplyUploadResult((ResultUploadImageEntity) bean);
        }

        @Override
        public void onError(Request request, Exception pE, int errorFrom) {
            DebugLog.logWarning("reply_upload_image_error",
                    "" + request.toString());
            Message msg = new Message();
            msg.what = 1030;
            msg.obj = "帖子回复失败";
            uiHandler.sendMessage(msg);
            MyApplication.getmSeletedImg().clear();
        }

        public void handleReplyUploadResult(
                ResultUploadImageEntity entity) {
            try {
                // Each success appends an aid and a ReplyImageEntity holding the QR result and the
                // original path. When the aid count reaches the path count, the reply is
                // submitted. Otherwise the index advances, stopping at the last position, and 2101
                // uploads the next image.
                if (entity.getRet() == 0) {
                    ForumReplyEntity.FlashAttEntity flashAtt = new ForumReplyEntity.FlashAttEntity();
                    flashAtt.setAid("" + entity.getData().getAid());
                    uploadFile.getForumReplyEntity().getFlashatt()
                            .add(flashAtt);
                    ForumReplyEntity.ReplyImageEntity replyImageEntity = new ForumReplyEntity.ReplyImageEntity();
                    replyImageEntity.setFlashAttEntity(flashAtt);
                    replyImageEntity.setBinary(binary);
                    DebugLog.logWarning("replyThread_uploadImage",
                            "aid: " + entity.getData().getAid() + "\n"
                                    + "imagePathListIndex===>" + pathListIndex + "\n"
                                    + "mapKey===>" + pathMapKey + "\n"
                                    + "mapSize===>" + forumReplyPathMap.get(pathMapKey).size() + "\n"
                                    + "ApplicationImageSize===>" + MyApplication.getmSeletedImg().size());
                    replyImageEntity.setPath(forumReplyPathMap.get(pathMapKey)
                            .get(pathListIndex));
                    uploadFile.getForumReplyEntity().getReplyImageList()
                            .add(replyImageEntity);
                    int size = uploadFile.getForumReplyEntity().getFlashatt()
                            .size();
                    int listSize = forumReplyPathMap.get(pathMapKey).size();
                    if (size == listSize) {
                        submitReply(uploadFile);
                    } else {
                        if (pathListIndex < listSize - 1) {
                            uploadFile.setForumReplyPathListIndex(pathListIndex + 1);
                        } else {
                            uploadFile.setForumReplyPathListIndex(listSize - 1);
                        }
                        Message msg = new Message();
                        msg.what = 2101;
                        msg.obj = uploadFile;
                        replyImageHandler.sendMessage(msg);
                    }
                } else {
                    // Server refusal shows message 1030 with the server text and sends 2102 to
                    // drop the run.
                    Message msg = new Message();
                    msg.what = 1030;
                    msg.obj = "帖子回复失败," + entity.getText();
                    uiHandler.sendMessage(msg);
                    DebugLog.logWarning("reply_upload_image_response_error", "" + entity.getText());
                    Message msg1 = new Message();
                    msg1.what = 2102;
                    msg1.obj = uploadFile;
                    replyImageHandler.sendMessage(msg1);
                }
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }

    /**
     * Compresses the path at the run's current index with the forum rate, records the copy on
     * uploadFile and uploads it with the form fields set in startReply.
     */
    private void uploadReplyImage(ForumReplyUploadFileEntity uploadFile) {
        Long mapKey = uploadFile.getForumReplyPathMapKey();
        int listIndex = uploadFile.getForumReplyPathListIndex();
        String localImagePath = forumReplyPathMap.get(mapKey).get(listIndex);
        String compressImagePath = ImageCompressor.compressImage(
                "" + localImagePath, AppConfig.CACHE_PATH, ImageCompressor
                        .parseQuality(ConfigManager.getInstance().getForumCompressRate()));
        uploadFile.setLocalCompressionPath(compressImagePath);
        File file = new File(compressImagePath);
        ReplyImageCallback callback = new ReplyImageCallback(uploadFile);
        CaptchaLoader.getInstance().uploadFile(
                uploadBucket, uploadFormKey, file, uploadParams, callback,
                null);
    }

    /**
     * 2101 deletes the previous compressed copy and uploads the next image. 2102 and 2103 delete
     * the copy and remove the run's path list.
     */
    public Handler replyImageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ForumReplyUploadFileEntity uploadFile = (ForumReplyUploadFileEntity) msg.obj;
            switch (msg.what) {
                case 2101:
                    if (uploadFile != null) {
                        String compressImagePath = uploadFile
                                .getLocalCompressionPath();
                        if (!StringUtils.isEmpty(compressImagePath)) {
                            deleteLocalFile(compressImagePath);
                        }
                        uploadReplyImage(uploadFile);
                    }
                    break;
                case 2102:
                case 2103:
                    if (uploadFile != null) {
                        String compressImagePath = uploadFile
                                .getLocalCompressionPath();
                        if (!StringUtils.isEmpty(compressImagePath)) {
                            deleteLocalFile(compressImagePath);
                        }
                        Long mapKey = uploadFile.getForumReplyPathMapKey();
                        if (mapKey != null
                                && forumReplyPathMap.containsKey(mapKey)) {
                            forumReplyPathMap.remove(mapKey);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void submitReply(ForumReplyUploadFileEntity uploadFile) {
    }

    /**
     * Image entries for the pai being published, keyed by their index in the pai's image list.
     * Already-remote images are filled in directly and local ones by PaiImageUploadHandler.
     * Whichever step brings the size up to the image count builds the JSON array in index order
     * and clears the map.
     */
    HashMap<Integer, Pai_Publish_ImagesEntity> paiImagesMap = new HashMap<Integer, Pai_Publish_ImagesEntity>();

    /**
     * Uploads a pai's local images to Qiniu and publishes once every entry is in paiImagesMap. The
     * long parameter index receives entityDbId and is what messages 1104 carry; sendingIndex is
     * the caller's list position carried by message 3.
     */
    private void uploadPaiImages(final Pai_PublishEntity pai, final long index,
                                 final int sendingIndex) {
        qiniuBucketClient.loadByBucket(
                AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity bean) {
                handleBucket((QiNiuBucketEntity) bean);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Token request error: message 3 carries the network failure text with the sending
            // index, and 1104 carries the row id.
            @Override
            public void onError(Request request, Exception pE,
                                int errorFrom) {
                DebugLog.logWarning("onError", "publish Service onError");
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = sendingIndex;
                msg.obj = "发布" + getString(R.string.pai_name) + "失败，"
                        + getString(R.string.http_request_failed);
                uiHandler.sendMessageDelayed(msg, 1000);
                Message msg1 = new Message();
                msg1.what = 1104;
                msg1.obj = index;
                uiHandler.sendMessageDelayed(msg1, 1000);
            }

            public void handleBucket(QiNiuBucketEntity bean) {
                super.onSuccess(bean);
                try {
                    if (bean.getRet() == 0) {
                        String token = ""
                                + bean.getData().getUpload_token();
                        int size = pai.imagePaths().size();
                        DebugLog.logWarning("onResponse", "size==>" + size);
                        for (int i = 0; i < size; i++) {
                            String localImagePath;
                            try {
                                localImagePath = pai.imagePaths().get(i)
                                        .getPath();
                            } catch (Exception error) {
                                error.printStackTrace();
                                Message msg = new Message();
                                msg.what = 3;
                                msg.arg1 = sendingIndex;
                                msg.obj = "上传图片失败……";
                                uiHandler.sendMessageDelayed(msg, 1000);
                                DebugLog.logWarning("complete", "上传图片失败");
                                Message msg1 = new Message();
                                msg1.what = 1104;
                                msg1.obj = index;
                                uiHandler.sendMessageDelayed(msg1, 1000);
                                return;
                            }
                            // Images already on the server are not uploaded again; their name and
                            // size come from the URL. A path like
                            // .../img/abc.jpg?x/width/640/height/480 gives name abc.jpg, width 640
                            // and height 480.
                            if (localImagePath.startsWith("http")) {
                                Pai_Publish_ImagesEntity pai_publish_images = new Pai_Publish_ImagesEntity();
                                pai_publish_images.setUrl(extractImageName(localImagePath));
                                pai_publish_images.setH(parseHeight(localImagePath));
                                pai_publish_images.setW(parseWidth(localImagePath));
                                paiImagesMap.put(i, pai_publish_images);
                            } else {
                                DebugLog.logWarning("localFile_", "localFile_==>" + localImagePath);
                                SimpleDateFormat format = new SimpleDateFormat(
                                        "yyyyMMdd");
                                String name;
                                if (localImagePath.endsWith(".gif")) {
                                    name = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2()
                                            + "_" + System.currentTimeMillis() + ".gif";
                                } else {
                                    name = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2()
                                            + "_" + System.currentTimeMillis()
                                            + ImageCompressor.getExtension(localImagePath);
                                }
                                DebugLog.logWarning("filename", "filename==>" + name);
                                String localImageComprePath = null;
                                try {
                                    localImageComprePath = ImageCompressor
                                            .compressImage(
                                                    localImagePath,
                                                    AppConfig.CACHE_PATH,
                                                    ImageCompressor.parseQuality(ConfigManager
                                                            .getInstance().getSideCompressRate()));
                                } catch (Exception pE) {
                                    pE.printStackTrace();
                                    DebugLog.logWarning("aaa", "lalala");
                                }
                                File file = null;
                                try {
                                    file = new File(localImageComprePath);
                                } catch (Exception pE) {
                                    pE.printStackTrace();
                                    DebugLog.logWarning("aaa", "德玛西亚");
                                }
                                // Each handler knows its index, the total count and the row, so
                                // whichever upload completes last can publish.
                                PaiImageUploadHandler handler = new PaiImageUploadHandler(
                                        name, i, size, index, pai, localImageComprePath);
                                uploadManager.put(file, name, token, handler, null);
                            }
                        }
                        // The map is full here when no upload had to be started, for example when
                        // every image was remote; the post then goes out from here.
                        if (paiImagesMap.size() == size) {
                            JSONArray jsonArray = new JSONArray();
                            // Entries are read by index, from 0 to size minus 1, so the array
                            // keeps the pai's image order.
                            for (int i = 0; i < paiImagesMap.size(); i++) {
                                jsonArray.add(paiImagesMap.get(i));
                            }
                            paiImagesMap.clear();
                            publishPai(pai, "", index, sendingIndex, jsonArray, 3);
                        }
                    } else {
                        // A refused token response shows message 3 with the server text and sends
                        // 1104.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = sendingIndex;
                        msg.obj = "发布" + getString(R.string.pai_name) + "失败,"
                                + bean.getText();

                        uiHandler.sendMessageDelayed(msg, 1000);
                        Message msg1 = new Message();
                        msg1.what = 1104;
                        msg1.obj = index;
                        uiHandler.sendMessageDelayed(msg1, 1000);
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
            }
        });
    }

    /**
     * Completion handler for one pai image. It stores the returned width and height at its index,
     * and when the map holds total entries it publishes the pai with a timeDelay of 3. Failures
     * show message 3 and send 1104 with the row id.
     */
    class PaiImageUploadHandler implements UpCompletionHandler {
        private String url;
        private Pai_PublishEntity pai;
        /**
         * Row id, carried by failure message 1104 and passed to publishPai.
         */
        private long entityId;
        private String localPath;
        private int index;
        private int total;

        public PaiImageUploadHandler(String url, int index, int total, long entityId, Pai_PublishEntity pai, String localPath) {
            this.url = url;
            this.index = index;
            this.total = total;
            this.entityId = entityId;
            this.pai = pai;
            this.localPath = localPath;
        }

        @Override
        public void complete(String key, ResponseInfo info,
                             JSONObject response) {
            synchronized (this) {
                if (info.isOK()) {

                    try {
                        DebugLog.logWarning("MyUpCompletionHandler", "response==>" + response.toString());
                        Pai_Publish_ImagesEntity imagesEntity = new Pai_Publish_ImagesEntity();
                        imagesEntity.setUrl(url);
                        imagesEntity.setW(response.getInt("w"));
                        imagesEntity.setH(response.getInt("h"));
                        paiImagesMap.put(index, imagesEntity);
                        // total also counts remote images, which were put in the map before any
                        // upload started.
                        if (paiImagesMap.size() == total) {

                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < paiImagesMap.size(); i++) {
                                jsonArray.add(paiImagesMap.get(i));
                            }
                            paiImagesMap.clear();
                            publishPai(pai, "", entityId, sendingIndex, jsonArray, 3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = sendingIndex;
                        msg.obj = "上传图片失败……";
                        uiHandler.sendMessageDelayed(msg, 1000);
                        DebugLog.logWarning("complete", "上传图片失败");
                        Message msg1 = new Message();
                        msg1.what = 1104;
                        msg1.obj = entityId;
                        uiHandler.sendMessageDelayed(msg1, 1000);
                    }

                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.arg1 = sendingIndex;
                    msg.obj = "上传图片失败……";
                    uiHandler.sendMessageDelayed(msg, 1000);
                    DebugLog.logWarning("complete", "上传图片失败");
                    Message msg1 = new Message();
                    msg1.what = 1104;
                    msg1.obj = entityId;
                    uiHandler.sendMessageDelayed(msg1, 1000);
                }
                // Deletes the compressed copy whatever the outcome.
                deleteLocalFile(localPath);
            }
        }
    }

    /**
     * Uploads a pai video in two steps after fetching a token: first a JPEG of the first frame as
     * the cover, then the video itself. It publishes with the cover as the only image. If the
     * video already has a Qiniu key, the video upload is skipped and that key is used. Failures
     * save state 4 or send message 3 with index and 1104 with the row id.
     */
    private void uploadPaiVideo(final Pai_PublishEntity pai, final long entityId,
                                final String localVideoPath, final int index) {
        qiniuBucketClient.loadByBucket(
                AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
                    @Override
                    public void onSuccess(QiNiuBucketEntity bean) {
                        handleBucket((QiNiuBucketEntity) bean);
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
                    public void onError(Request request, Exception pE,
                                        int errorFrom) {
                        DebugLog.logWarning("onError", "publish Service onError");
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = index;
                        msg.obj = "发布" + getString(R.string.pai_name) + "失败，"
                                + getString(R.string.http_request_failed);
                        uiHandler.sendMessageDelayed(msg, 1000);
                        Message msg1 = new Message();
                        msg1.what = 1104;
                        msg1.obj = entityId;
                        uiHandler.sendMessageDelayed(msg1, 1000);
                        pai.setState(4);
                        pai.save();
                    }

                    public void handleBucket(QiNiuBucketEntity bean) {
                        super.onSuccess(bean);
                        try {
                            if (bean.getRet() == 0) {
                                final String token = "" + bean.getData().getUpload_token();
                                // The cover and video names share the date and user id; each takes
                                // the current millisecond, and they end in .mp4 and .jpg.
                                String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                final String videoName = date + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis() + ".mp4";
                                final String localVideoCoverPath = date + "_"
                                        + UserManager.getInstance().getUid2() + "_"
                                        + System.currentTimeMillis() + ".jpg";
                                File file;
                                DebugLog.logWarning("filename", "filename==>" + videoName);
                                try {
                                    file = new File(localVideoPath);
                                } catch (Exception pE) {
                                    pE.printStackTrace();
                                    DebugLog.logWarning("aaa", "德玛西亚");
                                    file = null;
                                }
                                // The cover is the first frame, compressed as JPEG at quality 100
                                // and uploaded from memory.
                                Bitmap bitmap = VideoUtils.getVideoFrame(file.getPath());
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                final File targetFile = file;
                                uploadManager.put(stream.toByteArray(), localVideoCoverPath,
                                        token, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                if (info.isOK()) {
                                                    final JSONArray jsonArray = new JSONArray();
                                                    Pai_Publish_ImagesEntity imagesEntity = new Pai_Publish_ImagesEntity();
                                                    DebugLog.logDebugMessage("qiniu cover path:" + localVideoCoverPath);
                                                    imagesEntity.setUrl(localVideoCoverPath);
                                                    // The cover entry takes the video's stored width and
                                                    // height.
                                                    imagesEntity.setH(pai.getVideo().getH());
                                                    imagesEntity.setW(pai.getVideo().getW());
                                                    jsonArray.add(imagesEntity);
                                                    String qiNiukey = pai.getVideo().getQiNiukey();
                                                    // A stored key means the video is already on the
                                                    // server, so only the cover was sent.
                                                    if (StringUtils.isEmpty(qiNiukey)) {
                                                        // UploadOptions has no params or MIME type and CRC
                                                        // checking off; its progress handler forwards each
                                                        // percent to onUploadProgress.
                                                        uploadManager.put(targetFile, videoName,
                                                                token, new UpCompletionHandler() {
                                                                    @Override
                                                                    public void complete(String key,
                                                                                         ResponseInfo info,
                                                                                         JSONObject response) {
                                                                        if (info.isOK()) {
                                                                            DebugLog.logDebugMessage("qiniu video path:" + videoName);
                                                                            // The video URL is switched from the local path to
                                                                            // the remote name before publishing. publishPai gets
                                                                            // the local path so it can delete temporary files
                                                                            // afterwards.
                                                                            pai.getVideo().setUrl(videoName);
                                                                            publishPai(pai, localVideoPath, entityId, index, jsonArray, 3);
                                                                            if (progressListener != null) {
                                                                                progressListener.onUploadFinish(pai.getId());
                                                                            }
                                                                        } else {
                                                                            Message msg = new Message();
                                                                            msg.what = 3;
                                                                            msg.arg1 = index;
                                                                            msg.obj = "发布"
                                                                                    + getString(R.string.pai_name)
                                                                                    + "失败，"
                                                                                    + getString(R.string.http_request_failed) + "。";
                                                                            uiHandler.sendMessageDelayed(msg, 1000);
                                                                            Message msg1 = new Message();
                                                                            msg1.what = 1104;
                                                                            msg1.obj = entityId;
                                                                            uiHandler.sendMessageDelayed(msg1, 1000);
                                                                        }
                                                                    }
                                                                }, new UploadOptions(null, null,
                                                                        false,
                                                                        new UpProgressHandler() {
                                                                            @Override
                                                                            public void progress(String key,
                                                                                                 double percent) {
                                                                                Log.i("qiniu", "upload video"
                                                                                        + key + ": "
                                                                                        + percent);
                                                                                if (progressListener != null) {
                                                                                    progressListener.onUploadProgress(pai.getId(), percent);
                                                                                }
                                                                            }
                                                                        }, null));
                                                    } else {
                                                        pai.getVideo().setUrl(qiNiukey);
                                                        publishPai(pai, localVideoPath, entityId, index, jsonArray, 3);
                                                        if (progressListener != null) {
                                                            progressListener.onUploadFinish(pai.getId());
                                                        }
                                                    }
                                                } else {
                                                    pai.setState(4);
                                                    pai.save();
                                                    Message msg = new Message();
                                                    msg.what = 3;
                                                    msg.arg1 = index;
                                                    msg.obj = "发布" + getString(R.string.pai_name)
                                                            + "失败，"
                                                            + getString(R.string.http_request_failed) + "。";
                                                    uiHandler.sendMessageDelayed(msg, 1000);
                                                    Message msg1 = new Message();
                                                    msg1.what = 1104;
                                                    msg1.obj = entityId;
                                                    uiHandler.sendMessageDelayed(msg1, 1000);
                                                }
                                            }
                                        }, null);
                            } else {
                                pai.setState(4);
                                pai.save();
                                Message msg = new Message();
                                msg.what = 3;
                                msg.arg1 = index;
                                msg.obj = "发布" + getString(R.string.pai_name) + "失败,"
                                        + bean.getText();
                                uiHandler.sendMessageDelayed(msg, 1000);
                                Message msg1 = new Message();
                                msg1.what = 1104;
                                msg1.obj = entityId;
                                uiHandler.sendMessageDelayed(msg1, 1000);
                            }
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发布pai，成功后更新界面、删除数据库记录
     */
    private void publishPai(final Pai_PublishEntity pai, final String videoPath,
                            final long entityId, final int index, JSONArray imagesEntityList,
                            final int timeDelay) {
        // Ends every pai flow. timeDelay is in seconds and only delays message 1101, which deletes
        // the row and its drafts; 3 gives 3000 ms and 15 gives 15000 ms. Success also deletes the
        // row right away, removes the temp video record and posts UploadPaiSuccessEvent. Refusal
        // or error sends messages 3 and 1104 and saves state 4.
        try {
            paiPublisher.publish(
                    "" + pai.getContent(), "" + pai.getLongitude(),
                    "" + pai.getLatitude(), "" + pai.getAddress(),
                    imagesEntityList, pai.getVideo(), pai.getAtUserIdsArray(),
                    pai.isFromEdit(),
                    String.valueOf(latitude), String.valueOf(longitude),
                    NetworkInfo2.getDeviceId(), NetworkInfo2.getDeviceName(),
                    MyApplication.getNetworkName(), "310",
                    new ApiCallback<Pai_PublishSuccessEntity>() {
                        @Override
                        public void onSuccess(Pai_PublishSuccessEntity bean) {
                            handlePublish((Pai_PublishSuccessEntity) bean);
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
                        public void onError(Request request,
                                            Exception pE, int errorFrom) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = index;
                            msg.obj = "发布" + getString(R.string.pai_name) + "失败,"
                                    + getString(R.string.http_request_failed);
                            uiHandler.sendMessageDelayed(msg, 1000);
                            Message msg1 = new Message();
                            msg1.what = 1104;
                            msg1.obj = entityId;
                            uiHandler.sendMessageDelayed(msg1, 1000);
                            pai.setState(4);
                            pai.save();
                        }

                        public void handlePublish(Pai_PublishSuccessEntity entity) {
                            super.onSuccess(entity);
                            if (entity.getRet() == 0) {
                                MyApplication.getInstance().removemSeletedImg();
                                int iHasaffair = MyApplication.getInstance().getHasaffair();
                                Message message1 = new Message();
                                message1.what = 1110;
                                message1.arg1 = 3;
                                message1.arg2 = iHasaffair;
                                uiHandler.sendMessage(message1);
                                Message msg1 = new Message();
                                msg1.what = 1101;
                                msg1.obj = entityId;
                                /*发帖成功，延时删除数据库*/
                                DebugLog.logWarning("Publish_Pai_Success", "timeDelaySeconds==>" + timeDelay);
                                uiHandler.sendMessageDelayed(msg1, timeDelay * 1000);
                                // pos is this pai's place among the user's stored pai rows, newest
                                // id first, found before the row is deleted. Ids 9, 7 and 4 with
                                // this pai at 7 give 1; a missing row gives 0.
                                List<Pai_PublishEntity> storages = new Select().from(Pai_PublishEntity.class)
                                        .where(" uid = ? ",
                                                UserManager.getInstance().getUid2())
                                        .orderBy(" id desc").execute();
                                int pos = 0;
                                for (int i = 0; i < storages.size(); i++) {
                                    if (storages.get(i).getId().equals(pai.getId())) {
                                        pos = i;
                                        break;
                                    }
                                }
                                UploadPaiSuccessEvent successEvent = new UploadPaiSuccessEvent(
                                        entity.getData().getId(),
                                        entity.getData().getShare_url() + "",
                                        entity.getData().getShare_img() + "");
                                successEvent.setPublishAgainIndex(pos);
                                successEvent.setVideoUrl(videoPath);
                                // The cover path is the video path with mp4 replaced by jpg, so
                                // /v/a_comp.mp4 becomes /v/a_comp.jpg. For image posts, the empty
                                // path stays empty.
                                successEvent.setCoverUrl(videoPath.replace("mp4", "jpg"));
                                new Delete().from(Pai_PublishEntity.class)
                                        .where(" Id = ? ", pai.getId())
                                        .execute();
                                DebugLog.logDebugMessage("删除数据库 id=====>" + pai.getId());
                                DraftService.deleteTempVideoByPath(videoPath);
                                MyApplication.getInstance();
                                MyApplication.getBus().post(successEvent);
                                // Image and text posts pass an empty path, so only video posts
                                // reach deleteCompressedVideo.
                                if (!StringUtils.isEmpty(videoPath)) {
                                    deleteCompressedVideo(videoPath);
                                }
                            } else {
                                Message msg = new Message();
                                msg.what = 3;
                                msg.arg1 = index;
                                msg.obj = entity.getText();
                                uiHandler.sendMessageDelayed(msg, 1000);
                                Message msg1 = new Message();
                                msg1.what = 1104;
                                msg1.obj = entityId;
                                uiHandler.sendMessageDelayed(msg1, 1000);
                                pai.setState(4);
                                pai.save();
                            }
                        }

                    });
        } catch (Exception pE) {
            pE.printStackTrace();
            // An exception while building the request sends message 3 without text and saves state
            // 4; no 1104 is sent from here.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = index;
            uiHandler.sendMessageDelayed(msg, 1000);
            pai.setState(4);
            pai.save();
        }
    }

    /**
     * Deletes the file whose path is videoPath with every "comp" removed, so .../crop_comp123.mp4
     * leads to .../crop_123.mp4. A path without "comp" deletes nothing.
     */
    private void deleteCompressedVideo(String videoPath) {
        DebugLog.logDebugMessage("--------video\u3000path:" + videoPath);
        if (videoPath.contains("comp")) {
            DebugLog.logDebugMessage("删除---------"
                    + new File(videoPath.replace("comp", "")).delete());
        }
    }

    @Override
    public void onDestroy() {
        // Runs when the service is destroyed. The current user's pai rows left in state 1 or 2 are
        // saved as state 4, so none stays marked as in progress once the service is gone.
        DebugLog.logWarning(TAG, "upLoadService onDestroy");
        List<Pai_PublishEntity> storages = new Select().from(Pai_PublishEntity.class)
                .where(" uid = ? ", UserManager.getInstance().getUid2())
                .orderBy(" id desc").execute();
        for (int i = 0; i < storages.size(); i++) {
            Pai_PublishEntity item = storages.get(i);
            switch (item.getState()) {
                case 1:
                case 2:
                    item.setState(4);
                    item.save();
                    break;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.logWarning(TAG, "upLoadService onUnbind");
        return super.onUnbind(intent);
    }

    private void deleteLocalFile(String filePath) {
        // Empty paths, missing files and any exception are ignored, and the result of delete is
        // not checked.
        try {
            if (!StringUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns DraftBinder, which only sets the progress listener; uploads still start
        // from intents.
        DebugLog.logWarning(TAG, "onBind");
        return binder;
    }

    /**
     * 提取图片名字
     */
    private String extractImageName(String localImageUrl) {

        // Cuts the path after the first .jpg, .png or .gif, checked in that order, and keeps the
        // part after the last slash. With none of them, endIndex stays 0 and the result is an
        // empty string.
        int endIndex = 0;
        if (localImageUrl.contains(".jpg")) {
            endIndex = localImageUrl.indexOf(".jpg") + 4;
        } else if (localImageUrl.contains(".png")) {
            endIndex = localImageUrl.indexOf(".png") + 4;
        } else if (localImageUrl.contains(".gif")) {
            endIndex = localImageUrl.indexOf(".gif") + 4;
        }
        String imageUrl = localImageUrl.substring(0, endIndex);
        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1,
                imageUrl.length());
        return imageName;
    }

    /**
     * 提取图片宽度
     */
    private static int parseWidth(String url) {
        // Takes the text between width/ and /height, so .../width/640/height/480 gives 640. A URL
        // without both markers throws.
        String widthString = url.substring(
                url.indexOf("width/") + 6, url.indexOf("/height"));
        return Integer.parseInt(widthString);
    }

    /**
     * 提取图片高度
     */
    private static int parseHeight(String url) {
        // Takes everything after height/ to the end, so any text after the number makes parseInt
        // throw.
        String heightString = url.substring(url.indexOf("height/") + 7, url.length());
        return Integer.parseInt(heightString);
    }

    /**
     * 基于动态绑定方式的进度监听器
     */
    public interface UploadProgressListener {

        /**
         * For a compressed pai video the calls come in this order: onCompressStart,
         * onCompressProgress with a fraction, onCompressFinish, onUploadStart right after
         * uploadPaiVideo is called, onUploadProgress with Qiniu's percent, then onUploadFinish
         * once the video is on the server and publishPai has been called. An uncompressed video
         * gets only the upload progress and finish calls.
         */
        void onCompressStart(long entityId);

        void onCompressProgress(long entityId, double progress);

        void onCompressFinish(long entityId);

        /**
         * fileSize is the value FileSizeUtils.getFileSize returns for the compressed output.
         */
        void onUploadStart(long entityId, double fileSize);

        void onUploadProgress(long entityId, double progress);

        void onUploadFinish(long entityId);
    }

    /**
     * One listener field is shared, so each call replaces the previous client's listener, and
     * passing null stops the callbacks.
     */
    public class DraftBinder extends Binder {
        public void setProgressListener(UploadProgressListener listener) {
            progressListener = listener;
        }
    }

    /**
     * 上传群头像
     */
    private void uploadGroupCover(final int gid, final String name, final String localCoverPath, final String desc) {
        // Uploads a local cover without compression, then uses the returned key as the cover: gid
        // 0 creates a group through postRequest, and any other gid updates it through updateGroup.
        // Failures post ContactStatus with false and the gid. A refused token, or a failure to
        // start the upload, also deletes the local file.
        qiniuBucketClient.loadByBucket(
                AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
                    @Override
                    public void onSuccess(QiNiuBucketEntity bean) {
                        handleBucket((QiNiuBucketEntity) bean);
                    }

                    public void handleBucket(QiNiuBucketEntity pEntity) {
                        super.onSuccess(pEntity);
                        DebugLog.logWarning("" + TAG, "request qiniu bucket response===>"
                                + pEntity.getText());
                        if (pEntity != null) {
                            if (pEntity.getRet() == 0) {
                                String token = "" + pEntity.getData().getUpload_token();
                                DebugLog.logWarning("localAvatarPath", "localAvatarPath==>" + localCoverPath);
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String remotePath;
                                if (localCoverPath.endsWith(".gif")) {
                                    remotePath = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis() + ".gif";
                                } else {
                                    remotePath = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis()
                                            + ImageCompressor.getExtension(localCoverPath);
                                }
                                DebugLog.logWarning("remoteAvatar", "remoteAvatar==>" + remotePath);
                                try {
                                    File file = new File(localCoverPath);
                                    uploadManager.put(file, remotePath, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                if (gid == 0) {
                                                    postRequest(name, key, desc);
                                                } else {
                                                    updateGroup(gid, name, key, desc);
                                                }
                                            } else {
                                                MyApplication.getBus().post(new ContactStatus(false, "上传群头像失败", gid));
                                            }
                                        }
                                    }, null);
                                } catch (Exception e) {
                                    MyApplication.getBus().post(new ContactStatus(false, "上传群头像失败", gid));
                                    deleteLocalFile(localCoverPath);
                                    e.printStackTrace();
                                }
                            } else {
                                deleteLocalFile(localCoverPath);
                                MyApplication.getBus().post(new ContactStatus(false, "上传群头像失败", gid));
                            }
                        }
                    }
                });
    }


    /**
     * 上传群头像
     */
    private void uploadGroupCoverForUpdate(final int gid, final String name, final String localCoverPath, final String desc) {
        // Counterpart for type 16: uploads the cover, then saves it with updateGroupCover.
        // Outcomes are posted as ContactState rather than ContactStatus.
        qiniuBucketClient.loadByBucket(
                AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
                    @Override
                    public void onSuccess(QiNiuBucketEntity bean) {
                        handleBucket((QiNiuBucketEntity) bean);
                    }

                    public void handleBucket(QiNiuBucketEntity pEntity) {
                        super.onSuccess(pEntity);
                        DebugLog.logWarning("" + TAG, "request qiniu bucket response===>"
                                + pEntity.getText());
                        if (pEntity != null) {
                            if (pEntity.getRet() == 0) {
                                String token = "" + pEntity.getData().getUpload_token();
                                DebugLog.logWarning("localAvatarPath", "localAvatarPath==>" + localCoverPath);
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String remotePath;
                                if (localCoverPath.endsWith(".gif")) {
                                    remotePath = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis() + ".gif";
                                } else {
                                    remotePath = format.format(new Date()) + "_"
                                            + UserManager.getInstance().getUid2() + "_"
                                            + System.currentTimeMillis()
                                            + ImageCompressor.getExtension(localCoverPath);
                                }
                                DebugLog.logWarning("remoteAvatar", "remoteAvatar==>" + remotePath);
                                try {
                                    File file = new File(localCoverPath);
                                    uploadManager.put(file, remotePath, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                updateGroupCover(gid, name, key, desc);
                                            } else {
                                                MyApplication.getBus().post(new ContactState(false, "上传群头像失败", gid));
                                            }
                                        }
                                    }, null);
                                } catch (Exception e) {
                                    MyApplication.getBus().post(new ContactState(false, "上传群头像失败", gid));
                                    deleteLocalFile(localCoverPath);
                                    e.printStackTrace();
                                }
                            } else {
                                deleteLocalFile(localCoverPath);
                                MyApplication.getBus().post(new ContactState(false, "上传群头像失败", gid));
                            }
                        }
                    }
                });
    }

    /**
     * Creates a group and posts ContactStatus with gid 0: true on ret 0, otherwise false with the
     * server text or a network error text.
     */
    private void postRequest(String groupName, String groupCover, String groupDesc) {
        if (apiRequest == null) {
            apiRequest = new ApiRequest<>();
        }

        apiRequest.createGroup(groupName, groupCover, groupDesc, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity bean) {
                handleBaseResult((BaseResultEntity) bean);
            }

            @Override
            public void onError(Request request, Exception pE, int errorFrom) {
                super.onError(request, pE, errorFrom);
                MyApplication.getBus().post(new ContactStatus(false, "网络异常，请稍后再试", 0));
            }

            public void handleBaseResult(BaseResultEntity status) {
                super.onSuccess(status);
                if (status.getRet() == 0) {
                    MyApplication.getBus().post(new ContactStatus(true, "", 0));
                } else {
                    MyApplication.getBus().post(new ContactStatus(false, status.getText(), 0));
                }
            }
        });
    }

    /**
     * Updates the name, cover and description of group gid and posts ContactStatus for that gid,
     * using the same success and failure rules as postRequest.
     */
    private void updateGroup(final int gid, String groupName, String groupCover, String groupDesc) {
        if (apiRequest == null) {
            apiRequest = new ApiRequest<>();
        }

        apiRequest.updateGroup(gid, groupName, groupCover, groupDesc, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity bean) {
                handleBaseResult((BaseResultEntity) bean);
            }

            @Override
            public void onError(Request request, Exception pE, int errorFrom) {
                super.onError(request, pE, errorFrom);
                MyApplication.getBus().post(new ContactStatus(false, "网络异常，请稍后再试", gid));
            }

            public void handleBaseResult(BaseResultEntity status) {
                super.onSuccess(status);
                if (status.getRet() == 0) {
                    MyApplication.getBus().post(new ContactStatus(true, "", gid));
                } else {
                    MyApplication.getBus().post(new ContactStatus(false, status.getText(), gid));
                }
            }
        });
    }

    /**
     * Saves the group through saveGroup and posts ContactState for gid: true on ret 0, otherwise
     * false with the server text or a network error text.
     */
    private void updateGroupCover(final int gid, String groupName, String groupCover, String groupDesc) {
        if (apiRequest == null) {
            apiRequest = new ApiRequest<>();
        }

        apiRequest.saveGroup(gid, groupName, groupCover, groupDesc,
                new ApiCallback<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity bean) {
                        handleBaseResult((BaseResultEntity) bean);
                    }

                    @Override
                    public void onError(Request request, Exception pE, int errorFrom) {
                        super.onError(request, pE, errorFrom);
                        MyApplication.getBus().post(new ContactState(false, "网络异常，请稍后再试", gid));
                    }

                    public void handleBaseResult(BaseResultEntity status) {
                        super.onSuccess(status);
                        if (status.getRet() == 0) {
                            MyApplication.getBus().post(new ContactState(true, "", gid));
                        } else {

                            MyApplication.getBus().post(new ContactState(false, status.getText(), gid));
                        }
                    }
                });

    }
}
