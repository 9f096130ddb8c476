// Stand-in for the maker's base library (com.qianfanyun.base): the text selection shown on a chat bubble for free copying.
package com.qianfanyun.base.wedgit.freecopy;

import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

public class FreeCopyItem {
    private TextView textView;

    public FreeCopyItem(TextView textView) {
        this.textView = textView;
        textView.setTextIsSelectable(true);
    }

    /** Clears the selection and lets go of the text view. */
    public void release() {
        if (textView != null) {
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                Selection.removeSelection((Spannable) text);
            }
            textView = null;
        }
    }
}
