/*
 * Thin check that passes the path to ImageUtils.getImageType and accepts only the result 1.
 */
package com.pelmevex.app251437.photoview.PhotoImageView;

import com.pelmevex.app251437.util.ImageUtils;

/**
 * 按文件头判断是否是 GIF
 */
public class GifDetector {

    public static boolean isGifFile(String path) {
        return ImageUtils.getImageType(path) == 1;
    }
}
