/*
 * Saves a URL's file into AppConfig.saveVideosDir through one shared OkHttpClient, returning at
 * once when a non-empty file of that name already exists. New downloads run asynchronously: bytes
 * stream into a ".part" file, progress is reported per chunk, and only a finished stream is
 * renamed to the final name before onSuccess. Failures reach the callback through both onError and
 * onFailure, so a subclass may override either.
 */
package com.pelmevex.app251437.base.download;

import com.pelmevex.app251437.api2.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到保存视频的目录（文件名取自地址），已下载过的直接返回
 */
public class DownloadManager {

    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(String url, final DownloadCallback callback) {
        // From "a/b/clip.mp4?t=1" the part after the last slash is "clip.mp4?t=1", and the query
        // cut below leaves "clip.mp4".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        // A URL ending in a slash leaves no name, so the hash of the whole URL is used as the file
        // name.
        final File target = new File(AppConfig.saveVideosDir, name.isEmpty() ? String.valueOf(url.hashCode()) : name);
        // This cached path calls onSuccess on the caller's thread and skips onStart and
        // onProgress.
        if (target.exists() && target.length() > 0) {
            callback.onSuccess(target.getAbsolutePath());
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Handing out the Call lets the caller cancel it before or during the transfer.
        callback.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(c);
                callback.onFailure(String.valueOf(e.getMessage()));
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    callback.onError("HTTP " + response.code());
                    callback.onFailure("HTTP " + response.code());
                    response.close();
                    return;
                }
                // Writing to a separate file means an interrupted transfer never leaves a
                // non-empty target that the check above would accept as complete.
                File part = new File(target.getAbsolutePath() + ".part");
                target.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length, and that value is passed on
                // as total.
                long total = response.body().contentLength(), done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Called on the OkHttp worker thread once per chunk of up to 8192 bytes.
                        callback.onProgress(done, total, false);
                    }
                } catch (IOException e) {
                    part.delete();
                    callback.onError(String.valueOf(e.getMessage()));
                    callback.onFailure(String.valueOf(e.getMessage()));
                    return;
                }
                part.renameTo(target);
                callback.onProgress(done, total, true);
                callback.onSuccess(target.getAbsolutePath());
            }
        });
    }

    /** 同上，结果交给 download.DownloadListener（成功给本地路径，失败给出错信息） */
    public void download(String url, final download.DownloadListener listener) {
        download(url, new DownloadCallback() {
            @Override
            protected void onSuccess(String filePath) {
                listener.onDownloadSuccess(filePath);
            }

            @Override
            protected void onFailure(String message) {
                listener.onDownloadFailure(message);
            }
        });
    }
}
