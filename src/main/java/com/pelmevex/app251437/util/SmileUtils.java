/*
 * Replaces emoji codes in text with image spans through SpannableLinkHelper.linkifyEmojiOnly,
 * sized from a TextView's text size.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 把文字里的表情代码换成表情图片
 */
public class SmileUtils {

    /** 表情与 14sp 的文字同高 */
    public static SpannableStringBuilder getSmiledText(Context context, String text) {
        // A throwaway TextView that only carries the 14sp size used for sizing; it is never shown.
        TextView measure = new TextView(context);
        measure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return SpannableLinkHelper.linkifyEmojiOnly(context, measure, text);
    }

    /** 表情与 textView 的文字同高，链接用颜色资源 linkColorRes */
    public static SpannableStringBuilder getSmiledText(Context context, String text, TextView textView, int linkColorRes) {
        // Changes the link colour on the caller's TextView before the spanned text is built.
        textView.setLinkTextColor(ContextCompat.getColor(context, linkColorRes));
        return SpannableLinkHelper.linkifyEmojiOnly(context, textView, text);
    }
}
