package com.pelmevex.app251437.wedgit.cropscreenshare;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 截图分享
 */
public class CropScreenShareDialog extends Dialog {

    public CropScreenShareDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public CropScreenShareDialog(Context context, int theme) {
        super(context, theme);
    }
}
