// Stand-in for the maker's base library (com.qianfanyun.base): an avatar with badge icons laid over it.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LayerIconsAvatar extends ImageView {
    public LayerIconsAvatar(Context context) {
        super(context);
    }

    public LayerIconsAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
