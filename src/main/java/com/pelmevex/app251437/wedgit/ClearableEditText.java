/*
 * EditText whose text watcher shows a half-size clear icon at the right end while the field holds
 * text and removes it when empty. A touch released over that icon empties the field and notifies
 * the listener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容时右侧显示清除按钮，点击清空并回调。
 */
public class ClearableEditText extends EditText {

    public interface OnClickClearListener {
        void onClick();
    }

    /**
     * Adds no methods; either interface type can be passed to setOnClickClearListener.
     */
    public interface OnClearClickListener extends OnClickClearListener {
    }

    private final Drawable clearIcon;
    private OnClickClearListener clearListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Half the intrinsic size; the touch test in onTouchEvent uses this bounds width, so
        // changing it also changes the tap area.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial state, since the watcher only runs on later edits.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    public void setOnClickClearListener(OnClickClearListener listener) {
        clearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 500, right padding 20 and icon width 24 px make any release with x above
        // 456 clear the text. The event is then consumed and never reaches EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            if (clearListener != null) {
                clearListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
