package com.pelmevex.app251437.util;


/**
 * 按尺寸加载图片
 */
public class ImageLoader {
}
