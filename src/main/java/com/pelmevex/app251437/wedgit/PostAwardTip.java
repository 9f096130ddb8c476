/*
 * A TextView with no added behaviour; both constructors only forward to TextView, so it behaves
 * exactly like one.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 打赏提示
 */
public class PostAwardTip extends TextView {

    public PostAwardTip(Context context) {
        this(context, null);
    }

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
