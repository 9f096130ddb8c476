package com.pelmevex.app251437.wedgit;


/**
 * 选择图片 / 视频
 */
public class MediaPicker {
}
