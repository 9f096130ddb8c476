/*
 * A digit-only password box. A transparent EditText underneath holds the real text, and a row of
 * TextViews on top shows a dot for each entered digit. A TextWatcher on the EditText calls refresh
 * on every change. refresh redraws the dots and, when the text reaches pwdLength, calls the finish
 * listener. initStyle rebuilds the boxes and the length filter, so it must run before the boxes
 * can show anything.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


/**
 * 支付密码输入框：一排 N 个格子（默认 6 个）显示圆点，底下压着一个透明的 EditText 保存真实输入。
 * 输入满 N 位时回调 OnTextFinishListener。
 */
public class PayPwdEditText extends RelativeLayout {

    /** 输满回调；实现 onTextFinish 或 onFinish 之一即可。 */
    public abstract static class OnTextFinishListener {
        /**
         * By default it forwards to onFinish, so a subclass can override whichever of the two it
         * prefers.
         */
        public void onTextFinish(String text) {
            onFinish(text);
        }

        public void onFinish(String text) {
        }
    }

    private EditText editText;
    private LinearLayout boxLayout;
    /**
     * Starts as an empty array, so a refresh that runs before initStyle touches no boxes.
     */
    private TextView[] boxes = new TextView[0];
    private int pwdLength = 6;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real input field: digits only, caret hidden, text and background transparent, and
        // long-press disabled so no text menu appears over the dots.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the EditText, so the boxes draw on top; the row is not clickable, so taps
        // fall through to the EditText beneath.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        // Default look: grey 1px border, 6 digits, 1dp divider, default colours and 24sp dots.
        initStyle(0, 6, 1f, 0, 0, 24);
    }

    /**
     * 设置样式。
     *
     * @param bgDrawable   整体背景（0 为 1px 灰边框）
     * @param length       密码位数
     * @param dividerWidth 格子间分隔线宽度（dp）
     * @param dividerColor 分隔线颜色资源（0 为灰色）
     * @param textColor    圆点颜色资源（0 为深灰）
     * @param textSize     圆点字号（sp）
     */
    public void initStyle(int bgDrawable, int length, float dividerWidth, int dividerColor, int textColor, int textSize) {
        Context ctx = getContext();
        // Lengths below 1 become 1, so the box array is never empty and onMeasure never divides by
        // zero.
        pwdLength = Math.max(1, length);
        // The LengthFilter stops typing past pwdLength, so the text length never goes above the
        // number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        if (bgDrawable != 0) {
            boxLayout.setBackgroundResource(bgDrawable);
        } else {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            boxLayout.setBackground(border);
        }
        int divColor = dividerColor != 0 ? ContextCompat.getColor(ctx, dividerColor) : Color.LTGRAY;
        int dotColor = textColor != 0 ? ContextCompat.getColor(ctx, textColor) : Color.DKGRAY;
        // Converted from dp to px and kept at least 1px. For example, 0.3dp at density 1 truncates
        // to 0 and becomes 1, and 1dp at density 2 gives 2px.
        int divPx = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth,
                ctx.getResources().getDisplayMetrics()));
        boxLayout.removeAllViews();
        boxes = new TextView[pwdLength];
        // N boxes get N-1 dividers placed only between them. Each box has width 0 and weight 1, so
        // the boxes share evenly whatever the dividers leave.
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View divider = new View(ctx);
                divider.setBackgroundColor(divColor);
                boxLayout.addView(divider, new LinearLayout.LayoutParams(divPx, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(ctx);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(dotColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            boxes[i] = box;
        }
        refresh();
    }

    /** 按 EditText 内容重画格子；输满时回调。 */
    public void refresh() {
        String text = editText.getText().toString();
        for (int i = 0; i < boxes.length; i++) {
            // Box i shows a dot while i is below the text length. With 6 boxes and text "123", the
            // first three boxes show dots.
            boxes[i].setText(i < text.length() ? "\u25CF" : "");
        }
        // Fires on every refresh while the text is full, not only on the keystroke that filled it;
        // calling initStyle or refresh again with a full text calls the listener again.
        if (text.length() == pwdLength && listener != null) {
            listener.onTextFinish(text);
        }
    }

    public void clearText() {
        editText.setText("");
        refresh();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 没给定高度时，格子取正方形：高度 = 宽度 / 位数
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && pwdLength > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, an unconstrained height with width 600px and 6 digits gives an exact
            // height of 100px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / pwdLength, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
