package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 发布类型选择
 */
public class PublishChoiceDialog extends Dialog {

    public PublishChoiceDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PublishChoiceDialog(Context context, int theme) {
        super(context, theme);
    }
}
