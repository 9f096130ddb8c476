/*
 * ImageSpan subtype that passes its drawable and vertical alignment unchanged to ImageSpan and
 * adds nothing else.
 */
package com.pelmevex.app251437.ui.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字里的表情图片
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
