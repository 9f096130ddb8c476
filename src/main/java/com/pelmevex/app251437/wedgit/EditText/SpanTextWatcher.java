/*
 * beforeTextChanged records the first ImageSpan that a shrinking edit cuts only partly.
 * afterTextChanged then removes that span and deletes whatever text it still covers, so the token
 * goes as a whole.
 */
package com.pelmevex.app251437.wedgit.EditText;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

/**
 * 删除图片 span（如表情）里的一部分文字时，把整个 span 的文字一起删掉
 */
public class SpanTextWatcher implements TextWatcher {

    private ImageSpan brokenSpan;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        brokenSpan = null;
        // Only edits that shrink the text count, e.g. deleting one char (count 1, after 0) inside
        // a span at 10..14; pure insertions are skipped.
        if (count > 0 && after < count && s instanceof Spanned) {
            Spanned spanned = (Spanned) s;
            for (ImageSpan span : spanned.getSpans(start, start + count, ImageSpan.class)) {
                int spanStart = spanned.getSpanStart(span), spanEnd = spanned.getSpanEnd(span);
                // Spans lying wholly inside the removed range disappear with their text and are
                // ignored.
                if (spanStart < start || spanEnd > start + count) {
                    brokenSpan = span;
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (brokenSpan != null) {
            ImageSpan span = brokenSpan;
            // Cleared before delete, because delete runs this watcher again, and that nested call
            // must not see the old span.
            brokenSpan = null;
            int spanStart = s.getSpanStart(span), spanEnd = s.getSpanEnd(span);
            s.removeSpan(span);
            if (spanStart >= 0 && spanEnd > spanStart) {
                s.delete(spanStart, spanEnd);
            }
        }
    }
}
