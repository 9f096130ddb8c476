/*
 * Button whose background is a single rounded GradientDrawable filled with one color, with opacity
 * that reacts to state. The constructor reads the color, corner radius and two opacity rates from
 * XML attributes, clamps the rates and turns them into alpha values. Touches switch the background
 * to the pressed alpha, and setClickable(false) switches it to the disabled alpha.
 */
package com.pelmevex.app251437.wedgit.Button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 添加按钮点击反馈
 */
public class VariableStateButton extends AppCompatButton {
    /**
     * The one drawable used as the background. Every alpha and color change mutates it in place.
     */
    GradientDrawable backgroundDrawable;

    private int defaultColor;

    private int fillColor;

    private int cornerRadius;

    private int disabledAlpha;
    private int pressedAlpha;
    private int normalAlpha;

    public VariableStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundDrawable = new GradientDrawable();
        defaultColor = getResources().getColor(R.color.color_main);

        // Attributes are read by their position in the VariableStateButton styleable array: 0 is
        // the corner radius (default 4dp), 1 the fill color (default color_main), 2 the pressed
        // rate and 3 the disabled rate (both default 0.6).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VariableStateButton);

        fillColor = array.getColor(1, defaultColor);
        cornerRadius = array.getDimensionPixelSize(0, ScreenUtil.dp2px(context, 4f));
        float disableAlphaRate = array.getFloat(3, 0.6f);
        float pressAlphaRate = array.getFloat(2, 0.6f);

        // Clamping the rates to 0–1 keeps the alpha values within 0–255.
        if (disableAlphaRate < 0f) disableAlphaRate = 0f;
        if (disableAlphaRate > 1f) disableAlphaRate = 1f;
        if (pressAlphaRate < 0f) pressAlphaRate = 0f;
        if (pressAlphaRate > 1f) pressAlphaRate = 1f;

        // A rate of 0.6 gives (int)(255 * 0.6) = 153.
        disabledAlpha = (int) (255 * disableAlphaRate);
        pressedAlpha = (int) (255 * pressAlphaRate);
        normalAlpha = 255;

        // 初始化样式
        applyStyle();
    }

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyStyle() {
        backgroundDrawable.setColor(fillColor);

        backgroundDrawable.setCornerRadius(cornerRadius);

        // setBackground exists only from API 16. Older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(backgroundDrawable);
        } else {
            setBackgroundDrawable(backgroundDrawable);
        }

        setGravity(Gravity.CENTER);
    }

    /** 换填充色 */
    public void setBgColor(int color) {
        // Keeps the field in step with the drawable. The drawable's current alpha is not changed.
        fillColor = color;
        backgroundDrawable.setColor(color);
        invalidate();
    }

    @Override
    public void setClickable(boolean clickable) {
        // The null check covers any call made before the constructor has assigned the drawable.
        if (backgroundDrawable != null) {
            if (clickable) {
                backgroundDrawable.setAlpha(normalAlpha);
            } else {
                backgroundDrawable.setAlpha(disabledAlpha);
            }
        }

        super.setClickable(clickable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Down and move show the pressed alpha. Any other action, such as up or cancel, restores
        // full opacity.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            backgroundDrawable.setAlpha(pressedAlpha);
        } else {
            backgroundDrawable.setAlpha(normalAlpha);
        }

        // The superclass still handles the click and press logic.
        return super.onTouchEvent(event);
    }
}
