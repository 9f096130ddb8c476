package com.pelmevex.app251437.wedgit.RadarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 雷达扫描动画
 */
public class RadarView extends View {

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
