/*
 * A circular task progress view that adds nothing of its own to CircleProgressView; both
 * constructors end in the parent's two-argument constructor, so all drawing and progress handling
 * come from there.
 */
package com.pelmevex.app251437.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmevex.app251437.wedgit.listVideo.widget.CircleProgressView;

/**
 * 环形任务进度（0 到 100）
 */
public class CircleTaskProgress extends CircleProgressView {

    public CircleTaskProgress(Context context) {
        this(context, null);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
