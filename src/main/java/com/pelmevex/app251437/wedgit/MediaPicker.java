/*
 * Detects the soft keyboard by listening to global layouts of an activity's decor view. On each
 * layout it compares the root height with the bottom of the visible window frame. The constructor
 * registers the listener immediately, and release unregisters it and drops the callback.
 */
package com.pelmevex.app251437.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起：根据窗口可见区域的变化算出键盘高度并回调
 */
public class MediaPicker implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Callback {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    private final View root;
    private Callback callback;
    private boolean shown;

    public MediaPicker(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // Height hidden below the visible frame; with root 2000 and frame bottom 1200, this gives
        // 800.
        int height = root.getRootView().getHeight() - r.bottom;
        // Treated as a keyboard when it is more than a fifth of the root height; 800 is greater
        // than 400, so it counts.
        boolean nowShown = height > root.getRootView().getHeight() / 5;
        // Fires only when the state changes. shown is updated even without a callback, so a
        // callback set later does not receive the current state.
        if (callback != null && nowShown != shown) {
            if (nowShown) {
                callback.onKeyboardShown(height);
            } else {
                callback.onKeyboardClosed();
            }
        }
        shown = nowShown;
    }

    public void release() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }
}
