package com.pelmevex.app251437.photoview.PhotoImageView;


/**
 * GIF 判断
 */
public class GifDetector {
}
