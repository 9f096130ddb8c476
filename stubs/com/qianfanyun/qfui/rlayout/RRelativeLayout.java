// Stand-in for the maker's UI library (com.qianfanyun.qfui): a relative layout view whose corners can be rounded.
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

public class RRelativeLayout extends RelativeLayout {
    private float cornerRadius;

    public RRelativeLayout(Context context) {
        super(context);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the corners by clipping the view to a rounded outline (radius in px). */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
