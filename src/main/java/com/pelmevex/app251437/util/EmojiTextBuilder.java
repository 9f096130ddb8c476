/*
 * Prefixes text with a small inline icon by laying an ImageSpan over a leading space. Both public
 * methods go through withIcon and differ only in the drawable and height they pass.
 */
package com.pelmevex.app251437.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;

/**
 * 文字前加一个小图标（如"含图片"、"话题"、"活动"）
 */
public class EmojiTextBuilder {

    private static SpannableStringBuilder withIcon(CharSequence text, Drawable icon, int size) {
        // The leading space is the character the image span covers; null text still yields that
        // single space.
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        builder.append(text == null ? "" : text);
        if (icon != null) {
            // Keeps the aspect ratio at height size: an icon with intrinsic size 40x20 and size 30
            // becomes 60 wide. An icon with no intrinsic height falls back to a square.
            int width = icon.getIntrinsicHeight() > 0 ? size * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : size;
            icon.setBounds(0, 0, width, size);
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** 带"含图片"图标的文字，图标高 size 像素 */
    public static SpannableStringBuilder build(String text, int size) {
        // Always the platform gallery icon, loaded through the application context.
        return withIcon(text, ContextCompat.getDrawable(MyApplication.getInstance(), android.R.drawable.ic_menu_gallery), size);
    }

    /** 把带图标 iconRes 的文字设到 TextView 上，图标与文字同高 */
    public static void setTextWithIcon(TextView textView, SpannableStringBuilder text, int iconRes) {
        // The icon height is the text size in pixels, truncated to int.
        textView.setText(withIcon(text, ContextCompat.getDrawable(textView.getContext(), iconRes), (int) textView.getTextSize()));
    }
}
