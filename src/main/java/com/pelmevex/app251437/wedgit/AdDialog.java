/*
 * Builds its layout in code: a Fresco image 4/5 of the screen wide, a 30 dp close icon at the top
 * end and a hidden "广告" label at the bottom start, on a transparent window. Callers load the image
 * with setAdImage and add their own click handling through getAdView and getCloseView, since the
 * dialog sets no listeners.
 */
package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 全局广告弹窗：一张广告图、右上角关闭按钮，isAd 为 1 时左下角显示"广告"标识。
 */
public class AdDialog extends Dialog {

    private final SimpleDraweeView adView;
    private final ImageView closeView;
    private final TextView adMark;

    public AdDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /** 广告图的宽高（用于宽高比） */
    public AdDialog(Context context, int width, int height) {
        this(context, R.style.DialogTheme);
        // Replaces the 0.75 default only when both sizes are positive: 1080 by 1920 gives 0.5625.
        if (width > 0 && height > 0) {
            adView.setAspectRatio((float) width / height);
        }
    }

    public AdDialog(Context context, int theme) {
        super(context, theme);
        // Has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        // A 1080 px screen gives an 864 px wide image; its height follows the aspect ratio.
        int width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        adView = new SimpleDraweeView(context);
        adView.setAspectRatio(0.75f);
        root.addView(adView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = ScreenUtil.dp2px(context, 30);
        root.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        adMark = new TextView(context);
        adMark.setText("广告");
        adMark.setTextColor(Color.WHITE);
        adMark.setBackgroundColor(0x66000000);
        adMark.setVisibility(View.GONE);
        root.addView(adMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setAdImage(String url, int isAd) {
        // The concatenation hands Uri.parse a non-null string even when url is null.
        adView.setImageURI(Uri.parse("" + url));
        // Any value other than 1 hides the label.
        adMark.setVisibility(isAd == 1 ? View.VISIBLE : View.GONE);
    }

    public View getAdView() {
        return adView;
    }

    public View getCloseView() {
        return closeView;
    }
}
