/*
 * ImageView whose setDegree passes an integer angle straight to its Y-axis rotation, so a caller
 * that steps the angle each frame spins it like a coin.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 绕竖直轴旋转的金币，角度由 setDegree 设置（动画逐帧调用）
 */
public class GoldRotationView extends ImageView {

    public GoldRotationView(Context context) {
        this(context, null);
    }

    public GoldRotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegree(int degree) {
        setRotationY(degree);
    }
}
