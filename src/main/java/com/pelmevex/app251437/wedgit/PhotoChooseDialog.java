package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 拍照 / 相册选择
 */
public class PhotoChooseDialog extends Dialog {

    public PhotoChooseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PhotoChooseDialog(Context context, int theme) {
        super(context, theme);
    }
}
