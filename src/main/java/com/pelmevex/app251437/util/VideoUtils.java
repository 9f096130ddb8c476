/*
 * Reads video duration, thumbnails and frames, and copies a video into the public DCIM/Camera
 * folder. saveToGallery copies on a new thread and reports through SaveCallback on the main
 * looper.
 */
package com.pelmevex.app251437.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoUtils {

	public static int getVideoDuration(String videoPath) {

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videoPath);

		String duration = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

		// The duration value is in milliseconds; Integer.parseInt throws NumberFormatException
		// when the metadata is missing and null comes back.
		int durationInt = Integer.parseInt(duration);

		return durationInt;
	}

	public static Bitmap getVideoThumbnail(ContentResolver cr, long origid) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;                  // 不进行图片抖动处理
		opt.inPreferredConfig = Bitmap.Config.RGB_565; 		// 设置图片颜色显示优化方式

		// MINI_KIND asks for a small thumbnail of the MediaStore video id, which may be null;
		// RGB_565 stores 2 bytes per pixel.
		Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, origid,
				MediaStore.Video.Thumbnails.MINI_KIND, opt);

		if (bitmap != null) {
			DebugLog.logDebugMessage("thumnnail size width===>"+ bitmap.getWidth() +
					"height====>" + bitmap.getHeight());
		}

		return bitmap;


	}

	public static Bitmap getVideoFrame(String videoPath) {

		MediaMetadataRetriever media = new MediaMetadataRetriever();
		media.setDataSource(videoPath);

		// The time is in microseconds, so 1 requests a frame from the very start of the video.
		return media.getFrameAtTime(1);
	}

	/** 保存结果回调（主线程） */
	public interface SaveCallback {
		void onSuccess();

		void onFail();
	}

	/**
	 * 把本地视频复制到系统相册目录（DCIM/Camera）并通知媒体库扫描；在后台线程复制，主线程回调。
	 */
	public static void saveToGallery(final Context context, final String videoPath, final SaveCallback callback) {
		// Bound to the main looper, so callbacks run on the UI thread whichever thread called.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					File src = new File(videoPath);
					// A missing path or a directory skips the copy, and onFail is reported.
					if (src.isFile()) {
						File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
						if (!dir.exists()) {
							dir.mkdirs();
						}
						String name = src.getName();
						if (!name.contains(".")) {
							// A name without an extension gets .mp4, so "clip" becomes
							// "VID_<millis>_clip.mp4"; the timestamp keeps repeated saves apart.
							name = name + ".mp4";
						}
						File dst = new File(dir, "VID_" + System.currentTimeMillis() + "_" + name);
						InputStream in = new FileInputStream(src);
						OutputStream out = new FileOutputStream(dst);
						try {
							byte[] buf = new byte[8192];
							int n;
							// read returns -1 at end of file, which ends the loop.
							while ((n = in.read(buf)) > 0) {
								out.write(buf, 0, n);
							}
						} finally {
							in.close();
							out.close();
						}
						// Asks the media scanner to index the copy so that gallery apps list it.
						context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
						ok = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied to a final local for the inner Runnable; any exception leaves it false.
				final boolean success = ok;
				main.post(new Runnable() {
					@Override
					public void run() {
						// A null callback is allowed and only skips the notification.
						if (callback == null) {
							return;
						}
						if (success) {
							callback.onSuccess();
						} else {
							callback.onFail();
						}
					}
				});
			}
		}).start();
	}
}
