package com.pelmevex.app251437.wedgit.listVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 列表里播放视频的控件
 */
public class ListTextureVideoView extends FrameLayout {

    public ListTextureVideoView(Context context) {
        this(context, null);
    }

    public ListTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
