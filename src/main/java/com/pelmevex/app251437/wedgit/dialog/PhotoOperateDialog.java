/*
 * Shows a bottom-anchored, full-width sheet with a take-photo button, a gallery button and a
 * cancel button; the constructor inflates the layout and sizes the window, then initView looks up
 * the three buttons, overwrites the labels of the first two with fixed strings and wires cancel to
 * dismiss. Callers attach their own actions through getTakePhotoView and getGalleryView.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PhotoOperateDialog extends Dialog {

    private final LinearLayout contentView;
    private final Context context;
    private Button cancelButton;
    private Button takePhotoButton;
    private Button galleryButton;

    public PhotoOperateDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.dialog_pai_operate, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(this.context), -2);
        initView();
    }

    private void initView() {
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_picture);
        galleryButton = (Button) contentView.findViewById(R.id.btn_open_photo_gallery);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);

        // These labels replace whatever the layout defines for both buttons on every construction.
        takePhotoButton.setText("\u62cd\u7167");
        galleryButton.setText("\u4ece\u76f8\u518c\u9009\u62e9");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns the Button typed as View; the dialog does not dismiss on this tap unless the
     * caller's listener does so.
     */
    public View getGalleryView() {
        return galleryButton;
    }

    public View getTakePhotoView() {
        return takePhotoButton;
    }
}
