package com.pelmevex.app251437.easemob.thumbnail;


/**
 * 缩略图加载
 */
public class ThumbnailLoader {
}
