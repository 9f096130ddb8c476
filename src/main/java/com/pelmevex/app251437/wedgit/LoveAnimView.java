/*
 * RelativeLayout holding one red-tinted star icon. start moves the icon in a straight line from
 * the start point to the end point over 1500ms while fading it out. Set the points with
 * setStartPosition and setEndPosition before calling start; both default to (0,0). When the
 * animation ends, the view removes itself from its parent.
 */
package com.pelmevex.app251437.wedgit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 一颗心从起点飘到终点并淡出，结束后把自己从父布局移除
 */
public class LoveAnimView extends RelativeLayout {

    private Point start = new Point();
    private Point end = new Point();
    private final ImageView heart;

    public LoveAnimView(Context context) {
        this(context, null);
    }

    public LoveAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heart = new ImageView(context);
        heart.setImageResource(android.R.drawable.btn_star_big_on);
        heart.setColorFilter(Color.RED);
        // 30dp square icon, converted to pixels.
        int size = ScreenUtil.dp2px(context, 30);
        addView(heart, new LayoutParams(size, size));
    }

    public void setStartPosition(Point point) {
        // Stores the caller's Point object itself, so later changes to that Point alter the path.
        start = point;
    }

    public void setEndPosition(Point point) {
        end = point;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (float) a.getAnimatedValue();
                // Interpolates the position on the animated fraction, which uses the default
                // accelerate-decelerate easing. With start x 100, end x 300 and f 0.5, x is 200.
                heart.setX(start.x + (end.x - start.x) * f);
                heart.setY(start.y + (end.y - start.y) * f);
                // Alpha falls from 1 to 0 in step with the position.
                heart.setAlpha(1 - f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the view only if it is still attached to a ViewGroup when the animation
                // ends.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(LoveAnimView.this);
                }
            }
        });
        animator.start();
    }
}
