/*
 * Shows a bottom sheet with two rows, all and not all, whose check marks follow isChooseAll;
 * confirm reports the current choice to callBack, and setData seeds both the choice and the
 * callback. show and dismiss are animated: show slides and fades the content in, while dismiss
 * only starts a slide-out and the real Dialog dismiss runs after that animation ends, with
 * mIsAnimating blocking repeat calls meanwhile.
 */
package com.pelmevex.app251437.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

import callback.DataCallback;

import listener.NoDoubleClickListener;

public class BottomChooseSettingDialog extends Dialog {


    TextView tv_cancel;
    TextView tv_title;
    TextView tv_confirm;
    RelativeLayout rl_all;
    RelativeLayout rl_not_all;
    ImageView iv_choose_all;
    ImageView iv_not_choose_all;
    /**
     * Starts true, so before setData the all row is checked.
     */
    public boolean isChooseAll = true;
    private static final int ANIMATION_DURATION = 200;

    DataCallback<Boolean> callBack;

    public BottomChooseSettingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }

    private View mContentView;
    private boolean mIsAnimating = false;


    /**
     * Moves the content from one full own height below its place (Y from 1 to 0, relative to
     * itself) while fading from 0 to 1, both over 200 ms with deceleration; fillAfter holds the
     * end state.
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);

        mContentView.startAnimation(set);
    }

    @Override
    public void show() {
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        // Once the exit animation has started, further dismiss calls return so it is not
        // restarted.
        if (mIsAnimating) {
            return;
        }

        // The window is not closed here; animateDown's end listener does that.
        animateDown();
    }

    private void animateDown() {
        if (mContentView == null) {
            return;
        }


        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset before the window closes so the next show and dismiss cycle can animate
                // again.
                mIsAnimating = false;
                // Posting runs Dialog.dismiss after the animation callback returns rather than
                // inside it, and any exception it throws is swallowed.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The qualified super call reaches Dialog.dismiss directly, since
                            // calling this class's dismiss would start another exit animation.
                            BottomChooseSettingDialog.super.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        mContentView.startAnimation(set);
    }

    private void findView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_choose_praise_commnet_setting_dialog, null, false);
        setContentView(mContentView);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_not_choose_all = findViewById(R.id.iv_not_choose_all);
        iv_choose_all = findViewById(R.id.iv_choose_all);

        rl_not_all = findViewById(R.id.rl_not_all);
        rl_all = findViewById(R.id.rl_all);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomChooseSettingDialog.this.dismiss();
            }
        });

        // Tapping a row only changes isChooseAll and refreshes the marks; callBack hears nothing
        // until confirm.
        rl_not_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = false;
                updateView();
            }
        });

        rl_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = true;
                updateView();
            }
        });

        // Draws the marks for the default choice before setData is called.
        updateView();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss only starts the slide-out, so the callback runs while the dialog is
                // still visible; with no callBack set nothing is reported.
                BottomChooseSettingDialog.this.dismiss();
                if (callBack != null) {
                    callBack.getData(isChooseAll);
                }
            }
        });

    }

    private void initView() {
        // Full screen width, content height, pinned to the bottom with the background dimmed
        // behind it.
        getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void setCenterTitle(String text) {
        tv_title.setText(text);
    }


    /**
     * Exactly one of the two check images is visible after each call.
     */
    private void updateView() {
        if (isChooseAll) {
            iv_choose_all.setVisibility(View.VISIBLE);
            iv_not_choose_all.setVisibility(View.GONE);
        } else {
            iv_choose_all.setVisibility(View.GONE);
            iv_not_choose_all.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 展示数据
     *
     * @param isChooseAll 是否是全部显示
     * @param callBack    返回数据
     */
    public void setData(boolean isChooseAll, DataCallback<Boolean> callBack) {
        // Can be called before or after show, because updateView redraws the marks at once.
        this.isChooseAll = isChooseAll;
        this.callBack = callBack;
        updateView();
    }
}
