package com.pelmevex.app251437.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 环形任务进度
 */
public class CircleTaskProgress extends View {

    public CircleTaskProgress(Context context) {
        this(context, null);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
