/*
 * Holds what share of the heap the thumbnail memory cache may use and turns that share into a byte
 * count on request.
 */
package com.pelmevex.app251437.easemob.thumbnail.cache;

/**
 * 缩略图内存缓存的大小：可用内存的一个比例
 */
public class ThumbnailConfig {

    private float memoryCachePercent = 0.125f;

    public void setMemoryCachePercent(float percent) {
        // Clamps the share to 0.01–0.8, so 2.0 is stored as 0.8 and 0 as 0.01.
        memoryCachePercent = Math.max(0.01f, Math.min(0.8f, percent));
    }

    public int getMemoryCacheSize() {
        // maxMemory is in bytes. With the default 0.125 and a 256 MB heap this gives 32 MB, and
        // the cast drops any fraction.
        return (int) (Runtime.getRuntime().maxMemory() * memoryCachePercent);
    }
}
