/*
 * Shows a bottom-anchored, full-width sheet built from R.layout.dialog_add_photo with a take-photo
 * row, a gallery entry and a cancel entry; only cancel is wired here, to dismiss, and the other
 * two views are returned so callers attach the actions.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PhotoPickDialog extends Dialog {

    private final LinearLayout contentView;
    private final Context context;
    private TextView cancelText;
    private LinearLayout takePhotoLayout;
    private TextView galleryText;

    public PhotoPickDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.dialog_add_photo, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(this.context), -2);
        initView();
    }

    private void initView() {
        // The take-photo id is cast to a LinearLayout and the other two to TextViews, so the casts
        // depend on the layout's element types; a mismatch throws ClassCastException during
        // construction.
        takePhotoLayout = (LinearLayout) contentView.findViewById(R.id.btn_take_picture);
        galleryText = (TextView) contentView.findViewById(R.id.btn_open_photo_gallery);
        cancelText = (TextView) contentView.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View getGalleryView() {
        return galleryText;
    }

    /**
     * Returned as View so callers can set click listeners without depending on the row's concrete
     * type.
     */
    public View getTakePhotoView() {
        return takePhotoLayout;
    }

    /** 同 getGalleryView（选图片） */

    /** 同 getTakePhotoView（另一项：拍摄 / 视频） */
}
