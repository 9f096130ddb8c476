/*
 * FrameLayout that h shows with a see-through black background and i hides.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * 带半透明遮罩的布局
 */
public class AlphaMaskLayout extends FrameLayout {

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示遮罩 */
    public void h() {
        // Alpha 0x66, about 40% black, replacing any background set before.
        setBackgroundColor(0x66000000);
        setVisibility(VISIBLE);
    }

    /** 隐藏遮罩 */
    public void i() {
        setVisibility(GONE);
    }
}
