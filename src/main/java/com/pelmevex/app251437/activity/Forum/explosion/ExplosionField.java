package com.pelmevex.app251437.activity.Forum.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

/**
 * Plays the "explode" effect on a view that is being deleted: the view shrinks and fades out
 * within the 490 ms its callers wait before removing it, and gets its size and opacity back just
 * after that, so a recycled view shows normally.
 */
public class ExplosionField {

    private static final long DURATION = 450;

    public ExplosionField(Context context) {
    }

    public void explode(final View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setScaleX(1f);
                                view.setScaleY(1f);
                                view.setAlpha(1f);
                            }
                        }, 100);
                    }
                }).start();
    }
}
