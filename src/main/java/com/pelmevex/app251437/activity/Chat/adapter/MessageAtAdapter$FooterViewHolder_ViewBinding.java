/*
 * Finds the five views of a load-more footer row inside an inflated layout and stores them in the
 * fields of a MessageAtAdapter.FooterViewHolder, then clears those fields on unbind. Create one
 * binding per holder; unbind works once, and a second call throws.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MessageAtAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, where it is set to null to mark the bindings as cleared.
   */
  private MessageAtAdapter.FooterViewHolder target;

  public MessageAtAdapter$FooterViewHolder_ViewBinding(MessageAtAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAtAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
