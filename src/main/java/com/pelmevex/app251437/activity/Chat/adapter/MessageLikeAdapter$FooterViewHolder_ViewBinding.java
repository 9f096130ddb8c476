/*
 * Connects the footer row's progress bar, three text views and layout to a
 * MessageLikeAdapter.FooterViewHolder, and disconnects them again. The constructor looks up each
 * view by id under the source view and fails if a view is missing or has the wrong class. unbind
 * sets every one of those fields back to null.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MessageLikeAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MessageLikeAdapter.FooterViewHolder target;

    public MessageLikeAdapter$FooterViewHolder_ViewBinding(MessageLikeAdapter.FooterViewHolder target, View source) {
        // Kept so unbind can reach the holder later; a null value marks the binding as already
        // released.
        this.target = target;

        target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
        target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
        target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.tvFooterLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageLikeAdapter.FooterViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proFooter = null;
        target.tvFooterNomore = null;
        target.tvFooterAgain = null;
        target.llFooter = null;
        target.tvFooterLoadmore = null;
    }
}
