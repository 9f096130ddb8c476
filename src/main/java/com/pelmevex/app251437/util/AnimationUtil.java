package com.pelmevex.app251437.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Factory methods for 300 ms scale and fade animations; each returns a fresh AnimationSet with
 * fill-after, so the view keeps the end state (hidden at scale 0 or alpha 0) until another
 * animation is applied.
 */
public class AnimationUtil {

	public static Animation createZoomInAnimation(Context context){
	    AnimationSet animationSet = new AnimationSet(context,null);
	    animationSet.setFillAfter(true);
	    // Pivot at 0.5 of the view's own width and height, so it grows from its centre, from scale
	    // 0 to full size.
	    ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    scaleAnimation.setDuration(300);
	    animationSet.addAnimation(scaleAnimation);
	    return animationSet;
	}
	
	public static Animation createZoomOutAnimation(Context context,Animation.AnimationListener animationListener){
		AnimationSet animationSet = new AnimationSet(context,null);
		animationSet.setFillAfter(true);
		// The listener is set on the set, not the inner scale, so callers hear when the whole
		// zoom-out ends and can then remove or hide the view.
		animationSet.setAnimationListener(animationListener);
		ScaleAnimation zoomScaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomScaleAnimation.setDuration(300);
		animationSet.addAnimation(zoomScaleAnimation);
		return animationSet;
	}
	
	public static Animation createFadeOutAnimation(Context context){
		AnimationSet animationSet = new AnimationSet(context,null);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		return animationSet;
	}
	
	public static Animation createFadeInAnimation(Context context){
		AnimationSet animationSet = new AnimationSet(context,null);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(300);
		animationSet.addAnimation(alphaAnimation);
		return animationSet;
	}
	
}
