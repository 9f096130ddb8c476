/*
 * Holds decoded thumbnail bitmaps in one process-wide LRU cache keyed by string. getInstance
 * lazily creates the single instance under a class lock, and putBitmap and getBitmap delegate to
 * the cache.
 */
package com.pelmevex.app251437.easemob.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ThumbnailCache {

    private static ThumbnailCache instance = null;
    private LruCache<String, android.graphics.Bitmap> lruCache = null;

    private ThumbnailCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The budget is one eighth of the maximum heap in bytes, and each entry's cost is its row
        // bytes times its height. For example, a 512 MB heap allows 64 MB.
        int cacheSize = (int) (maxMemory / 8);
        lruCache = new LruCache<String, android.graphics.Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return computeSize(key, bitmap);
            }

            protected int computeSize(String key, Bitmap bitmap) {
                int size = bitmap.getRowBytes() * bitmap.getHeight();
                return size;
            }
        };
    }

    public synchronized static ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }

    public android.graphics.Bitmap putBitmap(String key, android.graphics.Bitmap bitmap) {
        return lruCache.put(key, bitmap);
    }

    public android.graphics.Bitmap getBitmap(String key) {
        return lruCache.get(key);
    }

}
