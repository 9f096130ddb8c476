package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * 按对齐方式（顶部/底部）裁剪显示图片的 ImageView
 */
public class AlignedImageView extends ImageView {

    public AlignedImageView(Context context) {
        this(context, null);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
