/*
 * Static helpers for an EditText: one inserts an emoji code at the cursor and overlays it with the
 * emoji image, the other simulates a single delete-key press.
 */
package com.pelmevex.app251437.ui.emoji;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pelmevex.app251437.emoji.entity.EmojiItem;

/**
 * 在输入框光标处插入表情（文字代码 + 图片），或删除光标前的一个字符 / 表情
 */
public class EmojiUtils {

    public static void insertEmoji(EditText editText, EmojiItem item) {
        if (editText == null || item == null || item.getName() == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart is -1 when there is no selection, so it is clamped to 0 and the emoji
        // goes in at the front.
        int start = Math.max(0, editText.getSelectionStart());
        // The code text stays in the Editable, so the field's text still holds the plain code
        // under the image.
        text.insert(start, item.getName());
        Drawable drawable = ContextCompat.getDrawable(editText.getContext(), item.getResId());
        if (drawable != null) {
            // Square icon 1.2 times the text size: a 40px font gives 48px.
            int size = (int) (editText.getTextSize() * 1.2f);
            drawable.setBounds(0, 0, size, size);
            // The span covers exactly the inserted code; exclusive ends keep text typed next to it
            // outside the image.
            text.setSpan(new EmojiSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 像按下删除键一样删除光标前的内容 */
    public static void sendBackspace(EditText editText) {
        if (editText != null) {
            // A full down-and-up pair is sent so the key press completes as one ordinary delete.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

}
