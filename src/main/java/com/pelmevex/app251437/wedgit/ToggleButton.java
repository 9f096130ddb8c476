/*
 * Self-drawn on/off switch. A click flips the state. Every state change, from a click or a setter,
 * goes through setState, which stores the flag, invalidates the view and then optionally calls the
 * listener. onDraw reads the flag to choose the track colour and the side the knob sits on.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 开关：点击切换并回调；set/toggle/turn 方法只改状态（参数为 true 时也回调）。
 */
public class ToggleButton extends View {

    /** 实现 onToggleChanged 或 onToggle 之一 */
    public interface OnToggleChangedListener {
        /**
         * setState calls this method. By default it forwards to onToggle, so a listener can
         * override either method, but overriding this one stops onToggle from running unless the
         * override calls it.
         */
        default void onToggleChanged(boolean on) {
            onToggle(on);
        }

        default void onToggle(boolean on) {
        }
    }

    private boolean on;
    private OnToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    /**
     * Called only by the click listener, which passes notify true.
     */
    private void toggle(boolean notify) {
        setState(!on, notify);
    }

    /**
     * Redraws even when newState equals the current state, and in that case it still notifies when
     * notify is true.
     */
    private void setState(boolean newState, boolean notify) {
        on = newState;
        invalidate();
        if (notify && listener != null) {
            listener.onToggleChanged(on);
        }
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) { this.listener = listener; }
    public void setOn() { setState(true, false); }
    public void setOff() { setState(false, false); }
    public void toggleOn() { setState(true, false); }
    public void toggleOff() { setState(false, false); }
    public void turnOn() { setState(true, false); }
    public void turnOff() { setState(false, false); }
    /** 置为开，notify 为 true 时回调 */
    public void setToggleOn(boolean notify) { setState(true, notify); }
    public void setToggleOff(boolean notify) { setState(false, notify); }
    public void setToggle(boolean newState) { setState(newState, false); }
    public boolean isOn() { return on; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 50dp by 30dp unless the parent's spec forces a different size.
        setMeasuredDimension(resolveSize(ScreenUtil.dp2px(getContext(), 50), widthMeasureSpec),
                resolveSize(ScreenUtil.dp2px(getContext(), 30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track ends are semicircles. At 150x90 px the knob
        // has radius 43 and is centred at x 105 when on and at x 45 when off.
        float h = getHeight(), w = getWidth(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(on ? Color.parseColor("#4cd964") : Color.LTGRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }
}
