package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 全局广告弹窗
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public AdDialog(Context context, int theme) {
        super(context, theme);
    }
}
