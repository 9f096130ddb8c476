/*
 * Overlay that keeps one tinted star image centred and invisible; showLikeAnimation makes it
 * appear, grow and then fade out.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 双击视频时在点击处弹出一颗心并淡出
 */
public class VideoLikeView extends FrameLayout {

    private final ImageView heart;

    public VideoLikeView(Context context) {
        this(context, null);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heart = new ImageView(context);
        heart.setImageResource(android.R.drawable.btn_star_big_on);
        heart.setColorFilter(Color.RED);
        // Alpha 0 hides the image but keeps its place in the layout, so no visibility change is
        // needed before animating.
        heart.setAlpha(0f);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLikeAnimation() {
        // Cancelling and resetting alpha and scale first lets a new call restart from the
        // beginning even during an animation. The image grows from half size to 1.2 times over 300
        // ms, then fades to transparent over 400 ms.
        heart.animate().cancel();
        heart.setAlpha(1f);
        heart.setScaleX(0.5f);
        heart.setScaleY(0.5f);
        heart.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                heart.animate().alpha(0f).setDuration(400).start();
            }
        }).start();
    }
}
