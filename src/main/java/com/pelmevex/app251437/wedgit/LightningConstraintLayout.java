package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;


/**
 * 带闪光扫过效果的 ConstraintLayout
 */
public class LightningConstraintLayout extends ConstraintLayout {

    public LightningConstraintLayout(Context context) {
        this(context, null);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
