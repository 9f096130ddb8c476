package com.pelmevex.app251437.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelmevex.app251437.api2.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件与目录操作
 */
public class FileUtils {

    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path.replace("file://", "")).exists();
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 删除文件或目录（连同目录下的所有文件） */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; for a
        // plain file listFiles is null and only the final delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (!StringUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /** 删除目录下的所有文件，保留目录 */
    public static void clearDirectory(String path) {
        // A missing or unreadable directory gives null and nothing happens; the directory itself
        // is kept.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** 清除应用缓存：内部缓存目录与外部缓存目录 */
    public static void clearAppCache(Context context) {
        clearDirectory(context.getCacheDir().getAbsolutePath());
        // External cache can be unavailable and come back null, in which case it is skipped.
        if (context.getExternalCacheDir() != null) {
            clearDirectory(context.getExternalCacheDir().getAbsolutePath());
        }
    }

    /** 拍照用的临时图片文件 */
    public static File createTmpFile(Context context) {
        createDir(AppConfig.tempPicturesDir);
        // The file name carries the current millisecond time.
        return new File(AppConfig.tempPicturesDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** 启动页视频缓存目录 */
    public static String getVideoCacheDir() {
        return AppConfig.startVideoDir;
    }

    /** 视频缩略图在缓存目录中的路径，按视频路径区分 */
    public static String getCachePath(String videoPath) {
        createDir(AppConfig.videoImageCacheDir);
        // The name comes from HashUtil.hash of the video path and is appended straight to the
        // directory string, so that string must end with a separator.
        return AppConfig.videoImageCacheDir + HashUtil.hash(videoPath) + ".jpg";
    }

    /** 保存为 JPEG；返回是否成功 */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates missing parent folders so that the stream can open.
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; the return value is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally on every path; an error on close is ignored and does not change
            // the return value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 追加一条错误日志到应用目录下的 error_log.txt */
    public static void writeErrorLog(String text) {
        createDir(AppConfig.appDataDir);
        FileWriter writer = null;
        try {
            // true opens the file in append mode, keeping earlier log lines; the path is
            // concatenated, so appDataDir must end with a separator.
            writer = new FileWriter(AppConfig.appDataDir + "error_log.txt", true);
            writer.write(text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 本地路径：去掉 "file://" 前缀 */
    public static String getFilePath(String path) {
        if (path == null) {
            return "";
        }
        // Removes the prefix only at the start, unlike exists, which removes it anywhere; null
        // becomes an empty string.
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

}
