package com.pelmevex.app251437.video.edit;


/**
 * 视频裁剪的双滑块
 */
public class TwoSideSeekBar {
}
