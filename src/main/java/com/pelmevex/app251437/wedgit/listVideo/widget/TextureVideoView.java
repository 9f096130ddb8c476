package com.pelmevex.app251437.wedgit.listVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;


/**
 * 用 TextureView 播放视频
 */
public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
