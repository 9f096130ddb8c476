/*
 * Wires the footer row's views into a FooterViewHolder and releases them later. The constructor
 * finds each of the five views in the inflated row by id and stores it on the holder, and it fails
 * if a view is missing or has the wrong type. unbind drops the holder reference and nulls those
 * fields so the views can be freed. unbind may run only once for each binding.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class MessageCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MessageCommentAdapter.FooterViewHolder target;

  public MessageCommentAdapter$FooterViewHolder_ViewBinding(MessageCommentAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup reports which field had no
    // matching view.
    target.proFooter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
