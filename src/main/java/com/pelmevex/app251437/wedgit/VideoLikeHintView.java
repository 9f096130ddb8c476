/*
 * FrameLayout subclass with no behaviour of its own; both constructors end in FrameLayout(Context,
 * AttributeSet).
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 视频点赞提示
 */
public class VideoLikeHintView extends FrameLayout {

    public VideoLikeHintView(Context context) {
        this(context, null);
    }

    public VideoLikeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
