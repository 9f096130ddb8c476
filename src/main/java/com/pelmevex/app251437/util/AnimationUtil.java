/*
 * Builds ready-to-start view animations: centre zoom in and out, fades in and out, and a
 * slide-plus-fade pair for a floating menu. Each factory wraps its parts in a fresh AnimationSet
 * with fillAfter enabled, so the view keeps the last frame when the 300 ms run ends. The exit
 * animations take a listener so callers can act once they finish.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

	public static Animation createZoomInAnimation(Context context){
	    AnimationSet animationSet = new AnimationSet(context,null);
	    animationSet.setFillAfter(true);
	    // Pivots at 0.5 of the view's own width and height, so the view grows from its centre,
	    // from zero size to full size.
	    ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    scaleAnimation.setDuration(300);
	    animationSet.addAnimation(scaleAnimation);
	    return animationSet;
	}
	
	public static Animation createZoomOutAnimation(Context context,Animation.AnimationListener animationListener){
		AnimationSet animationSet = new AnimationSet(context,null);
		animationSet.setFillAfter(true);
		// The listener is set on the whole set, so its end callback fires only after the shrink to
		// zero has finished.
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
	

	/** 悬浮菜单收起：300ms 淡出并下移自身高度，结束时回调 listener */
	public static Animation createHideAnimation(Context context, Animation.AnimationListener listener) {
		AnimationSet set = new AnimationSet(context, null);
		set.setFillAfter(true);
		set.addAnimation(new AlphaAnimation(1f, 0f));
		// Moves from no offset to one full view height downward while fading out. The duration set
		// on the AnimationSet below applies to both children.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f));
		set.setDuration(300);
		set.setAnimationListener(listener);
		return set;
	}

	/** 悬浮菜单展开：300ms 淡入并从下方移回原位 */
	public static Animation createShowAnimation(Context context) {
		AnimationSet set = new AnimationSet(context, null);
		set.setFillAfter(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		// Mirrors the hide motion: it starts one view height below and returns to zero offset.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
		set.setDuration(300);
		return set;
	}
}
