/*
 * TextView that starts hidden; showWarning shows it and schedules its hiding on the view's own
 * message queue.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 表单上方的警告条：显示一段文字，三秒后自动隐藏。
 */
public class WarningView extends TextView {

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#ff5c36"));
        setVisibility(GONE);
    }

    public void showWarning(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Removing the pending hide first gives each new warning a full 3000 ms, instead of
        // letting an earlier timer hide it early.
        removeCallbacks(hide);
        postDelayed(hide, 3000);
    }

}
