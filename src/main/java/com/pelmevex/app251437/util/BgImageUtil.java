/*
 * Sets the login background on an ImageView, center-cropped so the image fills the view without
 * distortion.
 */
package com.pelmevex.app251437.util;

import android.widget.ImageView;

import com.pelmevex.app251437.R;

/**
 * 登录页的背景图
 */
public class BgImageUtil {

    public static void load(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.bg_login);
    }

}
