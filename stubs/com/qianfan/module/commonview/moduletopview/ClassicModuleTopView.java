// Stand-in for the maker's module library (com.qianfan.module): the title line above a module of the info flow.
package com.qianfan.module.commonview.moduletopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicModuleTopView extends LinearLayout {
    private final TextView titleView;

    public ClassicModuleTopView(Context context) {
        this(context, null);
    }

    public ClassicModuleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        addView(titleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
