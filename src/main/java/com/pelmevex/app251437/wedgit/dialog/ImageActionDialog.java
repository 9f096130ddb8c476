package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 图片长按操作
 */
public class ImageActionDialog extends Dialog {

    public ImageActionDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ImageActionDialog(Context context, int theme) {
        super(context, theme);
    }
}
