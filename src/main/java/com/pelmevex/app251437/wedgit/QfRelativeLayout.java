/*
 * A RelativeLayout with no added behaviour; both constructors only forward to the base class.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


/**
 * RelativeLayout
 */
public class QfRelativeLayout extends RelativeLayout {

    public QfRelativeLayout(Context context) {
        this(context, null);
    }

    public QfRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
