package com.pelmevex.app251437.wedgit.listVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 圆形进度
 */
public class CircleProgressView extends View {

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
