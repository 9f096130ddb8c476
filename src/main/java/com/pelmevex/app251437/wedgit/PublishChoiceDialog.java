/*
 * Sets up the two-button confirm dialog as a fixed publish-type chooser. The cancel button becomes
 * the short-video option and the confirm button the image-and-text option.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.view.View;

import com.pelmevex.app251437.R;

/**
 * 发布类型选择：第一个按钮拍视频，第二个按钮发图文
 */
public class PublishChoiceDialog extends ConfirmDialog4 {

    public PublishChoiceDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PublishChoiceDialog(Context context, int theme) {
        super(context, theme);
        contentView.setText("选择发布类型");
        cancelButton.setText("小视频");
        confirmButton.setText("图文");
    }

    public void setOnClickListeners(View.OnClickListener video, View.OnClickListener photo) {
        // The listeners replace any existing ones on the buttons, so the dialog only dismisses if
        // the caller's listener dismisses it.
        cancelButton.setOnClickListener(video);
        confirmButton.setOnClickListener(photo);
    }

}
