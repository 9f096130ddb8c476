/*
 * Produces thumbnails for local video files on a thread pool and keeps them in an in-memory LRU
 * cache. loadImage serves a cached bitmap at once. Otherwise it shows a placeholder and starts a
 * task that waits while work is paused, extracts a frame, caches it, and shows it only if the
 * ImageView still expects that path. Until addImageCache runs, and after closeCache, nothing is
 * cached and every call regenerates.
 */
package com.pelmevex.app251437.easemob.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import com.pelmevex.app251437.easemob.thumbnail.cache.ThumbnailConfig;

/**
 * 本地视频的缩略图：后台生成并缓存在内存里；列表快速滑动时可以暂停。
 */
public class ThumbnailLoader {

    private final Context context;
    private int imageSize;
    private int loadingImage;
    private LruCache<String, Bitmap> cache;
    private boolean pauseWork;
    private boolean exitTasksEarly;

    public ThumbnailLoader(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    public void setLoadingImage(int resId) { loadingImage = resId; }
    public void setImageSize(int size) { imageSize = size; }
    public void setExitTasksEarly(boolean exit) { exitTasksEarly = exit; }

    public void addImageCache(FragmentManager fragmentManager, ThumbnailConfig config) {
        // sizeOf counts bytes, so getMemoryCacheSize is treated as a byte budget.
        cache = new LruCache<String, Bitmap>(config.getMemoryCacheSize()) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public synchronized void setPauseWork(boolean pause) {
        pauseWork = pause;
        if (!pause) {
            // notifyAll wakes every task blocked in doInBackground; pausing again does not stop
            // tasks already past the wait.
            notifyAll();
        }
    }

    /** 显示视频 path 的缩略图 */
    public void loadImage(final String path, final ImageView imageView) {
        Bitmap cached = cache == null ? null : cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        // The tag records which path this view currently expects. If the view is reused for path B
        // before A's task finishes, A's bitmap is cached but not shown.
        imageView.setTag(path);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                synchronized (ThumbnailLoader.this) {
                    while (pauseWork && !exitTasksEarly) {
                        try {
                            ThumbnailLoader.this.wait();
                        } catch (InterruptedException e) {
                            return null;
                        }
                    }
                }
                // A task that gets here after exitTasksEarly is set returns without extracting, so
                // nothing is cached or shown.
                if (exitTasksEarly) {
                    return null;
                }
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                // With imageSize of 0 or less, the MINI_KIND frame keeps its own size instead of
                // being cropped to a square.
                if (bitmap != null && imageSize > 0) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageSize, imageSize);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    if (cache != null) {
                        cache.put(path, bitmap);
                    }
                    if (path.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void clearCache() {
        if (cache != null) {
            cache.evictAll();
        }
    }

    public void closeCache() {
        clearCache();
        cache = null;
    }
}
