/*
 * Drives one FileEntity through an upload. start asks the app's api for a Qiniu upload token. put
 * then sends the file to Qiniu storage, with a progress handler and a cancel signal tied to
 * stopped. finish records the outcome in the entity's upload state and posts UploadProgressEvent.
 * The entity's state is the shared record read by getProgress and by UploadTask's totals, and on
 * success its url is set to the storage key.
 */
package upload;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.entity.pai.QiNiuBucketEntity;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.pelmevex.app251437.util.UserManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

import java.io.File;

import event.UploadProgressEvent;

/**
 * Uploads one file the way the app uploads its media: an upload token for the app's bucket is asked
 * from the app's api, then the file is put to storage under a key made of the user id and time.
 * The file's upload state becomes 1 while sending, 2 when done, 3 on failure.
 */
public class FileUploadTask {
    /**
     * Created on first use and shared by every task.
     */
    private static UploadManager uploadManager;

    public final FileEntity file;
    /**
     * Written by stop and read by the token and upload callbacks, which may run on other threads.
     */
    private volatile boolean stopped;
    private double progress;

    public FileUploadTask(FileEntity file) {
        this.file = file;
    }

    public double getProgress() {
        // A finished file counts as 1 whatever percent was last reported, so a job's done total
        // reaches its file count.
        return file.getUploadState() == 2 ? 1 : progress;
    }

    public void stop() {
        stopped = true;
    }

    public void start() {
        // A file already uploaded is not sent again, so restarting a job sends only unfinished or
        // failed files.
        if (file.getUploadState() == 2) {
            return;
        }
        stopped = false;
        file.setUploadState(1);
        new PostApi<QiNiuBucketEntity>().loadByBucket(AppConfig.qiniuBucket, new ApiCallback<QiNiuBucketEntity>() {
            @Override
            public void onSuccess(QiNiuBucketEntity entity) {
                // A stop before the token arrives ends as a failure, state 3, without sending.
                if (entity == null || entity.getRet() != 0 || stopped) {
                    finish(false);
                    return;
                }
                put(String.valueOf(entity.getData().getUpload_token()));
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                finish(false);
            }
        });
    }

    private void put(String token) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File local = new File(file.getPath());
        // For example, a getUid2 value of 42 and file a.jpg give 42_<millis>_a.jpg; the
        // millisecond part keeps repeated uploads of one file apart.
        String key = UserManager.getInstance().getUid2() + "_" + System.currentTimeMillis() + "_" + local.getName();
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                progress = percent;
                MyApplication.getBus().post(new UploadProgressEvent());
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return stopped;
            }
        });
        uploadManager.put(local, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info != null && info.isOK()) {
                    // The storage key, not a full address, is stored as the file's url.
                    file.setUrl(key);
                }
                finish(info != null && info.isOK());
            }
        }, options);
    }

    private void finish(boolean ok) {
        file.setUploadState(ok ? 2 : 3);
        MyApplication.getBus().post(new UploadProgressEvent());
    }
}
