/*
 * Slides an activity's root content view in horizontally and, if asked, finishes that activity
 * when the slide ends. The activity is kept in a static field so the shared finish listener can
 * reach it. Each call replaces that field and the static animation, so the listener finishes
 * whichever activity was stored last. reset clears the stored activity.
 */
package com.pelmevex.app251437.wedgit.animation;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class ActivityTransition {

    private static Activity  activity;
    private static Animation animation;

    public static long shortDuration  = 600;// 动画持续时间
    public static long longDuration    = 1000;// 动画持续时间

    /**
     * 向右移动的动画
     * @param activity         当前调用转场动画的activity
     * @param shouldFinish     动画结束之后，是否要关闭掉当前activity
     * @param transInterpolator 动画的类型
     */
    public static void slideInActivity(Activity activity, boolean shouldFinish, Interpolator transInterpolator) {
        try {
            // Must be stored before the animation starts, since finishListener reads it when the
            // animation ends.
            ActivityTransition.activity = activity;
            animation = SlideAnimations.slideInFromLeft(transInterpolator);
            // The animation is new on each call, so no listener is carried over from an earlier
            // call when shouldFinish is false.
            if(shouldFinish) animation.setAnimationListener(finishListener);
            getContentView(ActivityTransition.activity).setAnimation(animation);
            getContentView(ActivityTransition.activity).startAnimation(animation);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向左移动的动画
     */
    public static void slideOutActivity(Activity activity, boolean shouldFinish, Interpolator transInterpolator) {
        try {
            ActivityTransition.activity = activity;
            animation = SlideAnimations.slideInFromRight(transInterpolator);
            if(shouldFinish) animation.setAnimationListener(finishListener);
            getContentView(ActivityTransition.activity).setAnimation(animation);
            getContentView(ActivityTransition.activity).startAnimation(animation);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both slide methods; finishes the activity stored at the moment the animation ends.
     */
    private static Animation.AnimationListener finishListener = new Animation.AnimationListener(){
        @Override public void onAnimationStart(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationEnd(Animation animation) {
            activity.finish();// 结束当前主页面
        }
    };
    private static Animator.AnimatorListener animatorFinishListener = new Animator.AnimatorListener(){
        @Override public void onAnimationStart(Animator animation) {}
        @Override public void onAnimationRepeat(Animator animation) {}
        @Override public void onAnimationEnd(Animator animation) {
            activity.finish();// 结束当前主页面
        }
        @Override public void onAnimationCancel(Animator animation) { }
    };

    /**
     * 返回根内容视图，可以找到整个ActivityView
     */
    public static View getContentView(Activity activity) {
        // The first child of the android.R.id.content frame, which is the view the activity set as
        // its content.
        return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 重置动画变量
     */
    public static void reset() {
        // Drops the static reference so the activity is no longer held once transitions are done.
        if(activity != null) {
            activity = null;
        }
    }
}
