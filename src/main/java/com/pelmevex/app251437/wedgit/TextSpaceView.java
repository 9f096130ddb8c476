/*
 * TextView whose setSpacing takes an integer and converts it to letter spacing.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 字间距可调的 TextView
 */
public class TextSpaceView extends TextView {

    public TextSpaceView(Context context) {
        this(context, null);
    }

    public TextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 字间距（单位：sp 的十分之一左右） */
    public void setSpacing(int spacing) {
        // Letter spacing is measured in ems, so spacing 2 gives 0.1 em and 0 removes it; the float
        // divisor keeps values such as 1 from truncating to 0.
        setLetterSpacing(spacing / 20f);
    }
}
