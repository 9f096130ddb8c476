package com.pelmevex.app251437.wedgit.photoview;


/**
 * 可缩放的图片
 */
public class PhotoView {
}
