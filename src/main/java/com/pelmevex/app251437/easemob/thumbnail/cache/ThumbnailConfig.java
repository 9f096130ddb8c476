package com.pelmevex.app251437.easemob.thumbnail.cache;


/**
 * 缩略图缓存配置
 */
public class ThumbnailConfig {
}
