/*
 * Binds the five footer views of WalletDetailAdapter.FooterViewHolder by id and releases them
 * again. ButterKnife.bind in the holder's constructor creates this binding, and unbind may be
 * called once.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class WalletDetailAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private WalletDetailAdapter.FooterViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the field when
   * source lacks the id or the view has another type.
   */
  public WalletDetailAdapter$FooterViewHolder_ViewBinding(WalletDetailAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
    target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
    target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooterLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again;
    // afterwards the holder's view fields are null.
    WalletDetailAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proFooter = null;
    target.tvFooterNomore = null;
    target.tvFooterAgain = null;
    target.llFooter = null;
    target.tvFooterLoadmore = null;
  }
}
