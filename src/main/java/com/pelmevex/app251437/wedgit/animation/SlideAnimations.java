/*
 * Builds horizontal translate animations that move a view in from one parent width off-screen to
 * its resting place over shortDuration milliseconds, with an optional interpolator.
 */
package com.pelmevex.app251437.wedgit.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

    public static long shortDuration  = 600;// 动画持续时间
    public static long longDuration    = 1000;// 动画持续时间

    /**
     * Holds the last animation built; each call replaces it.
     */
    private static TranslateAnimation currentAnimation;

    public static Animation slideInFromLeft(Interpolator interpolator) {
        // X goes from -1 to 0 parent widths and Y stays at 0, so the view enters from the left.
        currentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                                  Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        // Keeps the view at its end position after the animation finishes.
        currentAnimation.setFillAfter(true);
        currentAnimation.setDuration(shortDuration);
        if(interpolator != null) currentAnimation.setInterpolator(interpolator);
        return currentAnimation;
    }

    public static Animation slideInFromRight(Interpolator interpolator) {
        // Starts one parent width to the right, so the view enters from the right.
        currentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                                  Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        currentAnimation.setFillAfter(true);
        currentAnimation.setDuration(shortDuration);
        if(interpolator != null) currentAnimation.setInterpolator(interpolator);
        return currentAnimation;
    }
}
