/*
 * Zoomable image view that shows a picture from a local path or an http(s) URL. setImageUrl sends
 * local paths straight to show and first downloads remote ones into a temp folder. show decodes
 * the file, displays it and notifies the file-ready listener. The tap and long-press listeners are
 * adapted onto the view's standard click handlers.
 */
package com.pelmevex.app251437.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.wedgit.photoview.PhotoView;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * 查看大图：先把图片下载到本地（本地路径直接用），再可缩放地显示。
 * 单击、长按与文件就绪分别回调。
 */
public class PhotoImageView extends PhotoView {

    public interface OnTapListener {
        void onTap();
    }

    public interface OnImageLongClickListener {
        void onImageLongClick();
    }

    public interface OnFileReadyListener {
        void onFileReady(File file, String url);
    }

    private OnFileReadyListener fileReadyListener;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapListener(final OnTapListener listener) {
        // Installs a plain click listener, which replaces any click listener set on this view
        // earlier.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTap();
            }
        });
    }

    public void setOnImageLongClickListener(final OnImageLongClickListener listener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onImageLongClick();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    public void setOnFileReadyListener(OnFileReadyListener listener) {
        fileReadyListener = listener;
    }

    public void setImageUrl(final String url) {
        if (url == null) {
            return;
        }
        // Any string not beginning with "http" is treated as a local path; https URLs also begin
        // with "http" and are downloaded.
        if (!url.startsWith("http")) {
            show(new File(url.replace("file://", "")), url);
            return;
        }
        // Downloads into the photo subfolder of the app temp dir; onSuccess receives the saved
        // local path.
        CaptchaLoader.getInstance().download(url, AppConfig.tempDir + "photo" + File.separator, new ResultCallback<String>() {
            // A failed download leaves the current image unchanged and calls no listener.
            @Override
            public void onError(Request request, Exception e, int code) {
            }

            @Override
            public void onSuccess(String path) {
                show(new File(path), url);
            }
        });
    }

    private void show(File file, String url) {
        // A missing file returns quietly, so the file-ready listener fires only for a file that
        // exists.
        if (!file.exists()) {
            return;
        }
        // Decodes the whole file at full size on the calling thread.
        setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        if (fileReadyListener != null) {
            fileReadyListener.onFileReady(file, url);
        }
    }
}
