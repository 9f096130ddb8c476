package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * 旋转的金币
 */
public class GoldRotationView extends ImageView {

    public GoldRotationView(Context context) {
        this(context, null);
    }

    public GoldRotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
