package com.pelmevex.app251437.photoview.PhotoImageView;


/**
 * 可缩放的图片
 */
public class PhotoImageView {
}
