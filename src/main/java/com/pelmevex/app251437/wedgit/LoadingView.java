/*
 * Full-size status overlay with a centred column of progress bar, icon and text, hidden until a
 * show call. Every show variant goes through show, which records the state, picks a white or
 * transparent background, sets the child visibilities and brings the overlay to the front. A
 * single click listener dispatches by state: failed clicks go to the failed listener, empty clicks
 * go to the empty listener, and clicks while loading are swallowed. dismissLoadingView resets the
 * state to none and hides the overlay.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面上的状态层：加载中、加载失败（点击重试）、空数据；隐藏时不占位。
 * showLoading / showFailed / showEmpty 的 boolean 参数为 true 时背景透明，能看到下面的内容。
 */
public class LoadingView extends FrameLayout {

    private static final int STATE_NONE = 0, STATE_LOADING = 1, STATE_FAILED = 2, STATE_EMPTY = 3;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView textView;
    private final LinearLayout box;
    /**
     * Current mode; click dispatch, isLoading and isFailed all read it.
     */
    private int state = STATE_NONE;
    private OnClickListener failedClickListener;
    private OnClickListener emptyClickListener;

    public LoadingView(Context context) {
        this(context, (AttributeSet) null);
    }

    /** 状态层从状态栏下面开始 */
    public LoadingView(Context context, int statusBarHeight) {
        this(context, (AttributeSet) null);
        setPaddingTop(statusBarHeight);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clickable, so the overlay consumes touches and content behind it cannot be tapped while
        // it is shown.
        setClickable(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(iconView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // One listener serves every state. While loading, or when no listener is set for the
        // current state, a click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_FAILED && failedClickListener != null) {
                    failedClickListener.onClick(v);
                } else if (state == STATE_EMPTY && emptyClickListener != null) {
                    emptyClickListener.onClick(v);
                }
            }
        });
        // Starts hidden and takes no space until a show call.
        setVisibility(GONE);
    }

    private void show(int newState, boolean transparent, int icon, String text) {
        state = newState;
        // Transparent lets the content underneath show through; otherwise the overlay is an opaque
        // white cover.
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        // Icon 0 means no icon; the previous image stays on the view but is hidden.
        iconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        // Null text hides the label; an empty string keeps the label visible but blank.
        textView.setVisibility(text == null ? GONE : VISIBLE);
        textView.setText(text);
        setVisibility(VISIBLE);
        // Raises the overlay above siblings that were added after it in the same parent.
        bringToFront();
    }

    // ------------------------------------------------------------------ 加载中
    public void showLoading() { showLoading(false); }
    public void showLoading(boolean transparent) { show(STATE_LOADING, transparent, 0, null); }
    /**
     * Passing false hides the overlay whatever state it is in, not only the loading state.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            dismissLoadingView();
        }
    }
    /**
     * Also checks visibility, because a direct setVisibility call can hide the view without
     * resetting the state.
     */
    public boolean isLoading() { return state == STATE_LOADING && getVisibility() == VISIBLE; }

    // ------------------------------------------------------------------ 失败
    public void showFailed(int code) { showFailed(false, code); }
    public void showFailed(boolean transparent, int code) {
        // The code is placed into the message; code 404 shows 加载失败(404)，点击重试.
        show(STATE_FAILED, transparent, 0, "加载失败(" + code + ")，点击重试");
    }
    public void showFailed(OnClickListener retry, int code) {
        // The listener is stored before showing and stays in place for later failures.
        setOnFailedClickListener(retry);
        showFailed(code);
    }
    public void setOnFailedClickListener(OnClickListener listener) { failedClickListener = listener; }
    public boolean isFailed() { return state == STATE_FAILED && getVisibility() == VISIBLE; }
    /**
     * Hides the overlay only in the failed state; any other state stays on screen.
     */
    public void hideFailed() {
        if (state == STATE_FAILED) {
            dismissLoadingView();
        }
    }

    // ------------------------------------------------------------------ 空数据
    public void showEmpty() { showEmpty(0, "暂无数据", false); }
    public void showEmpty(boolean transparent) { showEmpty(0, "暂无数据", transparent); }
    public void showEmpty(String text) { showEmpty(0, text, false); }
    public void showEmpty(String text, boolean transparent) { showEmpty(0, text, transparent); }
    public void showEmpty(int icon, String text) { showEmpty(icon, text, false); }
    public void showEmpty(int icon, String text, boolean transparent) { show(STATE_EMPTY, transparent, icon, text); }
    /** topMargin：内容向下偏移的距离（像素） */
    public void showEmpty(int icon, String text, int topMargin) {
        showEmpty(icon, text, false);
        ((LayoutParams) box.getLayoutParams()).topMargin = topMargin;
        box.requestLayout();
    }
    public void showEmptyWithText(String text, boolean transparent) { showEmpty(0, text, transparent); }
    public void showNotFound(boolean transparent) { showEmpty(0, "内容不存在或已被删除", transparent); }
    public void showMessage(String text) { showEmpty(0, text, false); }
    public void showMessage(boolean transparent, String text) { showEmpty(0, text, transparent); }
    public void showMessage(int icon, String text) { showEmpty(icon, text, false); }
    /**
     * Clicks reach this listener only while the empty state is showing.
     */
    public void setOnEmptyClickListener(OnClickListener listener) { emptyClickListener = listener; }

    // ------------------------------------------------------------------ 隐藏
    public void dismissLoadingView() {
        // Resetting the state makes later clicks and isLoading or isFailed checks treat the
        // overlay as idle.
        state = STATE_NONE;
        setVisibility(GONE);
    }
    public void dismissLoading() { dismissLoadingView(); }
    public boolean isShowing() { return getVisibility() == VISIBLE; }

    public void setPaddingTop(int top) {
        // Keeps the other paddings; the centred box is laid out within the area below the top
        // padding, for example below a status bar.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Failed state with the caller's text, so clicks still go to the failed listener.
     */
    public void showFailedText(boolean transparent, String text) { show(STATE_FAILED, transparent, 0, text); }

    /** 空状态，图标为给定的 Drawable */
    public void showEmptyWithDrawable(android.graphics.drawable.Drawable icon, String text, boolean transparent) {
        // Calling show with icon 0 first hides the icon; a non-null drawable then makes it visible
        // again, and a null drawable leaves no icon.
        show(STATE_EMPTY, transparent, 0, text);
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
        }
    }
}
