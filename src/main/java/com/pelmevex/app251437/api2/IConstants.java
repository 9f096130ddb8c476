/*
 * Cache directory paths are built once at class load from AppConfig.appDataDir.
 */
package com.pelmevex.app251437.api2;

import java.io.File;

/**
 * 缓存目录
 */
public class IConstants {

    /**
     * No separator is inserted before the folder name, so appDataDir must already end in one.
     */
    public static final String IMAGE_CACHE_DIR = AppConfig.appDataDir + "image_cache" + File.separator;
    public static final String VIDEO_CACHE_DIR = AppConfig.appDataDir + "video_cache" + File.separator;
    public static final String DOWNLOAD_CACHE_DIR = AppConfig.appDataDir + "download" + File.separator;
}
