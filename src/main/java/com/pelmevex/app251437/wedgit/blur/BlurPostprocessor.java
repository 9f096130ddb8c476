package com.pelmevex.app251437.wedgit.blur;


/**
 * 图片模糊处理
 */
public class BlurPostprocessor {
}
