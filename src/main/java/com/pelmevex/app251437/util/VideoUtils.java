package com.pelmevex.app251437.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

public class VideoUtils {

	public static int getVideoDuration(String videoPath) {

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videoPath);

		String duration = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

		int durationInt = Integer.parseInt(duration);

		return durationInt;
	}

	public static Bitmap getVideoThumbnail(ContentResolver cr, long origid) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;                  // 不进行图片抖动处理
		opt.inPreferredConfig = Bitmap.Config.RGB_565; 		// 设置图片颜色显示优化方式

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

		return media.getFrameAtTime(1);
	}
}
