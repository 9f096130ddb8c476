package com.pelmevex.app251437.wedgit.topicview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


/**
 * 话题列表
 */
public class TopicView extends LinearLayout {

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
