package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;


/**
 * 识别双击的 SimpleDraweeView
 */
public class DoubleTapSimpleDraweeView extends SimpleDraweeView {

    public DoubleTapSimpleDraweeView(Context context) {
        this(context, null);
    }

    public DoubleTapSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
