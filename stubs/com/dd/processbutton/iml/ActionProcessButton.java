// Stand-in for android-process-button's ActionProcessButton: a button (its progress modes are not used by the callers).
package com.dd.processbutton.iml;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ActionProcessButton extends Button {
    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
