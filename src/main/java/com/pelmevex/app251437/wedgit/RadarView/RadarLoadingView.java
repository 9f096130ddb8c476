package com.pelmevex.app251437.wedgit.RadarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 雷达加载动画
 */
public class RadarLoadingView extends View {

    public RadarLoadingView(Context context) {
        this(context, null);
    }

    public RadarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
