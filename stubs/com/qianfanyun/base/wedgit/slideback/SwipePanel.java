// Stand-in for the maker's base library (com.qianfanyun.base): the swipe-from-the-edge panel that closes a screen.
package com.qianfanyun.base.wedgit.slideback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipePanel extends FrameLayout {

    public interface SwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int slideOffset);
    }

    public SwipePanel(Context context) {
        super(context);
    }

    public SwipePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the panel back (animated or at once). */
    public void close(boolean animate) {
        if (animate) {
            animate().translationX(0).setDuration(200).start();
        } else {
            setTranslationX(0);
        }
    }
}
