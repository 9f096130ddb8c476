/*
 * EditText that registers its own SpanTextWatcher in both of its constructors, so every instance
 * inflated from XML, with or without a style attribute, watches its text changes.
 */
package com.pelmevex.app251437.wedgit.EditText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 编辑的 edittxt
 */
public class SpanEditText extends AppCompatEditText {
    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSpanWatcher();
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSpanWatcher();
    }

    private void addSpanWatcher() {
        this.addTextChangedListener(new SpanTextWatcher());
    }
}
